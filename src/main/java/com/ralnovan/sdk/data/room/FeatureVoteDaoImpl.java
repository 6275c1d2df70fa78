/*
 * Writes single FeatureVote rows through an INSERT OR REPLACE adapter, run inside a transaction
 * that commits only when the insert succeeds. The nullable votedUp flag is stored as NULL, 0 or 1.
 * The class also prepares a reusable statement that deletes every vote for one reportId.
 */
package com.ralnovan.sdk.data.room;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralnovan.sdk.data.models.FeatureVote;

public final class FeatureVoteDaoImpl implements FeatureVoteDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertAdapter;
    /**
     * The DELETE it builds takes one parameter, the reportId, and removes every vote row for that
     * report.
     */
    private final SharedSQLiteStatement deleteStatement;

    public FeatureVoteDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<FeatureVote>(database) {
            @Override
            public String createQuery() {
                // A vote that conflicts with an existing key replaces the stored row.
                return "INSERT OR REPLACE INTO `FeatureVote`(`id`,`appId`,`reportId`,`userId`,`votedUp`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statelement, FeatureVote entity) {
                // Android's bindString rejects null, so each nullable text field is bound as NULL
                // explicitly.
                if (entity.getId() == null) {
                    statelement.bindNull(1);
                } else {
                    statelement.bindString(1, entity.getId());
                }
                if (entity.getAppId() == null) {
                    statelement.bindNull(2);
                } else {
                    statelement.bindString(2, entity.getAppId());
                }
                if (entity.getReportId() == null) {
                    statelement.bindNull(3);
                } else {
                    statelement.bindString(3, entity.getReportId());
                }
                if (entity.getUserId() == null) {
                    statelement.bindNull(4);
                } else {
                    statelement.bindString(4, entity.getUserId());
                }
                // votedUp maps true to 1, false to 0 and null to NULL, which is the encoding
                // FeatureRequestDaoImpl.loadVotes reads back.
                Integer _tmp = null;
                if (entity.getVotedUp() != null) {
                    _tmp = Integer.valueOf(entity.getVotedUp().booleanValue() ? 1 : 0);
                }
                if (_tmp == null) {
                    statelement.bindNull(5);
                } else {
                    statelement.bindLong(5, _tmp.intValue());
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM featureVote WHERE reportId = ?";
            }
        };
    }

    @Override
    public long insert(FeatureVote vote) {
        // The transaction is marked successful only after the insert returns; otherwise
        // endTransaction rolls it back.
        this.database.beginTransaction();
        try {
            // Returns the row id of the inserted or replacing row.
            long returnValue = this.insertAdapter.insertAndReturnId(vote);
            this.database.setTransactionSuccessful();
            return returnValue;
        } finally {
            this.database.endTransaction();
        }
    }
}
