/*
 * Base for votes on a report: one user's up or down vote, tied to an app and a report by id, with
 * unknown JSON fields skipped during binding. Equality and hashing use only reportId, so votes by
 * different users on the same report are equal. A vote also equals a String that matches its
 * report id.
 */
package com.ralnovan.sdk.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class BaseVote {
    public static final Companion Companion = new Companion(null);
    private String appId;
    private String id;
    private String reportId;
    private String userId;
    private Boolean votedUp;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @JsonProperty("id")
    public final String getId() {
        return this.id;
    }

    public String getUserId() {
        return this.userId;
    }

    public Boolean getVotedUp() {
        return this.votedUp;
    }

    public String getAppId() {
        return this.appId;
    }

    @JsonProperty("id")
    public final void setId(String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        this.id = id;
    }

    public void setUserId(String userId) {
        Intrinsics.checkParameterIsNotNull(userId, "<set-?>");
        this.userId = userId;
    }

    public void setVotedUp(Boolean votedUp) {
        this.votedUp = votedUp;
    }

    public void setAppId(String appId) {
        Intrinsics.checkParameterIsNotNull(appId, "<set-?>");
        this.appId = appId;
    }

    public String getReportId() {
        return this.reportId;
    }

    public void setReportId(String reportId) {
        Intrinsics.checkParameterIsNotNull(reportId, "<set-?>");
        this.reportId = reportId;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof String)) {
            if (!(obj instanceof BaseVote)) {
                return super.equals(obj);
            }
            if (!Intrinsics.areEqual((Object) getReportId(), (Object) ((BaseVote) obj).getReportId())) {
                return false;
            }
            return true;
        } else if (!Intrinsics.areEqual((Object) getReportId(), obj)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Hashes only reportId to stay consistent with equals; a null reportId hashes to 0.
        String reportId = getReportId();
        return reportId != null ? reportId.hashCode() : 0;
    }

    /**
     * All four ids must be non-null, while votedUp may be null.
     */
    public BaseVote(String id, String appId, String reportId, String userId, Boolean votedUp) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(appId, "appId");
        Intrinsics.checkParameterIsNotNull(reportId, "reportId");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        this.id = id;
        this.appId = appId;
        this.reportId = reportId;
        this.userId = userId;
        this.votedUp = votedUp;
    }

    /**
     * When bit 16 of mask is set, votedUp becomes true whatever value was passed.
     */
    public /* synthetic */ BaseVote(String id, String appId, String reportId, String userId, Boolean votedUp, int mask, DefaultConstructorMarker marker) {
        this(id, appId, reportId, userId, (mask & 16) != 0 ? Boolean.valueOf(true) : votedUp);
    }

    /**
     * Blank vote with every id empty; mask 16 makes votedUp true.
     */
    public BaseVote() {
        this("", "", "", "", null, 16, null);
    }
}
