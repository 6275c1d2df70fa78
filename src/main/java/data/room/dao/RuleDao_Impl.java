/*
 * Maps Profile objects to the profiles table and also holds the static helpers that the other DAOs
 * import: binding nullable strings, reading booleans and strings by column name, and running COUNT
 * queries. Enum fields are stored as their name() text and read back through valueOf. Upserts and
 * deletes run inside a transaction. List reads go through queryList, which wraps a statement in a
 * Flowable that reruns whenever profiles changes, while single reads and counts run synchronously.
 */
package data.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import models.AskToReadMode;
import models.Profile;
import models.Trigger;

/**
 * RuleDao over the profiles table, as Room 2.3.0 would generate it (written by hand: the
 * processor does not run in this build). Enums are stored by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RuleDao_Impl implements RuleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;

  private final EntityDeletionOrUpdateAdapter<Profile> __deletionAdapterOfProfile;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public RuleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE keyed on id, so insertOrUpdate both creates a new profile and overwrites
    // an existing one.
    this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `profiles` (`id`,`name`,`enabled`,`hideIcon`,`translate`,`bluetoothSco`,`voiceReply`,`ignoreDND`,`privacyMode`,`cancelButton`,`ignoreWhenScreenOn`,`askToRead`,`repeatCount`,`delay`,`bluetoothVoiceReplyFix`,`trigger`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        bindString(stmt, 1, value.getId());
        bindString(stmt, 2, value.getName());
        stmt.bindLong(3, value.isEnabled() ? 1 : 0);
        stmt.bindLong(4, value.isHideIcon() ? 1 : 0);
        stmt.bindLong(5, value.isTranslate() ? 1 : 0);
        stmt.bindLong(6, value.isBluetoothSco() ? 1 : 0);
        stmt.bindLong(7, value.isVoiceReply() ? 1 : 0);
        stmt.bindLong(8, value.isIgnoreDnd() ? 1 : 0);
        stmt.bindLong(9, value.isPrivacyMode() ? 1 : 0);
        stmt.bindLong(10, value.isCancelButton() ? 1 : 0);
        // Indexes follow the column list in createQuery; changing one without the other shifts
        // every later value into the wrong column.
        stmt.bindLong(11, value.getIgnoreWhenScreenOn() ? 1 : 0);
        // A null enum binds NULL and any other binds its name, so renaming an enum constant leaves
        // stored rows that valueOf can no longer read.
        bindString(stmt, 12, value.getAskToRead() == null ? null : value.getAskToRead().name());
        stmt.bindLong(13, value.getRepeatCount());
        stmt.bindLong(14, value.getDelay());
        stmt.bindLong(15, value.getBluetoothVoiceReplyFix() ? 1 : 0);
        bindString(stmt, 16, value.getTrigger() == null ? null : value.getTrigger().name());
      }
    };
    this.__deletionAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `profiles` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        bindString(stmt, 1, value.getId());
      }
    };
    // A reusable statement that deletes by id alone, used by delete(String) when no Profile object
    // is at hand.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM profiles WHERE id = ?";
      }
    };
  }

  // Binds SQL NULL for a null value and the text otherwise; every nullable string column in these
  // DAOs goes through here.
  static void bindString(SupportSQLiteProgram stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public long insertOrUpdate(final Profile profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Commits only if the insert returns; an exception skips setTransactionSuccessful, so
      // endTransaction rolls back.
      long _result = __insertionAdapterOfProfile.insertAndReturnId(profile);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(final List<Profile> profiles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __deletionAdapterOfProfile.handleMultiple(profiles);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final String id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction and handed back in
    // finally, after the transaction ends, so a later call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    bindString(_stmt, 1, id);
    __db.beginTransaction();
    try {
      // Returns 1 when a profile with that id existed and 0 otherwise, since id is the primary
      // key.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public Flowable<List<Profile>> getAll() {
    // Lists every profile, enabled or not.
    return queryList(RoomSQLiteQuery.acquire("SELECT * FROM profiles", 0));
  }

  @Override
  public Flowable<List<Profile>> findAllByPackage(final String trigger) {
    // Matches the stored enum name, so callers pass Trigger.name(); a null trigger binds NULL, and
    // = NULL matches no row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM profiles WHERE `trigger` = ? AND enabled = 1", 1);
    bindString(_statement, 1, trigger);
    return queryList(_statement);
  }

  private Flowable<List<Profile>> queryList(final RoomSQLiteQuery _statement) {
    return RxRoom.createFlowable(__db, new String[]{"profiles"}, new Callable<List<Profile>>() {
      @Override
      public List<Profile> call() throws Exception {
        // Runs on each change to profiles and rebuilds the list from scratch each time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_modelsProfile(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released here and not after call, because the same statement serves every rerun for as
        // long as the Flowable is alive.
        _statement.release();
      }
    });
  }

  @Override
  public Profile getProfile(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM profiles WHERE id = ? LIMIT 1", 1);
    bindString(_statement, 1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Null when no profile has that id.
      return _cursor.moveToFirst() ? __entityCursorConverter_modelsProfile(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countByPackage(final String trigger) {
    // Unlike findAllByPackage, this also counts disabled profiles.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM profiles WHERE `trigger` = ?", 1);
    bindString(_statement, 1, trigger);
    return count(__db, _statement);
  }

  @Override
  public int countAll() {
    return count(__db, RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM profiles", 0));
  }

  @Override
  public int countEnabled() {
    return count(__db, RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM profiles WHERE enabled = 1", 0));
  }

  // Shared COUNT runner: it reads column 0 of the first row, gives 0 for an empty cursor, and
  // releases the statement once the cursor is read, so callers must not reuse that statement.
  static int count(RoomDatabase __db, RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  static boolean getBoolean(Cursor cursor, String column) {
    // Any nonzero INTEGER reads as true, so 1 gives true and 0 gives false; an unknown column name
    // throws IllegalArgumentException.
    return cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, column)) != 0;
  }

  static String getString(Cursor cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    // Checks isNull first so that a NULL column comes back as a Java null.
    return cursor.isNull(_index) ? null : cursor.getString(_index);
  }

  private Profile __entityCursorConverter_modelsProfile(Cursor cursor) {
    // Enums are read as text first so that NULL maps to null; a name that is not in the enum makes
    // valueOf throw IllegalArgumentException.
    final String _askToRead = getString(cursor, "askToRead");
    final String _trigger = getString(cursor, "trigger");
    return new Profile(getString(cursor, "id"), getString(cursor, "name"), getBoolean(cursor, "enabled"),
        getBoolean(cursor, "hideIcon"), getBoolean(cursor, "translate"), getBoolean(cursor, "bluetoothSco"),
        getBoolean(cursor, "voiceReply"), getBoolean(cursor, "ignoreDND"), getBoolean(cursor, "privacyMode"),
        getBoolean(cursor, "cancelButton"), getBoolean(cursor, "ignoreWhenScreenOn"),
        _askToRead == null ? null : AskToReadMode.valueOf(_askToRead),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "repeatCount")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "delay")),
        getBoolean(cursor, "bluetoothVoiceReplyFix"), _trigger == null ? null : Trigger.valueOf(_trigger));
  }
}
