package di;

import kotlin.e.b.l;
import kotlin.e.b.m;
import kotlin.e.b.r;

import managers.PurchaseManager;

import utils.SupportDialog;

import data.AppDataManager;

final class ExportManagerFactory extends m implements kotlin.e.a.m {

    public static final ExportManagerFactory instance = new ExportManagerFactory();

    ExportManagerFactory() {
        super(2);
    }

    /**
     * Returns SupportDialog from AppDataManager and PurchaseManager, with no Context. Resolving it
     * builds the whole billing chain: BillingManager, TrialManager, StringProvider and
     * RemoteConfigManager.
     */
    public final SupportDialog createExportManager(org.koin.core.i.a_2 receiver$0, org.koin.core.f.a_2 it) {
        l.b(receiver$0, "$receiver");
        l.b(it, "it");

        org.koin.core.g.a_2 qualifier = null;
        kotlin.e.a.a_2 parameters = null;
        Object obj = receiver$0.b(r.a(AppDataManager.class), qualifier, parameters);
        AppDataManager appDataManager = (AppDataManager) obj;

        Object obj2 = receiver$0.b(r.a(PurchaseManager.class), qualifier, parameters);
        PurchaseManager purchaseManager = (PurchaseManager) obj2;

        return new SupportDialog(appDataManager, purchaseManager);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createExportManager((org.koin.core.i.a_2) scope, (org.koin.core.f.a_2) params);
    }
}
