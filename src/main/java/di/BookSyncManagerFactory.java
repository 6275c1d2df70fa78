package di;

import android.content.Context;

import kotlin.e.b.l;
import kotlin.e.b.m;
import kotlin.e.b.r;

import managers.PermissionChecker;
import managers.ConnectionProfileManager;

import utils.RatingNotifier;
import utils.StringProvider;

import data.AppDataManager;

final class BookSyncManagerFactory extends m implements kotlin.e.a.m {

    public static final BookSyncManagerFactory instance = new BookSyncManagerFactory();

    BookSyncManagerFactory() {
        super(2);
    }

    /**
     * Returns ConnectionProfileManager, the type with the most inputs in these modules.
     * BluetoothScoManager and DevicesViewModel both resolve it.
     */
    public final ConnectionProfileManager createBookSyncManager(org.koin.core.i.a_2 receiver$0, org.koin.core.f.a_2 it) {
        l.b(receiver$0, "$receiver");
        l.b(it, "it");

        org.koin.core.g.a_2 qualifier = null;
        kotlin.e.a.a_2 parameters = null;
        Object obj = receiver$0.b(r.a(Context.class), qualifier, parameters);
        Context context = (Context) obj;

        Object obj2 = receiver$0.b(r.a(AppDataManager.class), qualifier, parameters);
        AppDataManager appDataManager = (AppDataManager) obj2;

        // RatingNotifier in turn resolves PreferencesStore and RatingAnalytics. None of the five
        // inputs here depends on ConnectionProfileManager, and that must stay true to avoid a
        // resolution cycle.
        Object obj3 = receiver$0.b(r.a(RatingNotifier.class), qualifier, parameters);
        RatingNotifier ratingNotifier = (RatingNotifier) obj3;

        Object obj4 = receiver$0.b(r.a(StringProvider.class), qualifier, parameters);
        StringProvider stringProvider = (StringProvider) obj4;

        Object obj5 = receiver$0.b(r.a(PermissionChecker.class), qualifier, parameters);
        PermissionChecker permissionChecker = (PermissionChecker) obj5;

        return new ConnectionProfileManager(context, appDataManager, ratingNotifier, stringProvider, permissionChecker);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createBookSyncManager((org.koin.core.i.a_2) scope, (org.koin.core.f.a_2) params);
    }
}
