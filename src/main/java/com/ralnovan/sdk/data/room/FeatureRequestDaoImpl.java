/*
 * Stores FeatureRequest rows and reads them back as FeatureRequestDetails, each with its
 * attachments and votes attached. Writes go through an insert adapter whose statement is INSERT OR
 * REPLACE, inside a transaction, with BugReportConverters turning the status and list fields into
 * text. findAll and findById read the parent rows first and give each row with an id an empty
 * attachment list and an empty vote list, kept in two maps keyed by that id. loadAttachments and
 * loadVotes then fill those same list objects with batched IN queries. All of this runs inside one
 * transaction, so parents and children are read from the same database state.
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
import com.ralnovan.sdk.data.detail.FeatureRequestDetails;
import com.ralnovan.sdk.data.models.Attachment;
import com.ralnovan.sdk.data.models.FeatureRequest;
import com.ralnovan.sdk.data.models.FeatureVote;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Every adapter and query below runs on the one database handle passed to the constructor.
 */
public final class FeatureRequestDaoImpl implements FeatureRequestDao {
    /**
     * Builds a delete that matches a FeatureRequest by its id column only; the other fields of the
     * entity play no part.
     */
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    private final RoomDatabase database;
    /**
     * Binds the twelve FeatureRequest columns in the order named in the INSERT text, so a column
     * added to the query needs a matching bind index.
     */
    private final EntityInsertionAdapter insertAdapter;

    public FeatureRequestDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<FeatureRequest>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that conflicts with an existing key overwrite it instead
                // of failing the insert.
                return "INSERT OR REPLACE INTO `FeatureRequest`(`packageName`,`title`,`status`,`id`,`description`,`upvotes`,`downvotes`,`deployedInBuild`,`submittedBy`,`followerList`,`appVersionsAffected`,`appDevicesAffected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statelement, FeatureRequest entity) {
                // Android's bindString rejects null, so each nullable text field takes an explicit
                // bindNull branch at the same index.
                if (entity.packageName == null) {
                    statelement.bindNull(1);
                } else {
                    statelement.bindString(1, entity.packageName);
                }
                if (entity.title == null) {
                    statelement.bindNull(2);
                } else {
                    statelement.bindString(2, entity.title);
                }
                // The status is stored as text; when the converter returns null, the column is
                // written as NULL.
                String fromStatus = BugReportConverters.fromStatus(entity.getStatus());
                if (fromStatus == null) {
                    statelement.bindNull(3);
                } else {
                    statelement.bindString(3, fromStatus);
                }
                if (entity.getId() == null) {
                    statelement.bindNull(4);
                } else {
                    statelement.bindString(4, entity.getId());
                }
                if (entity.getDescription() == null) {
                    statelement.bindNull(5);
                } else {
                    statelement.bindString(5, entity.getDescription());
                }
                // The vote counts have no null branch and are always written as integers.
                statelement.bindLong(6, entity.getUpvotes());
                statelement.bindLong(7, entity.getDownvotes());
                if (entity.getDeployedInBuild() == null) {
                    statelement.bindNull(8);
                } else {
                    statelement.bindString(8, entity.getDeployedInBuild());
                }
                if (entity.getSubmittedBy() == null) {
                    statelement.bindNull(9);
                } else {
                    statelement.bindString(9, entity.getSubmittedBy());
                }
                // Each of the three list fields is flattened by its converter into one text
                // column, and a null result is written as NULL.
                String fromFollowers = BugReportConverters.fromFollowerList(entity.getFollowerList());
                if (fromFollowers == null) {
                    statelement.bindNull(10);
                } else {
                    statelement.bindString(10, fromFollowers);
                }
                String fromVersions = BugReportConverters.fromAppVersions(entity.getAppVersionsAffected());
                if (fromVersions == null) {
                    statelement.bindNull(11);
                } else {
                    statelement.bindString(11, fromVersions);
                }
                String fromDevices = BugReportConverters.fromAppDevices(entity.getAppDevicesAffected());
                if (fromDevices == null) {
                    statelement.bindNull(12);
                } else {
                    statelement.bindString(12, fromDevices);
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<FeatureRequest>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `FeatureRequest` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statelement, FeatureRequest entity) {
                // A null id binds NULL, and `id = NULL` is never true in SQL, so such an entity
                // deletes nothing.
                if (entity.getId() == null) {
                    statelement.bindNull(1);
                } else {
                    statelement.bindString(1, entity.getId());
                }
            }
        };
    }

    @Override
    public long[] insertAll(List<FeatureRequest> reports) {
        // Wrapping the batch in one transaction means a failure on any element leaves none of the
        // list written.
        this.database.beginTransaction();
        try {
            // The returned array holds one row id per input entity, in input order; a list of
            // three gives an array of length three.
            long[] returnValue = this.insertAdapter.insertAndReturnIdsArray(reports);
            // Success is marked only after the insert returns; if it throws, endTransaction in the
            // finally block rolls the transaction back.
            this.database.setTransactionSuccessful();
            return returnValue;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long insert(FeatureRequest report) {
        // Same transaction pattern as insertAll, for a single entity.
        this.database.beginTransaction();
        try {
            long returnValue = this.insertAdapter.insertAndReturnId(report);
            this.database.setTransactionSuccessful();
            return returnValue;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public io.reactivex.Flowable<List<FeatureRequestDetails>> findAll() {
        // The statement has no parameters and is acquired once, then reused on every re-run of the
        // callable below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM featureRequest", 0);
        // The Flowable runs the callable again whenever any of the three listed tables changes, so
        // a new vote or attachment re-emits the whole list.
        return RxRoom.createFlowable(this.database, new String[]{"Attachment", "FeatureVote", "featureRequest"}, new Callable<List<FeatureRequestDetails>>() {
            @Override
            public List<FeatureRequestDetails> call() throws Exception {
                // The transaction keeps the parent query and the two child queries on one
                // consistent database state.
                FeatureRequestDaoImpl.this.database.beginTransaction();
                try {
                    Cursor _cursor = FeatureRequestDaoImpl.this.database.query(_statement);
                    try {
                        // Both maps are keyed by request id, and their value lists are the same
                        // objects handed to the details, so filling them later fills the results.
                        ArrayMap<String, ArrayList<Attachment>> _collectionAttachment = new ArrayMap<>();
                        ArrayMap<String, ArrayList<FeatureVote>> _collectionVotes = new ArrayMap<>();
                        // Column positions are resolved once by name before the loop;
                        // getColumnIndexOrThrow fails the whole read if a column is missing.
                        int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("packageName");
                        int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                        int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                        int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                        int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                        int _cursorIndexOfUpvotes = _cursor.getColumnIndexOrThrow("upvotes");
                        int _cursorIndexOfDownvotes = _cursor.getColumnIndexOrThrow("downvotes");
                        int _cursorIndexOfDeployedInBuild = _cursor.getColumnIndexOrThrow("deployedInBuild");
                        int _cursorIndexOfSubmittedBy = _cursor.getColumnIndexOrThrow("submittedBy");
                        int _cursorIndexOfFollowerList = _cursor.getColumnIndexOrThrow("followerList");
                        int _cursorIndexOfAppVersionsAffected = _cursor.getColumnIndexOrThrow("appVersionsAffected");
                        int _cursorIndexOfAppDevicesAffected = _cursor.getColumnIndexOrThrow("appDevicesAffected");
                        // getCount presizes the list to the number of parent rows.
                        List<FeatureRequestDetails> _result = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            FeatureRequestDetails _item = new FeatureRequestDetails();
                            _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
                            _item.title = _cursor.getString(_cursorIndexOfTitle);
                            // Status text is turned back into its value by the converter; the list
                            // columns below are decoded the same way.
                            _item.setStatus(BugReportConverters.toStatus(_cursor.getString(_cursorIndexOfStatus)));
                            _item.setId(_cursor.getString(_cursorIndexOfId));
                            _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
                            _item.setUpvotes(_cursor.getInt(_cursorIndexOfUpvotes));
                            _item.setDownvotes(_cursor.getInt(_cursorIndexOfDownvotes));
                            _item.setDeployedInBuild(_cursor.getString(_cursorIndexOfDeployedInBuild));
                            _item.setSubmittedBy(_cursor.getString(_cursorIndexOfSubmittedBy));
                            _item.setFollowerList(BugReportConverters.toFollowerList(_cursor.getString(_cursorIndexOfFollowerList)));
                            _item.setAppVersionsAffected(BugReportConverters.toAppVersions(_cursor.getString(_cursorIndexOfAppVersionsAffected)));
                            _item.setAppDevicesAffected(BugReportConverters.toAppDevices(_cursor.getString(_cursorIndexOfAppDevicesAffected)));
                            // A row with a NULL id gets no attachment or vote list set here, and
                            // it adds no key to either map.
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                String key = _cursor.getString(_cursorIndexOfId);
                                // If the same id appears twice, the existing list is reused, so
                                // both details share one list and that id is bound only once in
                                // the child query.
                                ArrayList<Attachment> _tmpRelation = _collectionAttachment.get(key);
                                if (_tmpRelation == null) {
                                    _tmpRelation = new ArrayList<>();
                                    _collectionAttachment.put(key, _tmpRelation);
                                }
                                _item.setAttachments(_tmpRelation);
                            }
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                String key2 = _cursor.getString(_cursorIndexOfId);
                                ArrayList<FeatureVote> _tmpRelation2 = _collectionVotes.get(key2);
                                if (_tmpRelation2 == null) {
                                    _tmpRelation2 = new ArrayList<>();
                                    _collectionVotes.put(key2, _tmpRelation2);
                                }
                                _item.setVotes(_tmpRelation2);
                            }
                            _result.add(_item);
                        }
                        // The child lookups run only after the loop, once every id is in the maps,
                        // and they must finish before the transaction is marked successful.
                        FeatureRequestDaoImpl.this.loadAttachments(_collectionAttachment);
                        FeatureRequestDaoImpl.this.loadVotes(_collectionVotes);
                        FeatureRequestDaoImpl.this.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor is closed before the transaction ends, whether or not the
                        // read threw.
                        _cursor.close();
                    }
                } finally {
                    FeatureRequestDaoImpl.this.database.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                // Because every re-run queries this same statement, it goes back to the pool only
                // when the callable itself is finalized.
                _statement.release();
            }
        });
    }

    @Override
    public FeatureRequestDetails findById(String id) {
        FeatureRequestDetails _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM featureRequest WHERE id = ? LIMIT 1", 1);
        // A null id binds NULL, and `id = NULL` matches nothing, so the method returns null.
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        this.database.beginTransaction();
        try {
            Cursor _cursor = this.database.query(_statement);
            try {
                ArrayMap<String, ArrayList<Attachment>> _collectionAttachment = new ArrayMap<>();
                ArrayMap<String, ArrayList<FeatureVote>> _collectionVotes = new ArrayMap<>();
                int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("packageName");
                int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                int _cursorIndexOfUpvotes = _cursor.getColumnIndexOrThrow("upvotes");
                int _cursorIndexOfDownvotes = _cursor.getColumnIndexOrThrow("downvotes");
                int _cursorIndexOfDeployedInBuild = _cursor.getColumnIndexOrThrow("deployedInBuild");
                int _cursorIndexOfSubmittedBy = _cursor.getColumnIndexOrThrow("submittedBy");
                int _cursorIndexOfFollowerList = _cursor.getColumnIndexOrThrow("followerList");
                int _cursorIndexOfAppVersionsAffected = _cursor.getColumnIndexOrThrow("appVersionsAffected");
                int _cursorIndexOfAppDevicesAffected = _cursor.getColumnIndexOrThrow("appDevicesAffected");
                // With no matching row, the result stays null and both maps stay empty.
                if (_cursor.moveToFirst()) {
                    _result = new FeatureRequestDetails();
                    _result.packageName = _cursor.getString(_cursorIndexOfPackageName);
                    _result.title = _cursor.getString(_cursorIndexOfTitle);
                    _result.setStatus(BugReportConverters.toStatus(_cursor.getString(_cursorIndexOfStatus)));
                    _result.setId(_cursor.getString(_cursorIndexOfId));
                    _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
                    _result.setUpvotes(_cursor.getInt(_cursorIndexOfUpvotes));
                    _result.setDownvotes(_cursor.getInt(_cursorIndexOfDownvotes));
                    _result.setDeployedInBuild(_cursor.getString(_cursorIndexOfDeployedInBuild));
                    _result.setSubmittedBy(_cursor.getString(_cursorIndexOfSubmittedBy));
                    _result.setFollowerList(BugReportConverters.toFollowerList(_cursor.getString(_cursorIndexOfFollowerList)));
                    _result.setAppVersionsAffected(BugReportConverters.toAppVersions(_cursor.getString(_cursorIndexOfAppVersionsAffected)));
                    _result.setAppDevicesAffected(BugReportConverters.toAppDevices(_cursor.getString(_cursorIndexOfAppDevicesAffected)));
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        String key = _cursor.getString(_cursorIndexOfId);
                        ArrayList<Attachment> _tmpRelation = _collectionAttachment.get(key);
                        if (_tmpRelation == null) {
                            _tmpRelation = new ArrayList<>();
                            _collectionAttachment.put(key, _tmpRelation);
                        }
                        _result.setAttachments(_tmpRelation);
                    }
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        String key2 = _cursor.getString(_cursorIndexOfId);
                        ArrayList<FeatureVote> _tmpRelation2 = _collectionVotes.get(key2);
                        if (_tmpRelation2 == null) {
                            _tmpRelation2 = new ArrayList<>();
                            _collectionVotes.put(key2, _tmpRelation2);
                        }
                        _result.setVotes(_tmpRelation2);
                    }
                } else {
                    _result = null;
                }
                // The loads run even when the result is null; each returns at once on an empty
                // map.
                loadAttachments(_collectionAttachment);
                loadVotes(_collectionVotes);
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                // This statement is used for a single query, so it is released here, unlike the
                // one in findAll.
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Fills each list in the map with the Attachment rows whose appId equals that list's key; keys
     * with no matching rows keep an empty list.
     */
    private void loadAttachments(ArrayMap<String, ArrayList<Attachment>> _map) {
        Set<String> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        // Above 999 keys, the map is split so that no single query binds more than 999 parameters.
        // For 2500 keys, the recursive calls get 999, 999 and 502 keys, and each takes the direct
        // path below.
        if (_map.size() > 999) {
            // Load in chunks of 999 keys
            ArrayMap<String, ArrayList<Attachment>> _tmpInnerMap = new ArrayMap<>(999);
            int _map_index = 0;
            int _tmpInnerIndex = 0;
            int _limit = _map.size();
            while (_map_index < _limit) {
                // The chunk maps hold the same list objects as the outer map, so rows loaded per
                // chunk land in the lists already set on the details.
                _tmpInnerMap.put(_map.keyAt(_map_index), _map.valueAt(_map_index));
                _map_index++;
                _tmpInnerIndex++;
                if (_tmpInnerIndex == 999) {
                    loadAttachments(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(999);
                    _tmpInnerIndex = 0;
                }
            }
            // Flushes the last partial chunk. When the key count is an exact multiple of 999,
            // nothing is left over and the method just returns.
            if (_tmpInnerIndex > 0) {
                loadAttachments(_tmpInnerMap);
                return;
            }
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Attachments are linked to a feature request by their appId column matching the request's
        // id.
        _stringBuilder.append("SELECT `id`,`appId`,`name`,`url`,`type`,`isPublic` FROM `Attachment` WHERE `appId` IN (");
        int _inputSize = _keySet.size();
        // One placeholder is added per key, and the binds that follow fill them from index 1 in
        // the key set's iteration order.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
        int _argIndex = 1;
        for (String item : _keySet) {
            if (item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, item);
            }
            _argIndex++;
        }
        Cursor _cursor = this.database.query(_stmt);
        try {
            // getColumnIndex returns -1 instead of throwing; in that case every list is left
            // empty.
            int _itemKeyIndex = _cursor.getColumnIndex("appId");
            if (_itemKeyIndex == -1) {
                return;
            }
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfAppId = _cursor.getColumnIndexOrThrow("appId");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfIsPublic = _cursor.getColumnIndexOrThrow("isPublic");
            while (_cursor.moveToNext()) {
                // Rows with a NULL appId, or with an appId not among the keys, are skipped.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    ArrayList<Attachment> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
                    if (_tmpRelation != null) {
                        Attachment _item = new Attachment();
                        _item.id = _cursor.getString(_cursorIndexOfId);
                        _item.appId = _cursor.getString(_cursorIndexOfAppId);
                        _item.name = _cursor.getString(_cursorIndexOfName);
                        _item.url = _cursor.getString(_cursorIndexOfUrl);
                        _item.setType(BugReportConverters.toAttachmentType(_cursor.getString(_cursorIndexOfType)));
                        // An isPublic value of 0 gives false and any other integer gives true.
                        boolean z = true;
                        if (_cursor.getInt(_cursorIndexOfIsPublic) == 0) {
                            z = false;
                        }
                        _item.setPublic(z);
                        _tmpRelation.add(_item);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each list in the map with the FeatureVote rows whose reportId equals its key, using
     * the same chunking and shared-list scheme as loadAttachments.
     */
    private void loadVotes(ArrayMap<String, ArrayList<FeatureVote>> _map) {
        Set<String> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // Load in chunks of 999 keys
            ArrayMap<String, ArrayList<FeatureVote>> _tmpInnerMap = new ArrayMap<>(999);
            int _map_index = 0;
            int _tmpInnerIndex = 0;
            int _limit = _map.size();
            while (_map_index < _limit) {
                _tmpInnerMap.put(_map.keyAt(_map_index), _map.valueAt(_map_index));
                _map_index++;
                _tmpInnerIndex++;
                if (_tmpInnerIndex == 999) {
                    loadVotes(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(999);
                    _tmpInnerIndex = 0;
                }
            }
            if (_tmpInnerIndex > 0) {
                loadVotes(_tmpInnerMap);
                return;
            }
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Votes are linked to a feature request through their reportId column.
        _stringBuilder.append("SELECT `id`,`appId`,`reportId`,`userId`,`votedUp` FROM `FeatureVote` WHERE `reportId` IN (");
        int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
        int _argIndex = 1;
        for (String item : _keySet) {
            if (item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, item);
            }
            _argIndex++;
        }
        Cursor _cursor = this.database.query(_stmt);
        try {
            // A missing reportId column leaves every vote list empty.
            int _itemKeyIndex = _cursor.getColumnIndex("reportId");
            if (_itemKeyIndex == -1) {
                return;
            }
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfAppId = _cursor.getColumnIndexOrThrow("appId");
            int _cursorIndexOfReportId = _cursor.getColumnIndexOrThrow("reportId");
            int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            int _cursorIndexOfVotedUp = _cursor.getColumnIndexOrThrow("votedUp");
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    ArrayList<FeatureVote> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
                    if (_tmpRelation != null) {
                        FeatureVote _item = new FeatureVote();
                        _item.setId(_cursor.getString(_cursorIndexOfId));
                        _item.setAppId(_cursor.getString(_cursorIndexOfAppId));
                        _item.setReportId(_cursor.getString(_cursorIndexOfReportId));
                        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
                        // votedUp has three states: NULL becomes a null Boolean, 0 becomes false
                        // and any other integer becomes true.
                        Boolean _tmp = null;
                        Integer _tmp2 = null;
                        if (!_cursor.isNull(_cursorIndexOfVotedUp)) {
                            _tmp2 = Integer.valueOf(_cursor.getInt(_cursorIndexOfVotedUp));
                        }
                        if (_tmp2 != null) {
                            _tmp = Boolean.valueOf(_tmp2.intValue() != 0);
                        }
                        _item.setVotedUp(_tmp);
                        _tmpRelation.add(_item);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
