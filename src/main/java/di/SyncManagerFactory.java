package di;

import android.content.Context;

import data.AppDataManager;
import data.PreferencesStore;

import kotlin.e.b.l;
import kotlin.e.b.m;
import kotlin.e.b.r;

import utils.BuildSetup;

final class SyncManagerFactory extends m implements kotlin.e.a.m {

    public static final SyncManagerFactory instance = new SyncManagerFactory();

    SyncManagerFactory() {
        super(2);
    }

    /**
     * Returns BuildSetup from Context, AppDataManager and PreferencesStore. AppDataManager already
     * holds a PreferencesStore; both reach the one Single registration, so BuildSetup sees the
     * same preferences object.
     */
    public final BuildSetup createSyncManager(org.koin.core.i.a_2 receiver$0, org.koin.core.f.a_2 it) {
        l.b(receiver$0, "$receiver");
        l.b(it, "it");

        org.koin.core.g.a_2 qualifier = null;
        kotlin.e.a.a_2 parameters = null;
        Object obj = receiver$0.b(r.a(Context.class), qualifier, parameters);
        Context context = (Context) obj;

        Object obj2 = receiver$0.b(r.a(AppDataManager.class), qualifier, parameters);
        AppDataManager appDataManager = (AppDataManager) obj2;

        Object obj3 = receiver$0.b(r.a(PreferencesStore.class), qualifier, parameters);
        PreferencesStore preferencesStore = (PreferencesStore) obj3;

        return new BuildSetup(context, appDataManager, preferencesStore);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createSyncManager((org.koin.core.i.a_2) scope, (org.koin.core.f.a_2) params);
    }
}
