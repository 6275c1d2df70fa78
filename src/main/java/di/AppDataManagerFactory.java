/*
 * Builds an AppDataManager inside a Koin scope by fetching Context, PreferencesStore and
 * DataRepository from that scope one after another and passing them to its constructor. The Kotlin
 * Lambda base and the Function2 interface let the scope call it as a two-argument function. It
 * enters through invoke, which casts its arguments and hands them to the typed method.
 */
package di;

import android.content.Context;

import data.AppDataManager;
import data.DataRepository;
import data.PreferencesStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class AppDataManagerFactory extends Lambda implements Function2 {

    /**
     * One shared instance serves every call, and because the class has no fields it carries no
     * state from one resolution to the next.
     */
    public static final AppDataManagerFactory instance = new AppDataManagerFactory();

    AppDataManagerFactory() {
        // Arity 2 matches Function2: the scope and the definition parameters.
        super(2);
    }

    /**
     * Returns AppDataManager from Context, PreferencesStore and DataRepository. It is the most
     * widely resolved type in these modules: the SmsUtils, NotificationParser, SupportDialog,
     * ConnectionProfileManager, BluetoothScoManager, BuildSetup, MessageTranslator and
     * PermissionNotifier factories all take it.
     */
    public final AppDataManager createAppDataManager(org.koin.core.scope.Scope receiver$0, org.koin.core.parameter.DefinitionParameters it) {
        // These checks run before any lookup, so a null scope or parameter list throws before
        // anything is resolved.
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");

        // A null qualifier and null parameters ask the scope for the unnamed definition of each
        // type. The incoming DefinitionParameters are not passed down to these lookups.
        org.koin.core.qualifier.Qualifier qualifier = null;
        Function0 parameters = null;
        Object obj = receiver$0.get(Reflection.getOrCreateKotlinClass(Context.class), qualifier, parameters);
        Context context = (Context) obj;

        Object obj2 = receiver$0.get(Reflection.getOrCreateKotlinClass(PreferencesStore.class), qualifier, parameters);
        PreferencesStore preferencesStore = (PreferencesStore) obj2;

        Object obj3 = receiver$0.get(Reflection.getOrCreateKotlinClass(DataRepository.class), qualifier, parameters);
        DataRepository dataRepository = (DataRepository) obj3;

        // Arguments follow the constructor's order: Context, PreferencesStore, DataRepository.
        return new AppDataManager(context, preferencesStore, dataRepository);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createAppDataManager((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.DefinitionParameters) params);
    }
}
