package data.room;

import androidx.room.RoomDatabase;

import data.room.dao.AppDao;
import data.room.dao.ContactDao;
import data.room.dao.RuleDao;
import data.room.dao.TranslationDao;

/**
 * The app's Room database, version 9 (tables profiles, apps, contacts, translations). Room's
 * annotation processor does not run in this build, so AppDatabase_Impl and the DAO _Impl classes
 * are written by hand the way Room 2.3.0 would generate them.
 */
public abstract class AppDatabase extends RoomDatabase {
    public static final int VERSION = 9;

    public abstract RuleDao profileDao();

    public abstract ContactDao contactDao();

    public abstract AppDao appDao();

    public abstract TranslationDao translationDao();
}
