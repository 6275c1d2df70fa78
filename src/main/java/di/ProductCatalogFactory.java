package di;

import kotlin.e.b.l;
import kotlin.e.b.m;

import managers.CrashReporter;

final class ProductCatalogFactory extends m implements kotlin.e.a.m {

    public static final ProductCatalogFactory instance = new ProductCatalogFactory();

    ProductCatalogFactory() {
        super(2);
    }

    /**
     * Builds CrashReporter with no inputs; neither argument is used to build it, so resolving it
     * pulls in nothing else.
     */
    public final CrashReporter createProductCatalog(org.koin.core.i.a_2 receiver$0, org.koin.core.f.a_2 it) {
        l.b(receiver$0, "$receiver");
        l.b(it, "it");

        return new CrashReporter();
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createProductCatalog((org.koin.core.i.a_2) scope, (org.koin.core.f.a_2) params);
    }
}
