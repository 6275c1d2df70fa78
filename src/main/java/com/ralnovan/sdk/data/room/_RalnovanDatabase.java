package com.ralnovan.sdk.data.room;

import androidx.room.RoomDatabase;

/**
 * _RalnovanDatabase_Impl implements each accessor, lazily building and caching one DAO per
 * database.
 */
public abstract class _RalnovanDatabase extends RoomDatabase {
    public abstract BugVoteDao bugVoteDao();
    public abstract BugReportDao bugReportDao();
    public abstract FeatureRequestDao featureRequestDao();
    public abstract FeatureVoteDao voteDao();
}
