package di;

import android.content.Context;

import data.PreferencesStore;

import kotlin.e.b.l;
import kotlin.e.b.m;
import kotlin.e.b.r;

final class PreferencesStoreFactory extends m implements kotlin.e.a.m {

    public static final PreferencesStoreFactory instance = new PreferencesStoreFactory();

    PreferencesStoreFactory() {
        super(2);
    }

    /**
     * Builds PreferencesStore from Context only. LibraryRepositoryFactory, SyncManagerFactory and
     * NotificationServiceFactory all resolve this one registration.
     */
    public final PreferencesStore createPreferencesStore(org.koin.core.i.a_2 receiver$0, org.koin.core.f.a_2 it) {
        l.b(receiver$0, "$receiver");
        l.b(it, "it");

        org.koin.core.g.a_2 qualifier = null;
        kotlin.e.a.a_2 parameters = null;
        Object obj = receiver$0.b(r.a(Context.class), qualifier, parameters);
        Context context = (Context) obj;

        return new PreferencesStore(context);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createPreferencesStore((org.koin.core.i.a_2) scope, (org.koin.core.f.a_2) params);
    }
}
