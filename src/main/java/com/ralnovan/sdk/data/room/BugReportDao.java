/*
 * Declares bug-report storage: find details by id, insert one report or a list with long results,
 * and observe all reports as a Flowable.
 */
package com.ralnovan.sdk.data.room;

import com.ralnovan.sdk.data.models.BugReport;
import com.ralnovan.sdk.data.detail.BugReportDetails;

import java.util.List;

public interface BugReportDao {
    BugReportDetails findById(String id);

    long insert(BugReport bugReport);

    long[] insertAll(List<BugReport> bugReportList);

    io.reactivex.Flowable<List<BugReportDetails>> getAll();
}
