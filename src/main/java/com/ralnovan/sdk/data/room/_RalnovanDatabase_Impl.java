/*
 * Implements the abstract database on SQLite. createOpenHelper builds a RoomOpenHelper whose
 * delegate creates, drops and checks the five tables at schema version 1.
 * createInvalidationTracker registers the same five tables, and clearAllTables empties them. The
 * four DAO accessors each build one implementation on first use and return that cached instance
 * afterwards. The state shared across these methods is mDatabase and mCallbacks, inherited from
 * RoomDatabase, plus the four volatile DAO fields guarded by the object's own monitor.
 */
package com.ralnovan.sdk.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class _RalnovanDatabase_Impl extends _RalnovanDatabase {
  /**
   * Each DAO field stays null until its accessor first runs. It is volatile so that a thread
   * reading it outside the lock sees a fully constructed instance once another thread has assigned
   * it.
   */
  private volatile BugReportDao _bugReportSdk;

  private volatile FeatureRequestDao _featureRequestSdk;

  private volatile BugVoteDao _bugVoteSdk;

  private volatile FeatureVoteDao _voteSdk;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. The two hash strings passed after the delegate are compared by
    // RoomOpenHelper against the value stored in room_master_table when an existing database is
    // opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column names, types, NOT NULL flags and primary key here must match what
        // validateMigration expects for each table. Any difference makes a migrated database fail
        // validation with IllegalStateException.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BugReport` (`packageName` TEXT NOT NULL, `title` TEXT NOT NULL, `reason` TEXT, `status` TEXT, `id` TEXT NOT NULL, `description` TEXT, `upvotes` INTEGER NOT NULL, `downvotes` INTEGER NOT NULL, `deployedInBuild` TEXT, `submittedBy` TEXT, `followerList` TEXT NOT NULL, `appVersionsAffected` TEXT NOT NULL, `appDevicesAffected` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FeatureRequest` (`packageName` TEXT NOT NULL, `title` TEXT NOT NULL, `status` TEXT, `id` TEXT NOT NULL, `description` TEXT, `upvotes` INTEGER NOT NULL, `downvotes` INTEGER NOT NULL, `deployedInBuild` TEXT, `submittedBy` TEXT, `followerList` TEXT NOT NULL, `appVersionsAffected` TEXT NOT NULL, `appDevicesAffected` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Attachment` (`id` TEXT NOT NULL, `appId` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `type` TEXT NOT NULL, `isPublic` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // FeatureVote and BugVote use the composite key (userId, reportId), so a user has at most
        // one row per report; re-inserting the same pair conflicts with the existing row. id is
        // nullable and is not part of the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FeatureVote` (`id` TEXT, `appId` TEXT NOT NULL, `reportId` TEXT NOT NULL, `userId` TEXT NOT NULL, `votedUp` INTEGER, PRIMARY KEY(`userId`, `reportId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BugVote` (`id` TEXT, `appId` TEXT NOT NULL, `reportId` TEXT NOT NULL, `userId` TEXT NOT NULL, `votedUp` INTEGER, PRIMARY KEY(`userId`, `reportId`))");
        // The single row with id 42 records the identity hash. It must equal the first hash passed
        // to the RoomOpenHelper constructor, or opening this database later fails the identity
        // check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f223cd7e932e25fdfdbe7443444e98d0\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the five entity tables are dropped. room_master_table is left alone, so
        // createAllTables overwrites its row through INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `BugReport`");
        _db.execSQL("DROP TABLE IF EXISTS `FeatureRequest`");
        _db.execSQL("DROP TABLE IF EXISTS `Attachment`");
        _db.execSQL("DROP TABLE IF EXISTS `FeatureVote`");
        _db.execSQL("DROP TABLE IF EXISTS `BugVote`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so it is checked before the
        // index-based loop.
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the invalidation tracker is set up and before user
        // callbacks run, so both already see the opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // For every table, validateMigration builds the expected TableInfo, reads the real schema
        // with TableInfo.read and compares the two. The first mismatch throws with both
        // descriptions in the message. The map capacity equals the column count, 13 here. In the
        // last argument of each Column, 0 means not part of the primary key, and 1 or more gives
        // the column's position within the key.
        final HashMap<String, TableInfo.Column> _columnsBugReport = new HashMap<String, TableInfo.Column>(13);
        _columnsBugReport.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0));
        _columnsBugReport.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsBugReport.put("reason", new TableInfo.Column("reason", "TEXT", false, 0));
        _columnsBugReport.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        // id is the sole primary-key column, position 1, matching PRIMARY KEY(`id`) in
        // createAllTables.
        _columnsBugReport.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsBugReport.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsBugReport.put("upvotes", new TableInfo.Column("upvotes", "INTEGER", true, 0));
        _columnsBugReport.put("downvotes", new TableInfo.Column("downvotes", "INTEGER", true, 0));
        _columnsBugReport.put("deployedInBuild", new TableInfo.Column("deployedInBuild", "TEXT", false, 0));
        _columnsBugReport.put("submittedBy", new TableInfo.Column("submittedBy", "TEXT", false, 0));
        _columnsBugReport.put("followerList", new TableInfo.Column("followerList", "TEXT", true, 0));
        _columnsBugReport.put("appVersionsAffected", new TableInfo.Column("appVersionsAffected", "TEXT", true, 0));
        _columnsBugReport.put("appDevicesAffected", new TableInfo.Column("appDevicesAffected", "TEXT", true, 0));
        // The expected table has empty foreign-key and index sets, which matches the CREATE
        // statement declaring neither.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBugReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBugReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBugReport = new TableInfo("BugReport", _columnsBugReport, _foreignKeysBugReport, _indicesBugReport);
        final TableInfo _existingBugReport = TableInfo.read(_db, "BugReport");
        if (! _infoBugReport.equals(_existingBugReport)) {
          // Tables are checked in creation order, so if BugReport fails, the tables after it are
          // never checked.
          throw new IllegalStateException("Migration didn't properly handle BugReport(com.ralnovan.sdk.data.models.BugReport).\n"
                  + " Expected:\n" + _infoBugReport + "\n"
                  + " Found:\n" + _existingBugReport);
        }
        // FeatureRequest repeats BugReport's layout without the reason column, giving 12 columns.
        final HashMap<String, TableInfo.Column> _columnsFeatureRequest = new HashMap<String, TableInfo.Column>(12);
        _columnsFeatureRequest.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0));
        _columnsFeatureRequest.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsFeatureRequest.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsFeatureRequest.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsFeatureRequest.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsFeatureRequest.put("upvotes", new TableInfo.Column("upvotes", "INTEGER", true, 0));
        _columnsFeatureRequest.put("downvotes", new TableInfo.Column("downvotes", "INTEGER", true, 0));
        _columnsFeatureRequest.put("deployedInBuild", new TableInfo.Column("deployedInBuild", "TEXT", false, 0));
        _columnsFeatureRequest.put("submittedBy", new TableInfo.Column("submittedBy", "TEXT", false, 0));
        _columnsFeatureRequest.put("followerList", new TableInfo.Column("followerList", "TEXT", true, 0));
        _columnsFeatureRequest.put("appVersionsAffected", new TableInfo.Column("appVersionsAffected", "TEXT", true, 0));
        _columnsFeatureRequest.put("appDevicesAffected", new TableInfo.Column("appDevicesAffected", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeatureRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeatureRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeatureRequest = new TableInfo("FeatureRequest", _columnsFeatureRequest, _foreignKeysFeatureRequest, _indicesFeatureRequest);
        final TableInfo _existingFeatureRequest = TableInfo.read(_db, "FeatureRequest");
        if (! _infoFeatureRequest.equals(_existingFeatureRequest)) {
          throw new IllegalStateException("Migration didn't properly handle FeatureRequest(com.ralnovan.sdk.data.models.FeatureRequest).\n"
                  + " Expected:\n" + _infoFeatureRequest + "\n"
                  + " Found:\n" + _existingFeatureRequest);
        }
        // Attachment has a single-column text key. isPublic is stored as an INTEGER that may not
        // be null.
        final HashMap<String, TableInfo.Column> _columnsAttachment = new HashMap<String, TableInfo.Column>(6);
        _columnsAttachment.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsAttachment.put("appId", new TableInfo.Column("appId", "TEXT", true, 0));
        _columnsAttachment.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsAttachment.put("url", new TableInfo.Column("url", "TEXT", true, 0));
        _columnsAttachment.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsAttachment.put("isPublic", new TableInfo.Column("isPublic", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttachment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttachment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttachment = new TableInfo("Attachment", _columnsAttachment, _foreignKeysAttachment, _indicesAttachment);
        final TableInfo _existingAttachment = TableInfo.read(_db, "Attachment");
        if (! _infoAttachment.equals(_existingAttachment)) {
          throw new IllegalStateException("Migration didn't properly handle Attachment(com.ralnovan.sdk.data.models.Attachment).\n"
                  + " Expected:\n" + _infoAttachment + "\n"
                  + " Found:\n" + _existingAttachment);
        }
        final HashMap<String, TableInfo.Column> _columnsFeatureVote = new HashMap<String, TableInfo.Column>(5);
        _columnsFeatureVote.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsFeatureVote.put("appId", new TableInfo.Column("appId", "TEXT", true, 0));
        // reportId is key position 2 and userId is position 1, following the column order in
        // PRIMARY KEY(`userId`, `reportId`). Swapping the numbers would not match the real table.
        _columnsFeatureVote.put("reportId", new TableInfo.Column("reportId", "TEXT", true, 2));
        _columnsFeatureVote.put("userId", new TableInfo.Column("userId", "TEXT", true, 1));
        _columnsFeatureVote.put("votedUp", new TableInfo.Column("votedUp", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeatureVote = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeatureVote = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeatureVote = new TableInfo("FeatureVote", _columnsFeatureVote, _foreignKeysFeatureVote, _indicesFeatureVote);
        final TableInfo _existingFeatureVote = TableInfo.read(_db, "FeatureVote");
        if (! _infoFeatureVote.equals(_existingFeatureVote)) {
          throw new IllegalStateException("Migration didn't properly handle FeatureVote(com.ralnovan.sdk.data.models.FeatureVote).\n"
                  + " Expected:\n" + _infoFeatureVote + "\n"
                  + " Found:\n" + _existingFeatureVote);
        }
        // BugVote is checked with exactly the same column layout as FeatureVote.
        final HashMap<String, TableInfo.Column> _columnsBugVote = new HashMap<String, TableInfo.Column>(5);
        _columnsBugVote.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsBugVote.put("appId", new TableInfo.Column("appId", "TEXT", true, 0));
        _columnsBugVote.put("reportId", new TableInfo.Column("reportId", "TEXT", true, 2));
        _columnsBugVote.put("userId", new TableInfo.Column("userId", "TEXT", true, 1));
        _columnsBugVote.put("votedUp", new TableInfo.Column("votedUp", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBugVote = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBugVote = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBugVote = new TableInfo("BugVote", _columnsBugVote, _foreignKeysBugVote, _indicesBugVote);
        final TableInfo _existingBugVote = TableInfo.read(_db, "BugVote");
        if (! _infoBugVote.equals(_existingBugVote)) {
          throw new IllegalStateException("Migration didn't properly handle BugVote(com.ralnovan.sdk.data.models.BugVote).\n"
                  + " Expected:\n" + _infoBugVote + "\n"
                  + " Found:\n" + _existingBugVote);
        }
      }
    }, "f223cd7e932e25fdfdbe7443444e98d0", "00273cde5c462133a9a73641af5cc1f3");
    // The helper configuration takes its context and database name from the DatabaseConfiguration
    // and installs the RoomOpenHelper as the callback, so creation, upgrade and open events reach
    // the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory decides which SQLite open-helper implementation is built. The result
    // is returned for RoomDatabase to use as its open helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The tracker watches these five tables so that observers registered on them are notified
    // after writes. A table missing from this list would not trigger notifications.
    return new InvalidationTracker(this, "BugReport","FeatureRequest","Attachment","FeatureVote","BugVote");
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread throws if clearing is attempted on the main thread when that is not
    // allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The five deletes share one transaction. If any delete throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back all of them.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `BugReport`");
      _db.execSQL("DELETE FROM `FeatureRequest`");
      _db.execSQL("DELETE FROM `Attachment`");
      _db.execSQL("DELETE FROM `FeatureVote`");
      _db.execSQL("DELETE FROM `BugVote`");
      super.setTransactionSuccessful();
    } finally {
      // This finally block always ends the transaction, even when a delete has thrown, before any
      // cleanup runs.
      super.endTransaction();
      // A FULL checkpoint writes the write-ahead log back into the main file. The cursor it
      // returns is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had an outer transaction still
      // open, compacting the file is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BugReportDao bugReportDao() {
    // Double-checked locking: the unlocked read is the fast path once the DAO exists. The second
    // check inside the lock keeps two racing threads from building two instances. All four
    // accessors lock on this, so they also serialize with each other.
    if (_bugReportSdk != null) {
      return _bugReportSdk;
    } else {
      synchronized(this) {
        if(_bugReportSdk == null) {
          _bugReportSdk = new BugReportDaoImpl(this);
        }
        return _bugReportSdk;
      }
    }
  }

  @Override
  public FeatureRequestDao featureRequestDao() {
    // FeatureRequestDao is created lazily and cached in the same way as bugReportDao.
    if (_featureRequestSdk != null) {
      return _featureRequestSdk;
    } else {
      synchronized(this) {
        if(_featureRequestSdk == null) {
          _featureRequestSdk = new FeatureRequestDaoImpl(this);
        }
        return _featureRequestSdk;
      }
    }
  }

  @Override
  public BugVoteDao bugVoteDao() {
    // BugVoteDao uses the same lazy, cached creation.
    if (_bugVoteSdk != null) {
      return _bugVoteSdk;
    } else {
      synchronized(this) {
        if(_bugVoteSdk == null) {
          // This accessor caches a BugVoteDaoImpl in _bugVoteSdk and returns it as its
          // BugVoteDao interface.
          _bugVoteSdk = new BugVoteDaoImpl(this);
        }
        return _bugVoteSdk;
      }
    }
  }

  @Override
  public FeatureVoteDao voteDao() {
    // Despite its short name, voteDao caches and returns a FeatureVoteDaoImpl, using the same
    // locking as the other accessors.
    if (_voteSdk != null) {
      return _voteSdk;
    } else {
      synchronized(this) {
        if(_voteSdk == null) {
          _voteSdk = new FeatureVoteDaoImpl(this);
        }
        return _voteSdk;
      }
    }
  }
}
