/*
 * Koin factory function that opens the app's Room database. It resolves Context from the scope,
 * configures a Room builder for AppDatabase with a fixed file name and two migrations, and builds
 * it. DataModule registers this as a Single, so it runs at most once per Koin container.
 */
package di;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import data.room.AppDatabase;
import data.room.Migrations;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class DatabaseFactory extends Lambda implements Function2 {

    public static final DatabaseFactory instance = new DatabaseFactory();

    DatabaseFactory() {
        super(2);
    }

    public final AppDatabase createDatabase(org.koin.core.scope.Scope receiver$0, org.koin.core.parameter.DefinitionParameters it) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");

        org.koin.core.qualifier.Qualifier qualifier = null;
        Function0 parameters = null;
        Object obj = receiver$0.get(Reflection.getOrCreateKotlinClass(Context.class), qualifier, parameters);
        Context context = (Context) obj;

        RoomDatabase.Builder db = Room.databaseBuilder(context, AppDatabase.class, "example.readit.tomefree");
        // Throws if the builder is null; the message text only labels that check.
        Intrinsics.checkExpressionValueIsNotNull(db, "Room.databaseBuilder(get\u2026ildConfig.APPLICATION_ID)");

        // Room applies these when the stored database version differs from AppDatabase's. No
        // destructive fallback is set on this builder, so a version gap these migrations do not
        // cover makes opening fail.
        db.addMigrations(Migrations.MIGRATION_7_8);
        db.addMigrations(Migrations.MIGRATION_8_9);

        return (AppDatabase) db.build();
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createDatabase((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.DefinitionParameters) params);
    }
}
