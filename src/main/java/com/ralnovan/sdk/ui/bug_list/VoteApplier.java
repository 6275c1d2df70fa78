/*
 * Third step of vote submission: once the vote is saved locally, adds it to the stored report's up
 * or down count and writes the report back through FeatureRepository. A vote with a null votedUp,
 * or a report id with no stored report, passes its input through unchanged.
 */
package com.ralnovan.sdk.ui.bug_list;

import android.content.Context;

import com.ralnovan.sdk.data.FeatureRepository;
import com.ralnovan.sdk.data.detail.FeatureRequestDetails;
import com.ralnovan.sdk.data.models.FeatureRequest;
import com.ralnovan.sdk.data.models.FeatureVote;
import com.fendetix.radicallyreusable.base.components.Optional;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class VoteApplier<T, R> implements Function {
    final FeatureVote vote;
    final Context context;

    /**
     * The argument is saveVote's Boolean. What is emitted is that Boolean when votedUp is null,
     * the empty Optional from loadReport when the report is missing, or whatever updateFeature
     * emits.
     */
    public final Observable<? extends Object> applyVote(Boolean it) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
        Observable result;
        if (this.vote.getVotedUp() != null) {
            result = FeatureRepository.INSTANCE.loadReport(this.context, this.vote.getReportId()).flatMap((Function)(new Function() {
                public final Observable applyToReport(Optional it) {
                    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
                    Observable updated;
                    // Example: an upvote on a report with 4 upvotes sets 5, and a downvote on a
                    // report with 2 downvotes sets 3. The change is made on the loaded object
                    // before updateFeature saves it.
                    if (!it.isEmpty()) {
                        FeatureRequestDetails report = (FeatureRequestDetails)it.get();
                        Boolean votedUp = VoteApplier.this.vote.getVotedUp();
                        // votedUp was already checked non-null before loadReport, so this check
                        // only guards the unboxing below.
                        if (votedUp == null) {
                            kotlin.jvm.internal.Intrinsics.throwNpe();
                        }

                        boolean isUpvote = (boolean)votedUp;
                        int count;
                        if (isUpvote) {
                            count = report.getUpvotes();
                            report.setUpvotes(count + 1);
                        } else {
                            count = report.getDownvotes();
                            report.setDownvotes(count + 1);
                        }

                        FeatureRepository.Impl repository = FeatureRepository.INSTANCE;
                        Context reportContext = VoteApplier.this.context;
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(report, "report");
                        updated = repository.updateFeature(reportContext, (FeatureRequest)report);
                    } else {
                        updated = Observable.just(it);
                    }

                    return updated;
                }

                @Override
                public Object apply(Object value) {
                    return this.applyToReport((Optional)value);
                }
            }));
        } else {
            result = Observable.just(it);
        }

        return result;
    }

    VoteApplier(FeatureVote vote, Context context) {
        this.vote = vote;
        this.context = context;
    }

    @Override
    public Object apply(Object value) {
        return this.applyVote((Boolean)value);
    }
}
