/*
 * Builds a ConnectionProfileManager from a Koin scope by resolving five inputs in a fixed order
 * and passing them to its constructor in that same order. The five are Context, AppDataManager,
 * RatingNotifier, StringProvider and PermissionChecker. Each lookup may run the factory for its
 * type, so one call here can build a chain of objects. invoke is the untyped Function2 entry point
 * and delegates to the typed method after casting.
 */
package di;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import managers.PermissionChecker;
import managers.ConnectionProfileManager;

import utils.RatingNotifier;
import utils.StringProvider;

import data.AppDataManager;

final class ConnectionProfileManagerFactory extends Lambda implements Function2 {

    public static final ConnectionProfileManagerFactory instance = new ConnectionProfileManagerFactory();

    ConnectionProfileManagerFactory() {
        super(2);
    }

    /**
     * Returns ConnectionProfileManager, the type with the most inputs in these modules.
     * BluetoothScoManager and DevicesViewModel both resolve it.
     */
    public final ConnectionProfileManager createConnectionProfileManager(org.koin.core.scope.Scope receiver$0, org.koin.core.parameter.DefinitionParameters it) {
        // The null checks run first, so a null argument fails before any of the five lookups.
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");

        org.koin.core.qualifier.Qualifier qualifier = null;
        Function0 parameters = null;
        // Koin's get fails when no definition is found for the requested type, and the later
        // lookups then never run.
        Object obj = receiver$0.get(Reflection.getOrCreateKotlinClass(Context.class), qualifier, parameters);
        Context context = (Context) obj;

        // If AppDataManager is created here, its factory first resolves Context, PreferencesStore
        // and DataRepository.
        Object obj2 = receiver$0.get(Reflection.getOrCreateKotlinClass(AppDataManager.class), qualifier, parameters);
        AppDataManager appDataManager = (AppDataManager) obj2;

        // RatingNotifier in turn resolves PreferencesStore and RatingAnalytics. None of the five
        // inputs here depends on ConnectionProfileManager, and that must stay true to avoid a
        // resolution cycle.
        Object obj3 = receiver$0.get(Reflection.getOrCreateKotlinClass(RatingNotifier.class), qualifier, parameters);
        RatingNotifier ratingNotifier = (RatingNotifier) obj3;

        Object obj4 = receiver$0.get(Reflection.getOrCreateKotlinClass(StringProvider.class), qualifier, parameters);
        StringProvider stringProvider = (StringProvider) obj4;

        // PermissionChecker's factory needs only Context, so this last lookup starts no longer
        // chain.
        Object obj5 = receiver$0.get(Reflection.getOrCreateKotlinClass(PermissionChecker.class), qualifier, parameters);
        PermissionChecker permissionChecker = (PermissionChecker) obj5;

        // Arguments follow the constructor's order; swapping two inputs of different types breaks
        // compilation, but the order must still match the signature.
        return new ConnectionProfileManager(context, appDataManager, ratingNotifier, stringProvider, permissionChecker);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createConnectionProfileManager((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.DefinitionParameters) params);
    }
}
