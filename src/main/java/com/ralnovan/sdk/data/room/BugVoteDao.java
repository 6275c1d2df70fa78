/*
 * Declares the single write operation for storing a bug vote.
 */
package com.ralnovan.sdk.data.room;

import com.ralnovan.sdk.data.models.BugVote;

public interface BugVoteDao {

    long insert(BugVote vote);
}
