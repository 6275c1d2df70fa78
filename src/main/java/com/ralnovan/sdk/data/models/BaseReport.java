/*
 * Shared state of bug reports and feature requests, stored by Room and mapped by Jackson, which
 * skips any unknown JSON keys. The three lists start empty, and their setters accept any list,
 * null included. Identity rests on the id alone: reports with equal non-null ids are equal
 * whatever their other fields, and a report without an id equals only itself.
 */
package com.ralnovan.sdk.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fendetix.radicallyreusable.base.Named;
import com.ralnovan.AppResources;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields shared by bug reports and feature requests, as stored in Room and sent as JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class BaseReport implements Named {
    /**
     * packageName and title are public, unlike the others, so they can be set directly as well as
     * read through getTitle or getName.
     */
    public String packageName;
    public String title;
    private String id;
    private String description;
    private int upvotes;
    private int downvotes;
    private String deployedInBuild;
    private String submittedBy;
    /**
     * Starts empty so that a newly built report serializes an empty array rather than null.
     */
    private List<String> followerList = new ArrayList<>();
    private List<AppVersion> appVersionsAffected = new ArrayList<>();
    private List<Device> appDevicesAffected = new ArrayList<>();

    /**
     * Holds a single constant, PENDING_APPROVAL, which is also what BugReportConverters reads a
     * null status column as.
     */
    public enum Status {
        PENDING_APPROVAL(AppResources.StringResources.status_pending_approval);

        private final int labelResId;

        /**
         * Each constant carries a string resource for its label, which getLabelResId returns.
         */
        Status(int labelResId) {
            this.labelResId = labelResId;
        }

        public int getLabelResId() {
            return labelResId;
        }
    }

    /**
     * A no-argument constructor, which lets the report be built with no values set.
     */
    public BaseReport() {
    }

    /**
     * The id stays null until setId, and until then equals falls back to identity.
     */
    public BaseReport(String packageName, String title, String description) {
        this.packageName = packageName;
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the same field as getTitle.
     */
    @Override
    public String getName() {
        return title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getUpvotes() {
        return upvotes;
    }

    public void setUpvotes(int upvotes) {
        this.upvotes = upvotes;
    }

    public int getDownvotes() {
        return downvotes;
    }

    public void setDownvotes(int downvotes) {
        this.downvotes = downvotes;
    }

    public String getDeployedInBuild() {
        return deployedInBuild;
    }

    public void setDeployedInBuild(String deployedInBuild) {
        this.deployedInBuild = deployedInBuild;
    }

    public String getSubmittedBy() {
        return submittedBy;
    }

    public void setSubmittedBy(String submittedBy) {
        this.submittedBy = submittedBy;
    }

    public List<String> getFollowerList() {
        return followerList;
    }

    public void setFollowerList(List<String> followerList) {
        this.followerList = followerList;
    }

    public List<AppVersion> getAppVersionsAffected() {
        return appVersionsAffected;
    }

    public void setAppVersionsAffected(List<AppVersion> appVersionsAffected) {
        this.appVersionsAffected = appVersionsAffected;
    }

    public List<Device> getAppDevicesAffected() {
        return appDevicesAffected;
    }

    public void setAppDevicesAffected(List<Device> appDevicesAffected) {
        this.appDevicesAffected = appDevicesAffected;
    }

    /** Reports are the same report when their ids are. */
    @Override
    public boolean equals(Object other) {
        // && binds tighter than ||, so this reads as this == other || (instanceof && id != null &&
        // same id). The check is against BaseReport, so a bug report and a feature request with id
        // "7" are equal.
        return other == this || other instanceof BaseReport && id != null && id.equals(((BaseReport) other).id);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids give equal hashes, and every report without an id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }
}
