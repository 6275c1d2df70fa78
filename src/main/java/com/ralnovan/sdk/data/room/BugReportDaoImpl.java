/*
 * Stores bug reports in a Room database and reads each report back together with its attachments
 * and votes. Writes go through an insertion adapter whose bind calls fill the thirteen
 * placeholders in the same order as its INSERT OR REPLACE column list, and each write runs inside
 * a transaction. Each read maps bugReport rows into BugReportDetails and gives every non-null id
 * an empty attachment list and an empty vote list, kept in two ArrayMaps. It then runs one IN
 * query per relation to fill those lists in place, all within one transaction. getAll wraps that
 * read in a Flowable that reruns when the bugReport, Attachment or BugVote tables change, and
 * findById runs it once for a single id.
 */
package com.ralnovan.sdk.data.room;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralnovan.sdk.data.BugReportConverters;
import com.ralnovan.sdk.data.detail.BugReportDetails;
import com.ralnovan.sdk.data.models.Attachment;
import com.ralnovan.sdk.data.models.BugReport;
import com.ralnovan.sdk.data.models.BugVote;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Room DAO for BugReport: every public method opens a transaction on __db and ends it in a finally
 * block, so a thrown exception skips setTransactionSuccessful and the work rolls back.
 */
@SuppressWarnings("unchecked")
public final class BugReportDaoImpl implements BugReportDao {
  /**
   * Database that every adapter, query and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Prepared INSERT OR REPLACE for one BugReport row, reused by insert and insertAll.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBugReport;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBugReport;

  public BugReportDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBugReport = new EntityInsertionAdapter<BugReport>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes below: packageName is 1, id is 5 and
        // appDevicesAffected is 13, so reordering either side without the other puts values in the
        // wrong columns.
        return "INSERT OR REPLACE INTO `BugReport`(`packageName`,`title`,`reason`,`status`,`id`,`description`,`upvotes`,`downvotes`,`deployedInBuild`,`submittedBy`,`followerList`,`appVersionsAffected`,`appDevicesAffected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BugReport value) {
        // Each nullable string field takes a NULL branch, so an absent value stores SQL NULL in
        // its column.
        if (value.packageName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.packageName);
        }
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.getReason() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReason());
        }
        final String _tmp;
        // Status is stored as the string that BugReportConverters.fromStatus returns, and getAll
        // and findById read it back through toStatus; a null result stores NULL.
        _tmp = BugReportConverters.fromStatus(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        // The vote counts have no NULL branch, so both columns always receive an integer.
        stmt.bindLong(7, value.getUpvotes());
        stmt.bindLong(8, value.getDownvotes());
        if (value.getDeployedInBuild() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeployedInBuild());
        }
        if (value.getSubmittedBy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSubmittedBy());
        }
        final String _tmp_1;
        // Followers, affected versions and affected devices are each flattened into one string
        // column by a converter, and reads rebuild them through the matching to* converter.
        _tmp_1 = BugReportConverters.fromFollowerList(value.getFollowerList());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = BugReportConverters.fromAppVersions(value.getAppVersionsAffected());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = BugReportConverters.fromAppDevices(value.getAppDevicesAffected());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
      }
    };
    this.__deletionAdapterOfBugReport = new EntityDeletionOrUpdateAdapter<BugReport>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BugReport` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BugReport value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  /**
   * Inserts one report and returns the row id that SQLite reports; with OR REPLACE, an existing
   * row that conflicts on a unique key is replaced rather than causing a failure.
   */
  @Override
  public long insert(final BugReport bugReport) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfBugReport.insertAndReturnId(bugReport);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<BugReport> bugReports) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfBugReport.insertAndReturnIdsArray(bugReports);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Emits the full list of reports with their attachments and votes, and emits again whenever one
   * of the observed tables changes.
   */
  @Override
  public io.reactivex.Flowable<List<BugReportDetails>> getAll() {
    final String _sql = "SELECT * FROM bugReport";
    // The statement takes no arguments and is kept for the life of the Flowable, because the
    // Callable below may run many times and reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // All three tables are observed, so adding an attachment or a vote also re-emits the report
    // list, not only changes to bugReport itself.
    return RxRoom.createFlowable(__db, new String[]{"Attachment","BugVote","bugReport"}, new Callable<List<BugReportDetails>>() {
      @Override
      public List<BugReportDetails> call() throws Exception {
        // The report query and both relation queries share this transaction, so the attachments
        // and votes match the reports that were read.
        __db.beginTransaction();
        try {
          final Cursor _cursor = __db.query(_statement);
          try {
            // These maps go from report id to the list object handed to each item; the relation
            // fetches fill these same lists after the loop, so the items see the results without
            // being touched again.
            final ArrayMap<String, ArrayList<Attachment>> _collectionAttachment = new ArrayMap<String, ArrayList<Attachment>>();
            final ArrayMap<String, ArrayList<BugVote>> _collectionVotes = new ArrayMap<String, ArrayList<BugVote>>();
            final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("packageName");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfReason = _cursor.getColumnIndexOrThrow("reason");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfUpvotes = _cursor.getColumnIndexOrThrow("upvotes");
            final int _cursorIndexOfDownvotes = _cursor.getColumnIndexOrThrow("downvotes");
            final int _cursorIndexOfDeployedInBuild = _cursor.getColumnIndexOrThrow("deployedInBuild");
            final int _cursorIndexOfSubmittedBy = _cursor.getColumnIndexOrThrow("submittedBy");
            final int _cursorIndexOfFollowerList = _cursor.getColumnIndexOrThrow("followerList");
            final int _cursorIndexOfAppVersionsAffected = _cursor.getColumnIndexOrThrow("appVersionsAffected");
            final int _cursorIndexOfAppDevicesAffected = _cursor.getColumnIndexOrThrow("appDevicesAffected");
            // getCount presizes the result list to the number of rows the query returned.
            final List<BugReportDetails> _result = new ArrayList<BugReportDetails>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final BugReportDetails _item;
              _item = new BugReportDetails();
              final String _tmpPackageName;
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
              _item.packageName = _tmpPackageName;
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _item.title = _tmpTitle;
              final String _tmpReason;
              _tmpReason = _cursor.getString(_cursorIndexOfReason);
              _item.setReason(_tmpReason);
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfStatus);
              _item.setStatus(BugReportConverters.toStatus(_tmp));
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              _item.setId(_tmpId);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              _item.setDescription(_tmpDescription);
              final int _tmpUpvotes;
              _tmpUpvotes = _cursor.getInt(_cursorIndexOfUpvotes);
              _item.setUpvotes(_tmpUpvotes);
              final int _tmpDownvotes;
              _tmpDownvotes = _cursor.getInt(_cursorIndexOfDownvotes);
              _item.setDownvotes(_tmpDownvotes);
              final String _tmpDeployedInBuild;
              _tmpDeployedInBuild = _cursor.getString(_cursorIndexOfDeployedInBuild);
              _item.setDeployedInBuild(_tmpDeployedInBuild);
              final String _tmpSubmittedBy;
              _tmpSubmittedBy = _cursor.getString(_cursorIndexOfSubmittedBy);
              _item.setSubmittedBy(_tmpSubmittedBy);
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfFollowerList);
              _item.setFollowerList(BugReportConverters.toFollowerList(_tmp_1));
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfAppVersionsAffected);
              _item.setAppVersionsAffected(BugReportConverters.toAppVersions(_tmp_2));
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfAppDevicesAffected);
              _item.setAppDevicesAffected(BugReportConverters.toAppDevices(_tmp_3));
              // Lists are attached only when the id column is non-null; a row with a NULL id never
              // gets setAttachments or setVotes called. Rows that share an id share one list
              // instance, so both receive the same related rows.
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                ArrayList<Attachment> _tmpAttachmentCollection = _collectionAttachment.get(_tmpKey);
                if (_tmpAttachmentCollection == null) {
                  _tmpAttachmentCollection = new ArrayList<Attachment>();
                  _collectionAttachment.put(_tmpKey, _tmpAttachmentCollection);
                }
                _item.setAttachments(_tmpAttachmentCollection);
              }
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                ArrayList<BugVote> _tmpVotesCollection = _collectionVotes.get(_tmpKey_1);
                if (_tmpVotesCollection == null) {
                  _tmpVotesCollection = new ArrayList<BugVote>();
                  _collectionVotes.put(_tmpKey_1, _tmpVotesCollection);
                }
                _item.setVotes(_tmpVotesCollection);
              }
              _result.add(_item);
            }
            // The relation fetches run after the loop because they need every key at once: one IN
            // query per relation instead of one query per report.
            __fetchRelationshipAttachmentAsinvolvdSdkDataModelsAttachment(_collectionAttachment);
            __fetchRelationshipVotesAsinvolvdSdkDataModelsBugVote(_collectionVotes);
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the shared statement only when the Callable is garbage-collected, since each
      // re-emission reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public BugReportDetails findById(final String id) {
    // LIMIT 1 stops the read after the first match, so only moveToFirst is needed below.
    final String _sql = "SELECT * FROM bugReport WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and because id = NULL is never true in SQL, no row comes back and the
    // method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final ArrayMap<String, ArrayList<Attachment>> _collectionAttachment = new ArrayMap<String, ArrayList<Attachment>>();
        final ArrayMap<String, ArrayList<BugVote>> _collectionVotes = new ArrayMap<String, ArrayList<BugVote>>();
        final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("packageName");
        final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
        final int _cursorIndexOfReason = _cursor.getColumnIndexOrThrow("reason");
        final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
        final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
        final int _cursorIndexOfUpvotes = _cursor.getColumnIndexOrThrow("upvotes");
        final int _cursorIndexOfDownvotes = _cursor.getColumnIndexOrThrow("downvotes");
        final int _cursorIndexOfDeployedInBuild = _cursor.getColumnIndexOrThrow("deployedInBuild");
        final int _cursorIndexOfSubmittedBy = _cursor.getColumnIndexOrThrow("submittedBy");
        final int _cursorIndexOfFollowerList = _cursor.getColumnIndexOrThrow("followerList");
        final int _cursorIndexOfAppVersionsAffected = _cursor.getColumnIndexOrThrow("appVersionsAffected");
        final int _cursorIndexOfAppDevicesAffected = _cursor.getColumnIndexOrThrow("appDevicesAffected");
        final BugReportDetails _result;
        // With no row, the result stays null and both maps stay empty, so the relation fetches
        // below return at once without querying.
        if(_cursor.moveToFirst()) {
          _result = new BugReportDetails();
          final String _tmpPackageName;
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
          _result.packageName = _tmpPackageName;
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          _result.title = _tmpTitle;
          final String _tmpReason;
          _tmpReason = _cursor.getString(_cursorIndexOfReason);
          _result.setReason(_tmpReason);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfStatus);
          _result.setStatus(BugReportConverters.toStatus(_tmp));
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          _result.setId(_tmpId);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          _result.setDescription(_tmpDescription);
          final int _tmpUpvotes;
          _tmpUpvotes = _cursor.getInt(_cursorIndexOfUpvotes);
          _result.setUpvotes(_tmpUpvotes);
          final int _tmpDownvotes;
          _tmpDownvotes = _cursor.getInt(_cursorIndexOfDownvotes);
          _result.setDownvotes(_tmpDownvotes);
          final String _tmpDeployedInBuild;
          _tmpDeployedInBuild = _cursor.getString(_cursorIndexOfDeployedInBuild);
          _result.setDeployedInBuild(_tmpDeployedInBuild);
          final String _tmpSubmittedBy;
          _tmpSubmittedBy = _cursor.getString(_cursorIndexOfSubmittedBy);
          _result.setSubmittedBy(_tmpSubmittedBy);
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfFollowerList);
          _result.setFollowerList(BugReportConverters.toFollowerList(_tmp_1));
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfAppVersionsAffected);
          _result.setAppVersionsAffected(BugReportConverters.toAppVersions(_tmp_2));
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfAppDevicesAffected);
          _result.setAppDevicesAffected(BugReportConverters.toAppDevices(_tmp_3));
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfId);
            ArrayList<Attachment> _tmpAttachmentCollection = _collectionAttachment.get(_tmpKey);
            if (_tmpAttachmentCollection == null) {
              _tmpAttachmentCollection = new ArrayList<Attachment>();
              _collectionAttachment.put(_tmpKey, _tmpAttachmentCollection);
            }
            _result.setAttachments(_tmpAttachmentCollection);
          }
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
            ArrayList<BugVote> _tmpVotesCollection = _collectionVotes.get(_tmpKey_1);
            if (_tmpVotesCollection == null) {
              _tmpVotesCollection = new ArrayList<BugVote>();
              _collectionVotes.put(_tmpKey_1, _tmpVotesCollection);
            }
            _result.setVotes(_tmpVotesCollection);
          }
        } else {
          _result = null;
        }
        __fetchRelationshipAttachmentAsinvolvdSdkDataModelsAttachment(_collectionAttachment);
        __fetchRelationshipVotesAsinvolvdSdkDataModelsBugVote(_collectionVotes);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The statement is released here because this method uses it only once.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Fills each list in the map with the Attachment rows whose appId equals that list's key (the
   * report id). The map's lists must already be attached to their owners, because rows are
   * appended in place and nothing is returned.
   */
  private void __fetchRelationshipAttachmentAsinvolvdSdkDataModelsAttachment(
      final ArrayMap<String, ArrayList<Attachment>> _map) {
    final Set<String> __mapKeys = _map.keySet();
    // With no keys there is nothing to fetch, and an IN list with no placeholders would not be a
    // valid query.
    if (__mapKeys.isEmpty()) {
      return;
    }
    // Oversized maps are split so that no single query binds more parameters than the limit. With
    // a limit of 999 and 2,100 keys, the loop fetches 999 keys, then 999 more, and the final 102
    // are fetched after the loop.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one query: fetch in chunks of at most MAX_BIND_PARAMETER_CNT.
      ArrayMap<String, ArrayList<Attachment>> _fetchingMap = new ArrayMap<String, ArrayList<Attachment>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _fetchingMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is fetched by recursion; because it holds exactly the limit, that call
        // takes the single-query path below. A fresh map is then started for the next chunk.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipAttachmentAsinvolvdSdkDataModelsAttachment(_fetchingMap);
          _fetchingMap = new ArrayMap<String, ArrayList<Attachment>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the last partial chunk; it is skipped when the key count is an exact multiple of
      // the limit.
      if (_tmpIndex > 0) {
        __fetchRelationshipAttachmentAsinvolvdSdkDataModelsAttachment(_fetchingMap);
      }
      return;
    }
    // Builds one placeholder per key, so for example three keys give WHERE appId IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`appId`,`name`,`url`,`type`,`isPublic` FROM `Attachment` WHERE `appId` IN (");
    final int _inputSize = __mapKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the placeholder count, and keys bind in the key set's iteration
    // order from index 1.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // There is no transaction of its own: both callers run this inside theirs.
    final Cursor _cursor = __db.query(_stmt);
    try {
      final int _itemKeyIndex = _cursor.getColumnIndex("appId");
      // If the appId column is absent from the result, the method returns and the lists stay as
      // they are.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAppId = _cursor.getColumnIndexOrThrow("appId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfIsPublic = _cursor.getColumnIndexOrThrow("isPublic");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Each row is matched to its list by appId; a row whose key is not in this map is
          // skipped.
          final ArrayList<Attachment> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Attachment _item_1;
            _item_1 = new Attachment();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item_1.id = _tmpId;
            final String _tmpAppId;
            _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
            _item_1.appId = _tmpAppId;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item_1.name = _tmpName;
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item_1.url = _tmpUrl;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _item_1.setType(BugReportConverters.toAttachmentType(_tmp));
            final boolean _tmpIsPublic;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPublic);
            // isPublic is stored as an integer, and any nonzero value reads as true, so 1 gives
            // true and 0 gives false.
            _tmpIsPublic = _tmp_1 != 0;
            _item_1.setPublic(_tmpIsPublic);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each list in the map with the BugVote rows whose reportId equals that list's key. It
   * uses the same empty-map return, chunking and in-place appending as the attachment fetch.
   */
  private void __fetchRelationshipVotesAsinvolvdSdkDataModelsBugVote(
      final ArrayMap<String, ArrayList<BugVote>> _map) {
    final Set<String> __mapKeys = _map.keySet();
    if (__mapKeys.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one query: fetch in chunks of at most MAX_BIND_PARAMETER_CNT.
      ArrayMap<String, ArrayList<BugVote>> _fetchingMap = new ArrayMap<String, ArrayList<BugVote>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _fetchingMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipVotesAsinvolvdSdkDataModelsBugVote(_fetchingMap);
          _fetchingMap = new ArrayMap<String, ArrayList<BugVote>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipVotesAsinvolvdSdkDataModelsBugVote(_fetchingMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Votes are matched on reportId, unlike attachments, which are matched on appId.
    _stringBuilder.append("SELECT `id`,`appId`,`reportId`,`userId`,`votedUp` FROM `BugVote` WHERE `reportId` IN (");
    final int _inputSize = __mapKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_stmt);
    try {
      // If the reportId column is missing, the method returns and the vote lists stay as they are.
      final int _itemKeyIndex = _cursor.getColumnIndex("reportId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAppId = _cursor.getColumnIndexOrThrow("appId");
      final int _cursorIndexOfReportId = _cursor.getColumnIndexOrThrow("reportId");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfVotedUp = _cursor.getColumnIndexOrThrow("votedUp");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<BugVote> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final BugVote _item_1;
            _item_1 = new BugVote();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final String _tmpAppId;
            _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
            _item_1.setAppId(_tmpAppId);
            final String _tmpReportId;
            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            _item_1.setReportId(_tmpReportId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item_1.setUserId(_tmpUserId);
            final Boolean _tmpVotedUp;
            final Integer _tmp;
            // votedUp keeps three states: a NULL column gives null, 0 gives false and any other
            // integer gives true.
            if (_cursor.isNull(_cursorIndexOfVotedUp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfVotedUp);
            }
            if (_tmp == null) {
              _tmpVotedUp = null;
            } else {
              _tmpVotedUp = _tmp != 0;
            }
            _item_1.setVotedUp(_tmpVotedUp);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
