/*
 * Builds a PurchaseManager from a Koin scope by resolving BillingManager, TrialManager and
 * StringProvider in that order and passing them to its constructor. A failed lookup stops the
 * sequence, so the later inputs are not resolved. invoke, the untyped Function2 entry, casts its
 * arguments and delegates to createPurchaseManager.
 */
package di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import managers.BillingManager;
import managers.PurchaseManager;
import managers.TrialManager;

import utils.StringProvider;

final class PurchaseManagerFactory extends Lambda implements Function2 {

    public static final PurchaseManagerFactory instance = new PurchaseManagerFactory();

    PurchaseManagerFactory() {
        super(2);
    }

    /**
     * Returns PurchaseManager. BillingManager and TrialManager are registered in BillingModule and
     * StringProvider in ManagersModule, so this factory needs both modules loaded into one
     * container.
     */
    public final PurchaseManager createPurchaseManager(org.koin.core.scope.Scope receiver$0, org.koin.core.parameter.DefinitionParameters it) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");

        // Null qualifier and parameters select the unnamed definition of each type; the received
        // DefinitionParameters are not forwarded.
        org.koin.core.qualifier.Qualifier qualifier = null;
        Function0 parameters = null;
        Object obj = receiver$0.get(Reflection.getOrCreateKotlinClass(BillingManager.class), qualifier, parameters);
        BillingManager billingManager = (BillingManager) obj;

        Object obj2 = receiver$0.get(Reflection.getOrCreateKotlinClass(TrialManager.class), qualifier, parameters);
        TrialManager trialManager = (TrialManager) obj2;

        // StringProvider brings in RemoteConfigManager, which TrialManager also uses. Both receive
        // the same instance.
        Object obj3 = receiver$0.get(Reflection.getOrCreateKotlinClass(StringProvider.class), qualifier, parameters);
        StringProvider stringProvider = (StringProvider) obj3;

        // Argument order must match the constructor: BillingManager, TrialManager, then
        // StringProvider.
        return new PurchaseManager(billingManager, trialManager, stringProvider);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        // A wrong argument type fails here with ClassCastException.
        return createPurchaseManager((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.DefinitionParameters) params);
    }
}
