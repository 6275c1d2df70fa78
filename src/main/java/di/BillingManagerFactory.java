package di;

import android.content.Context;

import kotlin.e.b.l;
import kotlin.e.b.m;
import kotlin.e.b.r;

import managers.BillingManager;

final class BillingManagerFactory extends m implements kotlin.e.a.m {

    public static final BillingManagerFactory instance = new BillingManagerFactory();

    BillingManagerFactory() {
        super(2);
    }

    /**
     * Builds BillingManager from Context. None of these modules registers Context, so it must be
     * supplied to the container before this factory runs.
     */
    public final BillingManager createBillingManager(org.koin.core.i.a_2 receiver$0, org.koin.core.f.a_2 it) {
        l.b(receiver$0, "$receiver");
        l.b(it, "it");

        org.koin.core.g.a_2 qualifier = null;
        kotlin.e.a.a_2 parameters = null;
        Object obj = receiver$0.b(r.a(Context.class), qualifier, parameters);
        Context context = (Context) obj;

        return new BillingManager(context);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createBillingManager((org.koin.core.i.a_2) scope, (org.koin.core.f.a_2) params);
    }
}
