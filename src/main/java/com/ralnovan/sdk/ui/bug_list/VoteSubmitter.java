/*
 * Second step of vote submission: after the server answers, stores the vote locally through
 * FeatureRepository.saveVote and passes on its Boolean result.
 */
package com.ralnovan.sdk.ui.bug_list;

import android.content.Context;

import com.ralnovan.sdk.data.FeatureRepository;
import com.ralnovan.sdk.data.models.FeatureVote;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class VoteSubmitter<T, R> implements Function {
    final Context context;
    final FeatureVote vote;

    /**
     * The argument is the server's reply cast to FeatureVote and is only null-checked; the vote
     * that gets saved is the one given to the constructor.
     */
    public final Observable<Boolean> saveVoteLocally(FeatureVote it) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
        return FeatureRepository.INSTANCE.saveVote(this.context, this.vote);
    }

    VoteSubmitter(Context context, FeatureVote vote) {
        this.context = context;
        this.vote = vote;
    }

    @Override
    public Object apply(Object value) {
        return this.saveVoteLocally((FeatureVote)value);
    }
}
