/*
 * A bug report on BaseReport, with a nullable reason and a status that starts at PENDING_APPROVAL.
 * Jackson does not see the status enum; it moves as the string property "status" and goes through
 * Converters in both directions. The report's name is its title.
 */
package com.ralnovan.sdk.data.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralnovan.sdk.data.Converters;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class BugReport extends BaseReport {
    public static final Companion Companion = new Companion(null);
    private String reason;
    @JsonIgnore
    private Status status = Status.PENDING_APPROVAL;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    @JsonIgnore
    public String getName() {
        return getTitle();
    }

    public final String getReason() {
        return this.reason;
    }

    @JsonIgnore
    public final Status getStatus() {
        return this.status;
    }

    @JsonProperty("status")
    public final String get_status() {
        String reportStatusToString = Converters.reportStatusToString(getStatus());
        Intrinsics.checkExpressionValueIsNotNull(reportStatusToString, "Converters.reportStatusToString(getStatus())");
        return reportStatusToString;
    }

    public final void setReason(String reason) {
        this.reason = reason;
    }

    @JsonIgnore
    public final void setStatus(Status status) {
        Intrinsics.checkParameterIsNotNull(status, "status");
        this.status = status;
    }

    @JsonProperty("status")
    public final void set_status(String status) {
        Intrinsics.checkParameterIsNotNull(status, "status");
        Status stringToReportStatus = Converters.stringToReportStatus(status);
        Intrinsics.checkExpressionValueIsNotNull(stringToReportStatus, "Converters.stringToReportStatus(status)");
        this.status = stringToReportStatus;
    }

    public BugReport(String packageName, String title, String description) {
        super(packageName, title, description);
        Intrinsics.checkParameterIsNotNull(packageName, "packageName");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(description, "description");
    }

    /**
     * No-argument form, usable by Jackson; the fields keep their initial values, so status is
     * PENDING_APPROVAL and reason is null.
     */
    public BugReport() {
    }
}
