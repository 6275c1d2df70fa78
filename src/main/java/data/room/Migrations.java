/*
 * Holds the schema as CREATE TABLE IF NOT EXISTS statements and runs them both for new files and
 * for the 7 to 8 and 8 to 9 upgrades. Every statement skips a table that already exists, so
 * running the whole set more than once is harmless.
 */
package data.room;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Upgrades from versions 7 and 8. Each creates the version 9 tables a file of that version may
 * lack; tables it already holds are kept with their rows.
 */
public final class Migrations {
    /**
     * Column names and types here must match what the DAOs bind and read; each boolean is an
     * INTEGER NOT NULL holding 0 or 1, and each enum is TEXT.
     */
    static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS `profiles` (`id` TEXT NOT NULL, `name` TEXT, `enabled` INTEGER NOT NULL, `hideIcon` INTEGER NOT NULL, `translate` INTEGER NOT NULL, `bluetoothSco` INTEGER NOT NULL, `voiceReply` INTEGER NOT NULL, `ignoreDND` INTEGER NOT NULL, `privacyMode` INTEGER NOT NULL, `cancelButton` INTEGER NOT NULL, `ignoreWhenScreenOn` INTEGER NOT NULL, `askToRead` TEXT, `repeatCount` INTEGER NOT NULL, `delay` INTEGER NOT NULL, `bluetoothVoiceReplyFix` INTEGER NOT NULL, `trigger` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `apps` (`packageName` TEXT NOT NULL, `label` TEXT, `extended` INTEGER NOT NULL, `readTitle` INTEGER NOT NULL, `privacy` INTEGER NOT NULL, `priority` INTEGER NOT NULL, PRIMARY KEY(`packageName`))",
            "CREATE TABLE IF NOT EXISTS `contacts` (`contactId` INTEGER NOT NULL, `name` TEXT, `isSelected` INTEGER NOT NULL, `isStarred` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, `isBlocked` INTEGER NOT NULL, `isMuted` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `isPrivateContact` INTEGER NOT NULL, PRIMARY KEY(`contactId`))",
            "CREATE TABLE IF NOT EXISTS `translations` (`name` TEXT NOT NULL, `translation` TEXT NOT NULL, PRIMARY KEY(`name`))"
    };

    /**
     * Runs the statements in array order; a statement that fails throws and stops the rest.
     */
    static void createTables(SupportSQLiteDatabase db) {
        for (String sql : CREATE_TABLES) {
            db.execSQL(sql);
        }
    }

    /**
     * If both migrations are registered, a version 7 file runs this one and then 8 to 9; the first
     * creates the missing tables and the second finds nothing left to create.
     */
    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            createTables(database);
        }
    };

    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            createTables(database);
        }
    };

    private Migrations() {
    }
}
