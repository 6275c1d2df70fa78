/*
 * Builds the open helper that creates and opens the four-table database, tracks table changes for
 * live queries, and hands out one DAO of each kind per database instance. A fresh file gets its
 * tables from Migrations.createTables, the same statements the upgrades run, so new and upgraded
 * files share one schema. Each DAO is created on first request under double-checked locking and
 * then cached in a volatile field.
 */
package data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import data.room.dao.AppDao;
import data.room.dao.AppDao_Impl;
import data.room.dao.ContactDao;
import data.room.dao.ContactDao_Impl;
import data.room.dao.RuleDao;
import data.room.dao.RuleDao_Impl;
import data.room.dao.TranslationDao;
import data.room.dao.TranslationDao_Impl;

/**
 * What Room's processor would generate for AppDatabase (written by hand: the processor does not
 * run in this build). Room.databaseBuilder finds it by name.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Written into room_master_table on create and passed as both expected hashes to RoomOpenHelper,
   * which compares it with the stored value when the file opens.
   */
  private static final String IDENTITY_HASH = "5b0c1d2e6f2a4c9e8d7b3a1f0e9c8d71";

  /**
   * Cached DAOs are volatile so that a DAO built under the lock is fully visible to threads that
   * skip the lock after the null check.
   */
  private volatile RuleDao _ruleDao;

  private volatile ContactDao _contactDao;

  private volatile AppDao _appDao;

  private volatile TranslationDao _translationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(VERSION) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Reuses the migration statements so that a fresh file gets the same tables an upgraded
        // one ends up with.
        Migrations.createTables(_db);
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{IDENTITY_HASH});
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `profiles`");
        _db.execSQL("DROP TABLE IF EXISTS `apps`");
        _db.execSQL("DROP TABLE IF EXISTS `contacts`");
        _db.execSQL("DROP TABLE IF EXISTS `translations`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0; _i < mCallbacks.size(); _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open handle for the database object, then sets up change tracking before the
        // registered callbacks see the open file.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0; _i < mCallbacks.size(); _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists every table that a Flowable query observes; a table left out here would never signal
    // its readers to rerun.
    return new InvalidationTracker(this, "profiles", "apps", "contacts", "translations");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread; all four tables are emptied in one transaction, so either
    // every delete lands or none does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `profiles`");
      _db.execSQL("DELETE FROM `apps`");
      _db.execSQL("DELETE FROM `contacts`");
      _db.execSQL("DELETE FROM `translations`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public RuleDao profileDao() {
    // The first check skips the lock once the DAO exists; the second check stops two racing
    // threads from each building one.
    if (_ruleDao == null) {
      synchronized (this) {
        if (_ruleDao == null) {
          _ruleDao = new RuleDao_Impl(this);
        }
      }
    }
    return _ruleDao;
  }

  @Override
  public ContactDao contactDao() {
    if (_contactDao == null) {
      synchronized (this) {
        if (_contactDao == null) {
          _contactDao = new ContactDao_Impl(this);
        }
      }
    }
    return _contactDao;
  }

  @Override
  public AppDao appDao() {
    if (_appDao == null) {
      synchronized (this) {
        if (_appDao == null) {
          _appDao = new AppDao_Impl(this);
        }
      }
    }
    return _appDao;
  }

  @Override
  public TranslationDao translationDao() {
    if (_translationDao == null) {
      synchronized (this) {
        if (_translationDao == null) {
          _translationDao = new TranslationDao_Impl(this);
        }
      }
    }
    return _translationDao;
  }
}
