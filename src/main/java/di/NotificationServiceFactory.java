package di;

import data.PreferencesStore;

import kotlin.e.b.l;
import kotlin.e.b.m;
import kotlin.e.b.r;

import managers.RatingAnalytics;

import utils.RatingNotifier;

final class NotificationServiceFactory extends m implements kotlin.e.a.m {

    public static final NotificationServiceFactory instance = new NotificationServiceFactory();

    NotificationServiceFactory() {
        super(2);
    }

    /**
     * Returns RatingNotifier from PreferencesStore and RatingAnalytics. ConnectionProfileManager
     * resolves RatingNotifier, so RatingNotifier must not depend on ConnectionProfileManager.
     */
    public final RatingNotifier createNotificationService(org.koin.core.i.a_2 receiver$0, org.koin.core.f.a_2 it) {
        l.b(receiver$0, "$receiver");
        l.b(it, "it");

        org.koin.core.g.a_2 qualifier = null;
        kotlin.e.a.a_2 parameters = null;
        Object obj = receiver$0.b(r.a(PreferencesStore.class), qualifier, parameters);
        PreferencesStore preferencesStore = (PreferencesStore) obj;

        Object obj2 = receiver$0.b(r.a(RatingAnalytics.class), qualifier, parameters);
        RatingAnalytics shareManager = (RatingAnalytics) obj2;

        return new RatingNotifier(preferencesStore, shareManager);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createNotificationService((org.koin.core.i.a_2) scope, (org.koin.core.f.a_2) params);
    }
}
