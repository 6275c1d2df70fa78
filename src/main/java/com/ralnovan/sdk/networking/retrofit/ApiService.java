/*
 * Declares the reporter server's HTTP calls, which Retrofit turns into requests returning RxJava
 * streams. Bug reports and feature requests each have three calls: a paged list, a submit that
 * posts the model as the body and returns the saved model, and a vote post.
 */
package com.ralnovan.sdk.networking.retrofit;

import com.ralnovan.sdk.data.detail.BugReportDetails;
import com.ralnovan.sdk.data.detail.FeatureRequestDetails;
import com.ralnovan.sdk.data.models.BugReport;
import com.ralnovan.sdk.data.models.BugVote;
import com.ralnovan.sdk.data.models.FeatureRequest;
import com.ralnovan.sdk.data.models.FeatureVote;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The reporter server's endpoints. Lists take an optional status, the id to continue after and a
 * page size.
 */
public interface ApiService {

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null status or from id drops
     * that key; limit is always sent.
     */
    @GET("bugReports")
    Single<List<BugReportDetails>> getReports(@Query("status") String status, @Query("from") String loadFromId,
            @Query("limit") int limit);

    @POST("bugReports")
    Single<BugReport> submitBugReport(@Body BugReport report);

    @POST("bugReports/votes")
    Flowable<BugVote> createVote(@Body BugVote vote);

    @GET("featureRequests")
    Flowable<List<FeatureRequestDetails>> getFeatureRequests(@Query("status") String status,
            @Query("from") String loadFromId, @Query("limit") int limit);

    @POST("featureRequests")
    Single<FeatureRequest> submitFeatureRequest(@Body FeatureRequest request);

    @POST("featureRequests/votes")
    Flowable<FeatureVote> submitVote(@Body FeatureVote vote);
}
