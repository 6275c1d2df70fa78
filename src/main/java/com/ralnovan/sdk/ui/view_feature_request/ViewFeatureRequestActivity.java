/*
 * Opens the screen that shows one feature request: createIntent writes the request out with
 * Jackson as a JSON string, and the hosted fragment gets the extras as its arguments.
 */
package com.ralnovan.sdk.ui.view_feature_request;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralnovan.sdk.data.detail.FeatureRequestDetails;
import com.ralnovan.sdk.ui.BaseActivity;
import com.ralnovan.sdk.ui.create_bug_report.FeatureRequestModelFragment;

/**
 * Shows one feature request, handed over as JSON under "JSON".
 */
public class ViewFeatureRequestActivity extends BaseActivity {

    public static Intent createIntent(Context context, FeatureRequestDetails report) {
        try {
            return new Intent(context, ViewFeatureRequestActivity.class)
                    .putExtra("JSON", new ObjectMapper().writeValueAsString(report));
        } catch (JsonProcessingException e) {
            // A serialization failure is rethrown as an unchecked IllegalArgumentException
            // wrapping the Jackson error, so callers need not catch it.
            throw new IllegalArgumentException(e);
        }
    }

    @Override protected String getFragmentName() {
        return FeatureRequestModelFragment.class.getName();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment();
    }
}
