package di;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import data.room.AppDatabase;
import data.room.Migrations;

import kotlin.e.b.l;
import kotlin.e.b.m;
import kotlin.e.b.r;

final class DatabaseFactory extends m implements kotlin.e.a.m {

    public static final DatabaseFactory instance = new DatabaseFactory();

    DatabaseFactory() {
        super(2);
    }

    public final AppDatabase createDatabase(org.koin.core.i.a_2 receiver$0, org.koin.core.f.a_2 it) {
        l.b(receiver$0, "$receiver");
        l.b(it, "it");

        org.koin.core.g.a_2 qualifier = null;
        kotlin.e.a.a_2 parameters = null;
        Object obj = receiver$0.b(r.a(Context.class), qualifier, parameters);
        Context context = (Context) obj;

        // The database file name. Changing it makes Room use a different, empty database file
        // instead of the existing one.
        RoomDatabase.Builder db = Room.databaseBuilder(context, AppDatabase.class, "example.readit.tomefree");
        l.a(db, "Room.databaseBuilder(get\u2026ildConfig.APPLICATION_ID)");

        // Upgrades exist only for 7 to 8 and 8 to 9. Room rejects an installed database whose
        // upgrade path these migrations do not fully cover.
        db.addMigrations(Migrations.MIGRATION_7_8);
        db.addMigrations(Migrations.MIGRATION_8_9);

        return (AppDatabase) db.build();
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createDatabase((org.koin.core.i.a_2) scope, (org.koin.core.f.a_2) params);
    }
}
