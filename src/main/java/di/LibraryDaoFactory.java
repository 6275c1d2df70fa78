package di;

import data.DataRepository;
import data.room.AppDatabase;

import kotlin.e.b.l;
import kotlin.e.b.m;
import kotlin.e.b.r;

final class LibraryDaoFactory extends m implements kotlin.e.a.m {

    public static final LibraryDaoFactory instance = new LibraryDaoFactory();

    LibraryDaoFactory() {
        super(2);
    }

    /**
     * Returns DataRepository built on the container's AppDatabase. Resolving it runs
     * DatabaseFactory first if the database has not been built yet.
     */
    public final DataRepository createLibraryDao(org.koin.core.i.a_2 receiver$0, org.koin.core.f.a_2 it) {
        l.b(receiver$0, "$receiver");
        l.b(it, "it");

        org.koin.core.g.a_2 qualifier = null;
        kotlin.e.a.a_2 parameters = null;
        Object obj = receiver$0.b(r.a(AppDatabase.class), qualifier, parameters);
        AppDatabase db = (AppDatabase) obj;

        return new DataRepository(db);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createLibraryDao((org.koin.core.i.a_2) scope, (org.koin.core.f.a_2) params);
    }
}
