/*
 * Finds the row report layout's views and writes the view model's values into them. Setters and
 * invalidateAll set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes and clears those bits under the same lock, reads each model getter
 * once, derives strings, visibilities and arrow drawables, and writes every view in one pass. Only
 * bits 0x1 and 0x2 decide whether anything is written; the higher bits record which branch each
 * condition took, and bit 0x8 also gates the down arrow's enabled state.
 */
package com.ralnovan.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralnovan.AppResources;
import com.ralnovan.BindingIds;
import com.ralnovan.sdk.ui.report.ReportAdapter;

/**
 * Binds a ReportAdapter.ReportViewModel to the ralnovan_row_report views. Every view is rewritten
 * whenever the model is set or everything is invalidated.
 */
public class RowReportBindingImpl extends RowReportBinding {

  /**
   * The layout includes no other layouts, so null is handed to mapBindings.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only voteCountContainer is found by its id, into slot 11; mapBindings fills the other slots
    // from the layout's tagged views.
    sViewsWithIds.put(AppResources.ViewResources.voteCountContainer, 11);
  }

  // flag 0x1: viewModel, flag 0x2: invalidateAll
  private long mDirtyFlags = -1L;

  /**
   * Root CardView from slot 0, held so its tag can be cleared.
   */
  private final CardView mboundView0;

  /**
   * Label view from slot 10, written from the model's label resource id.
   */
  private final TextView mboundView10;

  public RowReportBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 12 is the slot count, indexes 0 through 11 of the bindings array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private RowReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order must match RowReportBinding's parameters, e.g. slot 6 becomes descriptionView and
    // slot 1 upvoteView; a mismatch binds the wrong view or throws ClassCastException on the cast.
    super(bindingComponent, root, 0
        , (TextView) bindings[6]
        , (TextView) bindings[9]
        , (TextView) bindings[7]
        , (TextView) bindings[5]
        , (ProgressBar) bindings[3]
        , (TextView) bindings[8]
        , (TextView) bindings[2]
        , (RelativeLayout) bindings[11]
        , (AppCompatImageView) bindings[4]
        , (AppCompatImageView) bindings[1]
        );
    // Each captured view's tag is cleared; setRootTag then stores this binding on the root so it
    // can be found from the view.
    this.descriptionView.setTag(null);
    this.scoreView.setTag(null);
    this.followerCountView.setTag(null);
    this.mboundView0 = (CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView10 = (TextView) bindings[10];
    this.mboundView10.setTag(null);
    this.nameView.setTag(null);
    this.progressView.setTag(null);
    this.rankView.setTag(null);
    this.voteCountView.setTag(null);
    this.downvoteView.setTag(null);
    this.upvoteView.setTag(null);
    setRootTag(root);
    // Marks everything pending, so the first executeBindings writes all views even if no model is
    // ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment drops any earlier 0x1 bit, which is harmless because 0x2 alone forces a
        // full write.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value counts as pending, including the initial -1.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 1 is accepted; other ids return false. A value of the wrong type throws
    // ClassCastException on the cast.
    if (BindingIds.viewModelId == variableId) {
      setViewModel((ReportAdapter.ReportViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(ReportAdapter.ReportViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // OR keeps a pending invalidate bit set.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.viewModelId);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Take and clear together under the lock, so a setter running during the write leaves its bit
    // for the next pass instead of losing it.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ReportAdapter.ReportViewModel ViewModel = mViewModel;
    // 0x3 covers both the viewModel bit and the invalidate bit; either one forces every view to be
    // rewritten.
    long viewModelDirty = dirtyFlags & 0x3L;
    String ViewModelFollowerCountToString;
    boolean ViewModelCanDownvote;
    String ViewModelDescription;
    String ViewModelName;
    Drawable ViewModelDownvoteDrawable;
    int ViewModelVoteCountVisibility;
    int ViewModelLabelRes;
    String ViewModelRankToString;
    boolean ViewModelCanUpvote;
    String ViewModelScoreToString;
    int ViewModelVoteCount;
    Drawable ViewModelUpvoteDrawable;
    String ViewModelVoteCountToString;
    int ViewModelProgressVisibility;

    if (viewModelDirty != 0L) {
        int ViewModelFollowerCount;
        boolean ViewModelVoting;
        boolean ViewModelDownvoted;
        int ViewModelScore;
        int ViewModelRank;
        boolean ViewModelUpvoted;
        // A null model gives null texts, zero counts and false flags, so the numbers still show as
        // "0".
        if (ViewModel != null) {
            ViewModelFollowerCount = ViewModel.getFollowerCount();
            ViewModelVoting = ViewModel.isVoting();
            ViewModelDownvoted = ViewModel.isDownvoted();
            ViewModelLabelRes = ViewModel.getLabelResId();
            ViewModelVoteCount = ViewModel.getVoteCount();
            ViewModelDescription = ViewModel.getDescription();
            ViewModelScore = ViewModel.getScore();
            ViewModelName = ViewModel.getName();
            ViewModelRank = ViewModel.getRank();
            ViewModelUpvoted = ViewModel.isUpvoted();
        } else {
            ViewModelDescription = null;
            ViewModelName = null;
            ViewModelUpvoted = false;
            ViewModelFollowerCount = 0;
            ViewModelVoting = false;
            ViewModelDownvoted = false;
            ViewModelLabelRes = 0;
            ViewModelVoteCount = 0;
            ViewModelScore = 0;
            ViewModelRank = 0;
        }

        if (viewModelDirty != 0L) {
            if (ViewModelVoting) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
            }
        }
        // String.valueOf shows a count of 0 as "0", never as empty text.
        ViewModelFollowerCountToString = String.valueOf(ViewModelFollowerCount);
        // the progress bar replaces the vote count while a vote is running
        ViewModelProgressVisibility = ViewModelVoting ? View.VISIBLE : View.GONE;
        // Visibilities are opposites, so the vote count and the progress bar never show together.
        ViewModelVoteCountVisibility = ViewModelVoting ? View.GONE : View.VISIBLE;
        // An already downvoted model gets the disabled arrow drawable and cannot downvote again.
        ViewModelCanDownvote = !ViewModelDownvoted;
        ViewModelVoteCountToString = String.valueOf(ViewModelVoteCount);
        ViewModelScoreToString = String.valueOf(ViewModelScore);
        ViewModelRankToString = String.valueOf(ViewModelRank);
        ViewModelCanUpvote = !ViewModelUpvoted;

        if ((dirtyFlags & 0x3L) != 0L) {
            if (ViewModelCanDownvote) {
                    // Bit 0x8 records that downvoting is possible; the enabled check below tests
                    // it.
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x100L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            dirtyFlags |= ViewModelCanUpvote ? 0x20L : 0x10L;
        }
        // Drawables are loaded through each image view, one of two resources chosen by the
        // matching flag.
        ViewModelDownvoteDrawable = getDrawableFromResource(this.downvoteView,
            ViewModelCanDownvote ? AppResources.DrawableResources.ic_arrow_down_enabled : AppResources.DrawableResources.ic_arrow_down_disabled);
        ViewModelUpvoteDrawable = ViewModelCanUpvote ? getDrawableFromResource(this.upvoteView, AppResources.DrawableResources.ic_arrow_up_enabled)
            : getDrawableFromResource(this.upvoteView, AppResources.DrawableResources.ic_arrow_up_disabled);
    } else {
        // Nothing is dirty: locals get defaults only to satisfy definite assignment, and no view
        // is written below.
        ViewModelScoreToString = null;
        ViewModelVoteCountToString = null;
        ViewModelDescription = null;
        ViewModelFollowerCountToString = null;
        ViewModelName = null;
        ViewModelRankToString = null;
        ViewModelUpvoteDrawable = null;
        ViewModelDownvoteDrawable = null;
        ViewModelCanDownvote = false;
        ViewModelLabelRes = 0;
        ViewModelProgressVisibility = 0;
        ViewModelCanUpvote = false;
        ViewModelVoteCount = 0;
        ViewModelVoteCountVisibility = 0;
    }

    // Example: after setViewModel with no pending downvote and voteCount 3, flags are 0x1, bit 0x8
    // is set and 3 > 0, so the down arrow is enabled; with voteCount 0 it shows the enabled
    // drawable but stays disabled.
    long bindingsDirty = dirtyFlags & 0x3L;
    // downvoting needs at least one vote
    boolean ViewModelDownvoteEnabled = bindingsDirty != 0L && ViewModelCanDownvote
        && (dirtyFlags & 0x8L) != 0L && ViewModelVoteCount > 0;
    if (bindingsDirty != 0L) {
        TextViewBindingAdapter.setText(this.descriptionView, ViewModelDescription);
        TextViewBindingAdapter.setText(this.scoreView, ViewModelScoreToString);
        TextViewBindingAdapter.setText(this.followerCountView, ViewModelFollowerCountToString);
        // ViewModelLabelRes is a string resource id, so this overload looks the text up.
        // An id of 0 means no label, so the text is cleared instead.
        if (ViewModelLabelRes != 0) {
            this.mboundView10.setText(ViewModelLabelRes);
        } else {
            TextViewBindingAdapter.setText(this.mboundView10, null);
        }
        TextViewBindingAdapter.setText(this.nameView, ViewModelName);
        // Voting shows the progress bar in place of the vote count.
        this.progressView.setVisibility(ViewModelProgressVisibility);
        TextViewBindingAdapter.setText(this.rankView, ViewModelRankToString);
        TextViewBindingAdapter.setText(this.voteCountView, ViewModelVoteCountToString);
        this.voteCountView.setVisibility(ViewModelVoteCountVisibility);
        ImageViewBindingAdapter.setImageDrawable(this.downvoteView, ViewModelDownvoteDrawable);
        this.downvoteView.setEnabled(ViewModelDownvoteEnabled);
        ImageViewBindingAdapter.setImageDrawable(this.upvoteView, ViewModelUpvoteDrawable);
        // Upvoting has no count limit; only an existing upvote disables it.
        this.upvoteView.setEnabled(ViewModelCanUpvote);
    }
  }
}
