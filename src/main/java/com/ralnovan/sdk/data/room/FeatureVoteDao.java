/*
 * Declares the write operation that stores a single FeatureVote.
 */
package com.ralnovan.sdk.data.room;

import com.ralnovan.sdk.data.models.FeatureVote;

public interface FeatureVoteDao {
    long insert(FeatureVote vote);
}
