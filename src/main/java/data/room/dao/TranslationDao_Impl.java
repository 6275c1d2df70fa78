/*
 * Stores name-to-translation pairs in the translations table, with name as the key. Single and
 * batch upserts and batch deletes each run in their own transaction. getAll returns a Flowable
 * that rebuilds the full list whenever the table changes, and getTranslation looks up one name
 * synchronously. Rows become Translation objects inline, through the string helpers from
 * RuleDao_Impl.
 */
package data.room.dao;

import static data.room.dao.RuleDao_Impl.bindString;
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

import models.Translation;

/**
 * TranslationDao over the translations table, as Room 2.3.0 would generate it (written by hand:
 * the processor does not run in this build).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TranslationDao_Impl implements TranslationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Translation> __insertionAdapterOfTranslation;

  private final EntityDeletionOrUpdateAdapter<Translation> __deletionAdapterOfTranslation;

  public TranslationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTranslation = new EntityInsertionAdapter<Translation>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE keyed on name, so saving a name that is already present overwrites its
        // translation.
        return "INSERT OR REPLACE INTO `translations` (`name`,`translation`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Translation value) {
        bindString(stmt, 1, value.getName());
        bindString(stmt, 2, value.getTranslation());
      }
    };
    this.__deletionAdapterOfTranslation = new EntityDeletionOrUpdateAdapter<Translation>(__db) {
      @Override
      public String createQuery() {
        // Only the name is bound, so the translation text of the passed object does not affect
        // which row is deleted.
        return "DELETE FROM `translations` WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Translation value) {
        bindString(stmt, 1, value.getName());
      }
    };
  }

  @Override
  public long insertOrUpdate(final Translation translation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Marks success only after the insert returns, so an insert that throws rolls back at
      // endTransaction.
      long _result = __insertionAdapterOfTranslation.insertAndReturnId(translation);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertOrUpdateAll(final List<Translation> translations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per translation in list order; the batch commits or rolls back as a whole.
      long[] _result = __insertionAdapterOfTranslation.insertAndReturnIdsArray(translations);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(final List<Translation> translations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the total rows deleted, and names not in the table add 0; for example, two
      // translations of which one exists returns 1.
      int _total = __deletionAdapterOfTranslation.handleMultiple(translations);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<Translation>> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM translations", 0);
    // Observes only the translations table; the statement stays bound for every rerun and is freed
    // in finalize.
    return RxRoom.createFlowable(__db, new String[]{"translations"}, new Callable<List<Translation>>() {
      @Override
      public List<Translation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Translation> _result = new ArrayList<Translation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Columns are fetched by name, so the column order SELECT * returns does not matter.
            _result.add(new Translation(getString(_cursor, "name"), getString(_cursor, "translation")));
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
  public Translation getTranslation(final String name) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM translations WHERE name = ? LIMIT 1", 1);
    // A null name binds NULL, which matches no row, so the result is null.
    bindString(_statement, 1, name);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Null when no row has that name; the cursor and the statement are freed in finally either
      // way.
      return _cursor.moveToFirst() ? new Translation(getString(_cursor, "name"), getString(_cursor, "translation")) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
