/*
 * Builds a MessageTranslator from a Koin scope by resolving AppDataManager and then StringProvider
 * and passing both to its constructor. invoke is the erased Function2 entry the scope calls; it
 * casts its two arguments and delegates to the typed method.
 */
package di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import utils.MessageTranslator;
import utils.StringProvider;

import data.AppDataManager;

final class MessageTranslatorFactory extends Lambda implements Function2 {

    /**
     * One stateless instance is reused for every resolution.
     */
    public static final MessageTranslatorFactory instance = new MessageTranslatorFactory();

    MessageTranslatorFactory() {
        super(2);
    }

    /**
     * Returns MessageTranslator from AppDataManager and StringProvider, with no Context of its
     * own. StringProvider brings RemoteConfigManager with it, so that is built as well.
     */
    public final MessageTranslator createMessageTranslator(org.koin.core.scope.Scope receiver$0, org.koin.core.parameter.DefinitionParameters it) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");

        org.koin.core.qualifier.Qualifier qualifier = null;
        Function0 parameters = null;
        // If AppDataManager is created here, its factory first resolves Context, PreferencesStore
        // and DataRepository.
        Object obj = receiver$0.get(Reflection.getOrCreateKotlinClass(AppDataManager.class), qualifier, parameters);
        AppDataManager appDataManager = (AppDataManager) obj;

        Object obj2 = receiver$0.get(Reflection.getOrCreateKotlinClass(StringProvider.class), qualifier, parameters);
        StringProvider stringProvider = (StringProvider) obj2;

        // Argument order follows the constructor: AppDataManager first, StringProvider second.
        return new MessageTranslator(appDataManager, stringProvider);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        // A wrong argument type fails here with ClassCastException.
        return createMessageTranslator((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.DefinitionParameters) params);
    }
}
