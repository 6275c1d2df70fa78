package di;

import kotlin.e.b.l;
import kotlin.e.b.m;

import managers.RemoteConfigManager;

final class PurchaseStoreFactory extends m implements kotlin.e.a.m {

    public static final PurchaseStoreFactory instance = new PurchaseStoreFactory();

    PurchaseStoreFactory() {
        super(2);
    }

    /**
     * Returns RemoteConfigManager with no inputs, so every dependency chain that reaches it ends
     * here.
     */
    public final RemoteConfigManager createPurchaseStore(org.koin.core.i.a_2 receiver$0, org.koin.core.f.a_2 it) {
        l.b(receiver$0, "$receiver");
        l.b(it, "it");

        return new RemoteConfigManager();
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createPurchaseStore((org.koin.core.i.a_2) scope, (org.koin.core.f.a_2) params);
    }
}
