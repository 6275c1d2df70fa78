package di;

import kotlin.e.b.l;
import kotlin.e.b.m;
import kotlin.e.b.r;

import managers.BillingManager;
import managers.PurchaseManager;
import managers.TrialManager;

import utils.StringProvider;

final class PurchaseFlowFactory extends m implements kotlin.e.a.m {

    public static final PurchaseFlowFactory instance = new PurchaseFlowFactory();

    PurchaseFlowFactory() {
        super(2);
    }

    /**
     * Returns PurchaseManager. BillingManager and TrialManager are registered in BillingModule and
     * StringProvider in ManagersModule, so this factory needs both modules loaded into one
     * container.
     */
    public final PurchaseManager createPurchaseFlow(org.koin.core.i.a_2 receiver$0, org.koin.core.f.a_2 it) {
        l.b(receiver$0, "$receiver");
        l.b(it, "it");

        org.koin.core.g.a_2 qualifier = null;
        kotlin.e.a.a_2 parameters = null;
        Object obj = receiver$0.b(r.a(BillingManager.class), qualifier, parameters);
        BillingManager billingManager = (BillingManager) obj;

        Object obj2 = receiver$0.b(r.a(TrialManager.class), qualifier, parameters);
        TrialManager trialManager = (TrialManager) obj2;

        // StringProvider brings in RemoteConfigManager, which TrialManager also uses. Both receive
        // the same instance.
        Object obj3 = receiver$0.b(r.a(StringProvider.class), qualifier, parameters);
        StringProvider stringProvider = (StringProvider) obj3;

        return new PurchaseManager(billingManager, trialManager, stringProvider);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createPurchaseFlow((org.koin.core.i.a_2) scope, (org.koin.core.f.a_2) params);
    }
}
