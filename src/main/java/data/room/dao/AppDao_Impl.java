/*
 * Maps App objects to and from rows of the apps table. Writes go through prepared adapters inside
 * a transaction, so a batch lands whole or not at all. Single reads run synchronously and return
 * null when nothing matches, while getAll returns a Flowable that reruns its query whenever the
 * apps table changes. Both reads turn rows into App objects through one shared converter.
 */
package data.room.dao;

import static data.room.dao.RuleDao_Impl.bindString;
import static data.room.dao.RuleDao_Impl.getBoolean;
import static data.room.dao.RuleDao_Impl.getString;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import models.App;

/**
 * AppDao over the apps table, as Room 2.3.0 would generate it (written by hand: the processor
 * does not run in this build).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDao_Impl implements AppDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<App> __insertionAdapterOfApp;

  private final EntityDeletionOrUpdateAdapter<App> __deletionAdapterOfApp;

  public AppDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // This is an upsert: INSERT OR REPLACE replaces any row with the same packageName, so saving
    // an existing app overwrites every column.
    this.__insertionAdapterOfApp = new EntityInsertionAdapter<App>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `apps` (`packageName`,`label`,`extended`,`readTitle`,`privacy`,`priority`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, App value) {
        // Parameter indexes follow the column list above, and booleans are stored as 1 or 0.
        bindString(stmt, 1, value.getPackageName());
        bindString(stmt, 2, value.getLabel());
        stmt.bindLong(3, value.isExtended() ? 1 : 0);
        stmt.bindLong(4, value.isReadTitle() ? 1 : 0);
        stmt.bindLong(5, value.isPrivacy() ? 1 : 0);
        stmt.bindLong(6, value.isPriority() ? 1 : 0);
      }
    };
    // Deletes by primary key only; the other fields of each App are ignored.
    this.__deletionAdapterOfApp = new EntityDeletionOrUpdateAdapter<App>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `apps` WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, App value) {
        bindString(stmt, 1, value.getPackageName());
      }
    };
  }

  @Override
  public long[] insertOrUpdateAll(final List<App> apps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per app in list order; the whole list commits together at
      // endTransaction once marked successful, or rolls back if any insert throws.
      long[] _result = __insertionAdapterOfApp.insertAndReturnIdsArray(apps);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(final List<App> apps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Sums the rows removed across the list, so an app with no matching row adds 0; for example,
      // three apps of which two exist returns 2.
      int _total = __deletionAdapterOfApp.handleMultiple(apps);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<App>> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM apps", 0);
    // The statement is reused on every rerun of call, so it is released only in finalize and not
    // after the first query.
    return RxRoom.createFlowable(__db, new String[]{"apps"}, new Callable<List<App>>() {
      @Override
      public List<App> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<App> _result = new ArrayList<App>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_modelsApp(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public App getApp(final String packageName) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM apps WHERE packageName = ? LIMIT 1", 1);
    bindString(_statement, 1, packageName);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // LIMIT 1 together with moveToFirst gives the single matching row, or null when none
      // matches.
      return _cursor.moveToFirst() ? __entityCursorConverter_modelsApp(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Columns are looked up by name, so the column order of SELECT * does not matter; a missing
  // column throws.
  private App __entityCursorConverter_modelsApp(Cursor cursor) {
    final App _entity = new App(getString(cursor, "packageName"));
    _entity.setLabel(getString(cursor, "label"));
    _entity.setExtended(getBoolean(cursor, "extended"));
    _entity.setReadTitle(getBoolean(cursor, "readTitle"));
    _entity.setPrivacy(getBoolean(cursor, "privacy"));
    _entity.setPriority(getBoolean(cursor, "priority"));
    return _entity;
  }
}
