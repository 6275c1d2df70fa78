package di;

import kotlin.e.b.l;
import kotlin.e.b.m;
import kotlin.e.b.r;

import utils.PermissionNotifier;

import data.AppDataManager;

final class AnalyticsFactory extends m implements kotlin.e.a.m {

    public static final AnalyticsFactory instance = new AnalyticsFactory();

    AnalyticsFactory() {
        super(2);
    }

    /**
     * Returns PermissionNotifier with AppDataManager as its only input. Resolving it therefore
     * builds the DataModule chain: PreferencesStore, the database and DataRepository.
     */
    public final PermissionNotifier createAnalytics(org.koin.core.i.a_2 receiver$0, org.koin.core.f.a_2 it) {
        l.b(receiver$0, "$receiver");
        l.b(it, "it");

        org.koin.core.g.a_2 qualifier = null;
        kotlin.e.a.a_2 parameters = null;
        Object obj = receiver$0.b(r.a(AppDataManager.class), qualifier, parameters);
        AppDataManager appDataManager = (AppDataManager) obj;

        return new PermissionNotifier(appDataManager);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createAnalytics((org.koin.core.i.a_2) scope, (org.koin.core.f.a_2) params);
    }
}
