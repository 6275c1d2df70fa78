/*
 * Declares feature request storage: single and batch inserts, a Flowable stream of all details,
 * and lookup of one request by id.
 */
package com.ralnovan.sdk.data.room;

import com.ralnovan.sdk.data.detail.FeatureRequestDetails;
import com.ralnovan.sdk.data.models.FeatureRequest;

import io.reactivex.Flowable;

import java.util.List;

public interface FeatureRequestDao {

    long insert(FeatureRequest featureRequests);

    long[] insertAll(List<FeatureRequest> featureRequests);

    Flowable<List<FeatureRequestDetails>> findAll();

    FeatureRequestDetails findById(String id);

}
