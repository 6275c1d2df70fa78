/*
 * Declares the abstract binding for the row report layout: a bindable view model field and final
 * references to the ten views it fills. The constructor takes every view once, already located and
 * cast by the subclass, and passes the binding component, root and observed field count on to
 * ViewDataBinding. Subclasses supply setViewModel and the code that writes model values into the
 * views.
 */
package com.ralnovan.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnovan.sdk.ui.report.ReportAdapter;

public abstract class RowReportBinding extends ViewDataBinding {
  /**
   * Read by the subclass when it writes the views; it stays null until setViewModel is called.
   */
  @Bindable
  protected ReportAdapter.ReportViewModel mViewModel;

  public final TextView descriptionView;

  public final TextView scoreView;

  public final TextView followerCountView;

  public final TextView nameView;

  public final ProgressBar progressView;

  public final TextView rankView;

  public final TextView voteCountView;

  public final RelativeLayout voteCountContainer;

  public final AppCompatImageView downvoteView;

  public final AppCompatImageView upvoteView;

  protected RowReportBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionView, TextView scoreView, TextView followerCountView, TextView nameView,
      ProgressBar progressView, TextView rankView, TextView voteCountView,
      RelativeLayout voteCountContainer, AppCompatImageView downvoteView,
      AppCompatImageView upvoteView) {
    // RowReportBindingImpl passes 0 here, so the base class tracks no observable fields for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionView = descriptionView;
    this.scoreView = scoreView;
    this.followerCountView = followerCountView;
    this.nameView = nameView;
    this.progressView = progressView;
    this.rankView = rankView;
    this.voteCountView = voteCountView;
    this.voteCountContainer = voteCountContainer;
    this.downvoteView = downvoteView;
    this.upvoteView = upvoteView;
  }

  /**
   * RowReportBindingImpl stores the model, marks it dirty and requests a rebind; a null model is
   * accepted and resets the texts to defaults.
   */
  public abstract void setViewModel(ReportAdapter.ReportViewModel viewModel);
}
