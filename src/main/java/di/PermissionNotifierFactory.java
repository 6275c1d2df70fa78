/*
 * Builds a PermissionNotifier from a Koin scope by resolving AppDataManager and passing it to the
 * constructor. The scope calls invoke, which casts its two arguments and delegates to the typed
 * method.
 */
package di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import utils.PermissionNotifier;

import data.AppDataManager;

final class PermissionNotifierFactory extends Lambda implements Function2 {

    public static final PermissionNotifierFactory instance = new PermissionNotifierFactory();

    PermissionNotifierFactory() {
        super(2);
    }

    /**
     * Returns PermissionNotifier with AppDataManager as its only input. Resolving it therefore
     * builds the DataModule chain: PreferencesStore, the database and DataRepository.
     */
    public final PermissionNotifier createPermissionNotifier(org.koin.core.scope.Scope receiver$0, org.koin.core.parameter.DefinitionParameters it) {
        // Both null checks run before the lookup, so a null argument builds nothing.
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");

        org.koin.core.qualifier.Qualifier qualifier = null;
        Function0 parameters = null;
        // A null qualifier selects the unnamed AppDataManager definition. The received
        // DefinitionParameters are checked but not passed on.
        Object obj = receiver$0.get(Reflection.getOrCreateKotlinClass(AppDataManager.class), qualifier, parameters);
        AppDataManager appDataManager = (AppDataManager) obj;

        return new PermissionNotifier(appDataManager);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        // A wrong argument type fails here with ClassCastException before any lookup.
        return createPermissionNotifier((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.DefinitionParameters) params);
    }
}
