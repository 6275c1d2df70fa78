/*
 * Builds a SupportDialog for Koin from a stateless two-argument function object: invoke casts the
 * scope and definition parameters and forwards them to createSupportDialog. That method resolves
 * an AppDataManager and then a PurchaseManager from the scope and passes both to the constructor.
 */
package di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import managers.PurchaseManager;

import utils.SupportDialog;

import data.AppDataManager;

final class SupportDialogFactory extends Lambda implements Function2 {

    public static final SupportDialogFactory instance = new SupportDialogFactory();

    SupportDialogFactory() {
        super(2);
    }

    /**
     * Returns SupportDialog from AppDataManager and PurchaseManager, with no Context. Resolving it
     * builds the whole billing chain: BillingManager, TrialManager, StringProvider and
     * RemoteConfigManager.
     */
    public final SupportDialog createSupportDialog(org.koin.core.scope.Scope receiver$0, org.koin.core.parameter.DefinitionParameters it) {
        // Kotlin's null checks throw at once, naming the parameter, if Koin passes null; this
        // happens before any lookup.
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");

        org.koin.core.qualifier.Qualifier qualifier = null;
        Function0 parameters = null;
        Object obj = receiver$0.get(Reflection.getOrCreateKotlinClass(AppDataManager.class), qualifier, parameters);
        AppDataManager appDataManager = (AppDataManager) obj;

        Object obj2 = receiver$0.get(Reflection.getOrCreateKotlinClass(PurchaseManager.class), qualifier, parameters);
        PurchaseManager purchaseManager = (PurchaseManager) obj2;

        return new SupportDialog(appDataManager, purchaseManager);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        // Both arguments are cast without checks, so an argument of any other type throws
        // ClassCastException here.
        return createSupportDialog((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.DefinitionParameters) params);
    }
}
