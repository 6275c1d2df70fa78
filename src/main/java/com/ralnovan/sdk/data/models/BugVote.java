/*
 * A vote on a bug report; bugReportId fills BaseVote's reportId, and the vote id starts empty.
 */
package com.ralnovan.sdk.data.models;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class BugVote extends BaseVote {
    public BugVote(String appId, String bugReportId, String userId, Boolean votedUp) {
        super("", appId, bugReportId, userId, votedUp);
        Intrinsics.checkParameterIsNotNull(appId, "appId");
        Intrinsics.checkParameterIsNotNull(bugReportId, "bugReportId");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
    }

    /**
     * Bit 8 of mask replaces votedUp with true.
     */
    public /* synthetic */ BugVote(String appId, String bugReportId, String userId, Boolean votedUp, int mask, DefaultConstructorMarker marker) {
        this(appId, bugReportId, userId, (mask & 8) != 0 ? Boolean.valueOf(true) : votedUp);
    }

    /**
     * Empty ids, and mask 8 gives votedUp true.
     */
    public BugVote() {
        this("", "", "", null, 8, null);
    }
}
