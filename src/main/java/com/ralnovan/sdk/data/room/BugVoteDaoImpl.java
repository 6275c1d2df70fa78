/*
 * Writes bug votes to a Room database through one prepared INSERT OR REPLACE that binds a vote's
 * five columns. insert runs that statement inside a transaction and returns the row id SQLite
 * reports.
 */
package com.ralnovan.sdk.data.room;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralnovan.sdk.data.models.BugVote;

@SuppressWarnings("unchecked")
public final class BugVoteDaoImpl implements BugVoteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBugVote;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public BugVoteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBugVote = new EntityInsertionAdapter<BugVote>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a vote that conflicts with an existing row on a unique or primary key
        // replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `BugVote`(`id`,`appId`,`reportId`,`userId`,`votedUp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BugVote value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppId());
        }
        if (value.getReportId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReportId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        final Integer _tmp;
        // votedUp is stored three-valued, with null as NULL, true as 1 and false as 0, matching
        // how BugReportDaoImpl reads it back.
        _tmp = value.getVotedUp() == null ? null : (value.getVotedUp() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bugVote WHERE reportId = ?";
        return _query;
      }
    };
  }

  /**
   * If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
   * back.
   */
  @Override
  public long insert(final BugVote vote) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfBugVote.insertAndReturnId(vote);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
