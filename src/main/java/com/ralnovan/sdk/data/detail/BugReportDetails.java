/*
 * Extends a bug report with lists of attachments and votes, which start empty and are replaced
 * whole through the setters; getFirstVotedUp looks only at the vote at index 0.
 */
package com.ralnovan.sdk.data.detail;

import com.ralnovan.sdk.data.models.Attachment;
import com.ralnovan.sdk.data.models.BugReport;
import com.ralnovan.sdk.data.models.BugVote;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BugReportDetails extends BugReport {
    private List<Attachment> attachments = new ArrayList();
    private List<BugVote> votes = new ArrayList();

    public final List<BugVote> getVotes() {
        return votes;
    }

    public final void setAttachments(List<Attachment> attachments) {
        // Null is rejected with an exception, so neither list is ever null, and the list passed in
        // is stored directly.
        Intrinsics.checkParameterIsNotNull(attachments, "<set-?>");
        this.attachments = attachments;
    }

    /**
     * Returns null when there are no votes (isEmpty() ^ true is just !isEmpty()); otherwise
     * returns the first vote's votedUp, which can itself be null.
     */
    public final Boolean getFirstVotedUp() {
        return votes.isEmpty() ^ true ? ((BugVote) votes.get(0)).getVotedUp() : null;
    }

    public final void setVotes(List<BugVote> votes) {
        Intrinsics.checkParameterIsNotNull(votes, "<set-?>");
        this.votes = votes;
    }
}
