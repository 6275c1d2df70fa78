/*
 * Drives a chain of up to three non-cancelable AlertDialogs: an optional first question, a rating
 * request and a feedback request. All their text, theme and callbacks come from a RatingConfig.
 * The Builder assembles the instance and picks which launch count to use from askFirst, and
 * shouldShow() asks RatingManager whether the prompt is due before opening the chain. In the first
 * question, yes leads to the rating dialog, no leads to the feedback dialog, and later only
 * records a reminder. Every button handler first runs its config callback, if set, then calls
 * RatingManager to record the choice, and the rate and feedback choices also launch a chooser.
 */
package com.fendetix.rating;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

public class RatingDialog {

    /**
     * Set in the constructor; the other fields are filled by Builder.build() after construction,
     * so an instance made with the bare constructor has a null context and zero counts.
     */
    private final RatingConfig config;
    private String email;
    /**
     * When false, showInitialDialog() skips the question and goes straight to the rating dialog.
     */
    private boolean askFirst;
    private Context context;
    /**
     * Already holds the builder's ratingCount instead of its initialCount when askFirst is false.
     */
    private int initialCount;
    private int secondCount;
    private Rule rule;

    RatingDialog(RatingConfig config) {
        this.config = config;
    }

    /**
     * Neutral button of the feedback dialog; like the rating dialog's never button, it ends in
     * RatingManager.neverShowAgain.
     */
    private void handleFeedbackNever(Context context, DialogInterface dialog, int which) {
        if (config.onFeedbackNever != null) {
            config.onFeedbackNever.onClick();
        }

        RatingManager.neverShowAgain(context);
    }

    /**
     * NEW_TASK on the view intent lets the target start outside the caller's task; the chooser
     * title comes from dialog_open_with.
     */
    private static void openLink(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.dialog_open_with)));
    }

    private static void sendEmail(Context context, String email, String subject, String body) {
        // Builds a mailto URI with the address as its scheme-specific part; ACTION_SENDTO limits
        // the chooser to apps that handle mailto.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.dialog_open_with)));
    }

    private void handleFeedbackLater(Context context, DialogInterface dialog, int which) {
        if (config.onFeedbackLater != null) {
            config.onFeedbackLater.onClick();
        }

        RatingManager.remindLater(context);
    }

    /**
     * Reached only through the first question's no button.
     */
    private void showFeedbackDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, config.theme);

        builder.setTitle(config.feedbackTitle);
        builder.setMessage(config.feedbackText);

        builder.setPositiveButton(config.leaveFeedbackText, (DialogInterface dialog, int which) -> handleFeedbackYes(context, dialog, which));

        builder.setNegativeButton(config.feedbackMaybeLaterText, (DialogInterface dialog, int which) -> handleFeedbackLater(context, dialog, which));


        builder.setNeutralButton(config.feedbackNeverText, (DialogInterface dialog, int which) -> handleFeedbackNever(context, dialog, which));

        // Not cancelable, so a back press or an outside tap cannot close it; the user must choose
        // one of the three buttons.
        builder.setCancelable(false);

        builder.show();
    }

    /**
     * Records feedback as given before the email chooser opens, so the record is made whatever
     * happens in the email app.
     */
    private void handleFeedbackYes(Context context, DialogInterface dialogInterface, int i) {
        if (config.onFeedbackYes != null) {
            config.onFeedbackYes.onClick();
        }

        RatingManager.markFeedbackGiven(context);
        // Uses the address passed to configure(), not a config field.
        sendEmail(context, email, config.feedbackEmailSubject, config.emailBody);
    }

    private void handleRateNever(Context context, DialogInterface dialogInterface, int i) {
        if (config.onRateNever != null) {
            config.onRateNever.onClick();
        }

        RatingManager.neverShowAgain(context);
    }

    private void handleRateMaybeLater(Context context, DialogInterface dialogInterface, int i) {
        if (config.onRateMaybeLater != null) {
            config.onRateMaybeLater.onClick();
        }

        RatingManager.remindLater(context);
    }

    /**
     * Marks the app rated before rateUrl is opened, so the record stands even if opening the link
     * fails.
     */
    private void handleRateYes(Context context, DialogInterface dialogInterface, int which) {
        if (config.onRateYes != null) {
            config.onRateYes.onClick();
        }

        RatingManager.markRated(context);

        openLink(context, config.rateUrl);
    }

    private void handleInitialLater(Context context, DialogInterface dialog, int which) {
        if (config.onInitialLater != null) {
            config.onInitialLater.onClick();
        }

        RatingManager.remindLater(context);
    }

    /**
     * Declining the first question leads to the feedback dialog rather than ending the flow.
     */
    private void handleInitialNo(Context context, DialogInterface dialog, int which) {
        if (config.onInitialNo != null) {
            config.onInitialNo.onClick();
        }

        showFeedbackDialog(context);
    }

    private void handleInitialYes(Context context, DialogInterface dialogInterface, int i) {
        if (config.onInitialYes != null) {
            config.onInitialYes.onClick();
        }

        showRatingDialog(context);
    }

    /**
     * The context given here is captured by every button lambda in the chain and used for later
     * dialogs and RatingManager calls.
     */
    public void showInitialDialog(Context context) {
        if (!askFirst) {
            showRatingDialog(context);
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context, config.theme);


        builder.setMessage(config.initialRatingTitle);

        builder.setPositiveButton(config.yesText, (DialogInterface dialogInterface, int i) -> handleInitialYes(context, dialogInterface, i));

        builder.setNegativeButton(config.noText, (DialogInterface dialog, int which) -> handleInitialNo(context, dialog, which));

        builder.setNeutralButton(config.askLaterText, (DialogInterface dialog, int which) -> handleInitialLater(context, dialog, which));

        builder.setCancelable(false);

        builder.show();
    }

    /**
     * Called by Builder.build(); because it is protected, a subclass can reset both values.
     */
    protected void configure(boolean askFirst, String email) {
        this.askFirst = askFirst;
        this.email = email;
    }


    /**
     * Called directly when askFirst is false, or from the first question's yes button.
     */
    public void showRatingDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, config.theme);

        builder.setTitle(config.ratingTitle);
        builder.setMessage(config.ratingText);

        builder.setPositiveButton(config.rateUsText, (DialogInterface dialogInterface, int i) -> handleRateYes(context, dialogInterface, i));

        builder.setNegativeButton(config.maybeLaterText, (DialogInterface dialogInterface, int which) -> handleRateMaybeLater(context, dialogInterface, which));

        builder.setNeutralButton(config.neverText, (DialogInterface dialog, int which) -> handleRateNever(context, dialog, which));

        builder.setCancelable(false);

        builder.show();
    }

    /**
     * Counts this launch and, when the prompt is due, shows it on an activity; from any other
     * context (the profile manager, which posts the rating notification instead) it only answers.
     */
    public boolean shouldShow() {
        // Uses the context, counts and rule copied in by build().
        boolean due = RatingManager.shouldShow(context, initialCount, secondCount, rule);
        // AlertDialog needs an activity window, hence the instanceof check.
        if (due && context instanceof Activity) {
            showInitialDialog(context);
        }
        return due;
    }

    /**
     * Shows the prompt now, whatever the stored state.
     */
    public void show() {
        showInitialDialog(context);
    }

    /**
     * Every setting is optional; unset counts stay 0, askFirst stays false, and email and rule
     * stay null.
     */
    public static class Builder {
        private final Context context;
        private int initialCount;
        private int secondCount;
        private int ratingCount;
        private boolean askFirst;
        private String email;
        private Rule rule;
        private RatingConfig config;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setInitialCount(int initialCount) {
            this.initialCount = initialCount;
            return this;
        }

        public Builder setSecondCount(int secondCount) {
            this.secondCount = secondCount;
            return this;
        }

        /**
         * Without a first question the rating dialog itself waits for this many launches.
         */
        public Builder setRatingCount(int ratingCount) {
            this.ratingCount = ratingCount;
            return this;
        }

        /**
         * Sets in one call both whether the first question is asked and the address the feedback
         * email goes to.
         */
        public Builder setFeedbackEmail(boolean askFirst, String email) {
            this.askFirst = askFirst;
            this.email = email;
            return this;
        }

        public Builder setRatingCondition(Rule rule) {
            this.rule = rule;
            return this;
        }

        public Builder setRatingConfig(RatingConfig config) {
            this.config = config;
            return this;
        }

        public RatingDialog build() {
            // Without a config, a default one is built from this builder's context.
            RatingDialog dialog = new RatingDialog(config != null ? config : new RatingConfig.RatingConfigBuilder(context).build());
            dialog.configure(askFirst, email);
            dialog.context = context;
            // For example, askFirst false with initialCount 3 and ratingCount 5 stores 5; with
            // askFirst true it stores 3 and ratingCount is ignored.
            dialog.initialCount = askFirst ? initialCount : ratingCount;
            // secondCount and rule pass through unchanged to RatingManager.shouldShow.
            dialog.secondCount = secondCount;
            dialog.rule = rule;
            return dialog;
        }
    }
}
