/*
 * Builds a StringProvider for Koin from a two-argument Kotlin function object: invoke casts its
 * arguments to the scope and definition parameters and passes them to createStringProvider. That
 * method looks up a Context and a RemoteConfigManager in the scope and hands both to the
 * StringProvider constructor. The shared instance holds no state, so one object serves every
 * resolution.
 */
package di;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import managers.RemoteConfigManager;

import utils.StringProvider;

final class StringProviderFactory extends Lambda implements Function2 {

    public static final StringProviderFactory instance = new StringProviderFactory();

    StringProviderFactory() {
        super(2);
    }

    /**
     * Returns StringProvider from Context and RemoteConfigManager. PurchaseManager,
     * ConnectionProfileManager and MessageTranslator resolve it, so StringProvider must never take
     * any of those three as an input.
     */
    public final StringProvider createStringProvider(org.koin.core.scope.Scope receiver$0, org.koin.core.parameter.DefinitionParameters it) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");

        // A null qualifier and null parameters ask the scope for the default, unqualified
        // definition of each type with no injected arguments; both lookups below use them.
        org.koin.core.qualifier.Qualifier qualifier = null;
        Function0 parameters = null;
        Object obj = receiver$0.get(Reflection.getOrCreateKotlinClass(Context.class), qualifier, parameters);
        Context context = (Context) obj;

        Object obj2 = receiver$0.get(Reflection.getOrCreateKotlinClass(RemoteConfigManager.class), qualifier, parameters);
        RemoteConfigManager remoteConfigManager = (RemoteConfigManager) obj2;

        return new StringProvider(context, remoteConfigManager);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createStringProvider((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.DefinitionParameters) params);
    }
}
