/*
 * Maps Contact objects to rows of the contacts table, keyed by contactId. Batch upserts and batch
 * deletes each run in one transaction. getAll streams the full table through a Flowable that
 * reruns on any change to contacts, while getContact and the three counts query synchronously, the
 * counts through the shared count helper in RuleDao_Impl. Reads build each Contact through one
 * converter in which the order of the setters matters.
 */
package data.room.dao;

import static data.room.dao.RuleDao_Impl.bindString;
import static data.room.dao.RuleDao_Impl.count;
import static data.room.dao.RuleDao_Impl.getBoolean;
import static data.room.dao.RuleDao_Impl.getString;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import models.Contact;

/**
 * ContactDao over the contacts table, as Room 2.3.0 would generate it (written by hand: the
 * processor does not run in this build).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDao_Impl implements ContactDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Contact> __insertionAdapterOfContact;

  private final EntityDeletionOrUpdateAdapter<Contact> __deletionAdapterOfContact;

  public ContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE is keyed on contactId, so saving a contact that is already stored
    // overwrites its name and all of its flags.
    this.__insertionAdapterOfContact = new EntityInsertionAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `contacts` (`contactId`,`name`,`isSelected`,`isStarred`,`isHidden`,`isBlocked`,`isMuted`,`isArchived`,`isPrivateContact`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contact value) {
        // The id is bound directly as a long; the name may be null, which bindString turns into
        // NULL.
        stmt.bindLong(1, value.getContactId());
        bindString(stmt, 2, value.getName());
        stmt.bindLong(3, value.isSelected() ? 1 : 0);
        stmt.bindLong(4, value.isStarred() ? 1 : 0);
        stmt.bindLong(5, value.isHidden() ? 1 : 0);
        stmt.bindLong(6, value.isBlocked() ? 1 : 0);
        stmt.bindLong(7, value.isMuted() ? 1 : 0);
        stmt.bindLong(8, value.isArchived() ? 1 : 0);
        stmt.bindLong(9, value.isPrivateContact() ? 1 : 0);
      }
    };
    // Only contactId is bound, so a Contact with stale flags still deletes the stored row.
    this.__deletionAdapterOfContact = new EntityDeletionOrUpdateAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `contacts` WHERE `contactId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contact value) {
        stmt.bindLong(1, value.getContactId());
      }
    };
  }

  @Override
  public long[] insertOrUpdateAll(final List<Contact> contacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Row ids come back in list order, and any failed insert rolls back the whole batch.
      long[] _result = __insertionAdapterOfContact.insertAndReturnIdsArray(contacts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(final List<Contact> contacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Counts only the rows actually removed; contacts that are not in the table add 0.
      int _total = __deletionAdapterOfContact.handleMultiple(contacts);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<Contact>> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contacts", 0);
    // Observes only the contacts table, so writes to other tables do not rerun this query.
    return RxRoom.createFlowable(__db, new String[]{"contacts"}, new Callable<List<Contact>>() {
      @Override
      public List<Contact> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_modelsContact(_cursor));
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
  public Contact getContact(final long contactId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contacts WHERE contactId = ? LIMIT 1", 1);
    _statement.bindLong(1, contactId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Returns null when no contact has that id.
      return _cursor.moveToFirst() ? __entityCursorConverter_modelsContact(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countSms() {
    // count releases the statement itself and gives 0 if the cursor is empty; for example, two
    // selected contacts of which one is blocked give 2 for countSms and 1 for countIncomingCalls.
    return count(__db, RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM contacts WHERE isSelected = 1", 0));
  }

  @Override
  public int countIncomingCalls() {
    return count(__db, RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM contacts WHERE isSelected = 1 AND isBlocked = 0", 0));
  }

  @Override
  public int countAll() {
    // Counts every row, whatever its flags.
    return count(__db, RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM contacts", 0));
  }

  /**
   * The flags go through the constructor, then selected, starred and hidden are set in that order
   * (setSelected(false) clears starred and hidden).
   */
  private Contact __entityCursorConverter_modelsContact(Cursor cursor) {
    // Each flag is read as a nonzero INTEGER, so a stored 1 gives true; the id is read as a long
    // to match how it is bound.
    final Contact _entity = new Contact(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "contactId")), false, false,
        getBoolean(cursor, "isBlocked"), getBoolean(cursor, "isMuted"), getBoolean(cursor, "isArchived"),
        getBoolean(cursor, "isPrivateContact"));
    // Setting starred and hidden after selected keeps their stored values even for an unselected
    // row; called in the other order, setSelected(false) would reset them.
    _entity.setSelected(getBoolean(cursor, "isSelected"));
    _entity.setStarred(getBoolean(cursor, "isStarred"));
    _entity.setHidden(getBoolean(cursor, "isHidden"));
    // The name may be null, since its column allows it.
    _entity.setName(getString(cursor, "name"));
    return _entity;
  }
}
