/*
 * Holds the text, the dialog theme, the store link and the nine optional button callbacks that
 * RatingDialog reads when it builds its three dialogs. Instances are immutable and are made
 * through the nested builder. The builder's constructor fills localized defaults from the string
 * resources of the given Context, using the app's own label and package name. Callers override
 * chosen values through chaining setters and then call build(), which copies the builder's current
 * values into a new config. Callbacks left unset stay null, and RatingDialog skips null callbacks.
 */
package com.fendetix.rating;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * RatingDialog reads these public final fields directly; nothing changes them after construction.
 */
public class RatingConfig {
    /**
     * Style resource id passed to each AlertDialog.Builder; the builder's default is
     * RatingManagerTheme_Dialog.
     */
    public final int theme;
    /**
     * Message of the first question dialog; by default the initial_rating_title string formatted
     * with the app label.
     */
    public final String initialRatingTitle;
    public final String yesText;
    public final String noText;
    public final String askLaterText;
    public final String ratingTitle;
    public final String ratingText;
    public final String rateUsText;
    public final String maybeLaterText;
    public final String neverText;
    /**
     * Target of the rate button, opened through a view intent and a chooser.
     */
    public final String rateUrl;
    public final String feedbackTitle;
    public final String feedbackText;
    public final String feedbackNeverText;
    public final String leaveFeedbackText;
    public final String feedbackMaybeLaterText;
    /**
     * Subject and body put into the feedback email; the builder leaves the body null, so the
     * email's text extra is null while it stays that way.
     */
    public final String feedbackEmailSubject;
    public final String emailBody;
    /**
     * One hook per button of the three dialogs; each may be null, and RatingDialog checks for null
     * before calling it and still records the choice afterwards.
     */
    public final RatingCallback onInitialYes;
    public final RatingCallback onInitialNo;
    public final RatingCallback onInitialLater;
    public final RatingCallback onRateYes;
    public final RatingCallback onRateNever;
    public final RatingCallback onRateMaybeLater;
    public final RatingCallback onFeedbackYes;
    public final RatingCallback onFeedbackNever;
    public final RatingCallback onFeedbackLater;

    /**
     * Takes every value by position, so the argument order must match build() exactly; swapping
     * two String arguments still compiles but puts text on the wrong button.
     */
    public RatingConfig(int theme, String initialRatingTitle, String yesText, String noText, String askLaterText, String ratingTitle, String ratingText, String rateUsText, String maybeLaterText, String neverText, String rateUrl, String feedbackTitle, String feedbackText, String feedbackNeverText, String leaveFeedbackText, String feedbackMaybeLaterText, String feedbackEmailSubject, String emailBody, RatingCallback onInitialYes, RatingCallback onInitialNo, RatingCallback onInitialLater, RatingCallback onRateYes, RatingCallback onRateNever, RatingCallback onRateMaybeLater, RatingCallback onFeedbackYes, RatingCallback onFeedbackNever, RatingCallback onFeedbackLater) {
        this.theme = theme;
        this.initialRatingTitle = initialRatingTitle;
        this.yesText = yesText;
        this.noText = noText;
        this.askLaterText = askLaterText;
        this.ratingTitle = ratingTitle;
        this.ratingText = ratingText;
        this.rateUsText = rateUsText;
        this.maybeLaterText = maybeLaterText;
        this.neverText = neverText;
        this.rateUrl = rateUrl;
        this.feedbackTitle = feedbackTitle;
        this.feedbackText = feedbackText;
        this.feedbackNeverText = feedbackNeverText;
        this.leaveFeedbackText = leaveFeedbackText;
        this.feedbackMaybeLaterText = feedbackMaybeLaterText;
        this.feedbackEmailSubject = feedbackEmailSubject;
        this.emailBody = emailBody;
        this.onInitialYes = onInitialYes;
        this.onInitialNo = onInitialNo;
        this.onInitialLater = onInitialLater;
        this.onRateYes = onRateYes;
        this.onRateNever = onRateNever;
        this.onRateMaybeLater = onRateMaybeLater;
        this.onFeedbackYes = onFeedbackYes;
        this.onFeedbackNever = onFeedbackNever;
        this.onFeedbackLater = onFeedbackLater;
    }


    /**
     * Mutable staging area; one instance can build several configs, each reflecting the values
     * present at the time of its build() call.
     */
    public static class RatingConfigBuilder {
        private int theme;
        private String initialRatingTitle;
        private String yesText;
        private String noText;
        private String askLaterText;
        private String ratingTitle;
        private String ratingText;
        private String rateUsText;
        private String maybeLaterText;
        private String neverText;
        private String rateUrl;
        private String feedbackTitle;
        private String feedbackText;
        private String feedbackNeverText;
        private String leaveFeedbackText;
        private String feedbackMaybeLaterText;
        private String feedbackEmailSubject;
        private String emailBody;
        private RatingCallback onInitialYes;
        private RatingCallback onInitialNo;
        private RatingCallback onInitialLater;
        private RatingCallback onRateYes;
        private RatingCallback onRateNever;
        private RatingCallback onRateMaybeLater;
        private RatingCallback onFeedbackYes;
        private RatingCallback onFeedbackNever;
        private RatingCallback onFeedbackLater;


        /**
         * Needs a Context to resolve string resources, the package name and the app label, so the
         * defaults follow the locale in effect when the builder is created.
         */
        public RatingConfigBuilder(Context context) {
            theme = R.style.RatingManagerTheme_Dialog;
            String appName = getAppName(context);
            initialRatingTitle = context.getString(R.string.initial_rating_title, appName);
            yesText = context.getString(R.string.yes);
            noText = context.getString(R.string.no);
            askLaterText = context.getString(R.string.ask_me_later);
            ratingTitle = context.getString(R.string.rating_title);
            ratingText = context.getString(R.string.rating_text);
            rateUsText = context.getString(R.string.rate_us);
            maybeLaterText = context.getString(R.string.maybe_later);
            neverText = context.getString(R.string.never);
            // Appends the package name as the id query value of the Play Store details page, so
            // package com.example.app yields id=com.example.app.
            rateUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
            feedbackTitle = context.getString(R.string.feedback_title);
            feedbackText = context.getString(R.string.feedback_text);
            leaveFeedbackText = context.getString(R.string.leave_feedback);
            // The feedback dialog reuses the maybe_later and never strings of the rating dialog
            // but keeps them in separate fields, so the two dialogs can differ.
            feedbackMaybeLaterText = context.getString(R.string.maybe_later);
            feedbackNeverText = context.getString(R.string.never);
            // Looks the app label up a second time and formats it into the email_feedback_subject
            // resource.
            feedbackEmailSubject = context.getString(R.string.email_feedback_subject, getAppName(context));
            emailBody = null;
        }

        /**
         * Reads the label declared for this package through the package manager. If the lookup
         * throws, for example because the name is not found, the trace is printed and the literal
         * Unknown is returned. The same literal is returned if the info comes back null.
         */
        private String getAppName(Context context) {
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);

                if (applicationInfo != null) {
                    return applicationInfo.loadLabel(context.getPackageManager()).toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return "Unknown";
        }

        /**
         * Expects a style resource id; each setter returns this so calls chain, and a later call
         * for the same field overwrites an earlier one.
         */
        public RatingConfigBuilder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        /**
         * Passing null clears a previously set callback, and RatingDialog then skips it.
         */
        public RatingConfigBuilder setOnInitialYes(RatingCallback onInitialYes) {
            this.onInitialYes = onInitialYes;
            return this;
        }

        /**
         * Replaces the formatted default entirely, so the app label is not inserted into a custom
         * title.
         */
        public RatingConfigBuilder setInitialRatingTitle(String initialRatingTitle) {
            this.initialRatingTitle = initialRatingTitle;
            return this;
        }

        /**
         * Each call creates a fresh config from the current builder values; fields never set keep
         * the constructor defaults, and callbacks never set stay null.
         */
        public RatingConfig build() {
            return new RatingConfig(theme, initialRatingTitle, yesText, noText, askLaterText, ratingTitle, ratingText, rateUsText, maybeLaterText, neverText, rateUrl, feedbackTitle, feedbackText, feedbackNeverText, leaveFeedbackText, feedbackMaybeLaterText, feedbackEmailSubject, emailBody, onInitialYes, onInitialNo, onInitialLater, onRateYes, onRateNever, onRateMaybeLater, onFeedbackYes, onFeedbackNever, onFeedbackLater);
        }

        public RatingConfigBuilder setOnInitialNo(RatingCallback onInitialNo) {
            this.onInitialNo = onInitialNo;
            return this;
        }

        public RatingConfigBuilder setNoText(String noText) {
            this.noText = noText;
            return this;
        }

        public RatingConfigBuilder setOnInitialLater(RatingCallback onInitialLater) {
            this.onInitialLater = onInitialLater;
            return this;
        }

        public RatingConfigBuilder setYesText(String yesText) {
            this.yesText = yesText;
            return this;
        }

        public RatingConfigBuilder setOnRateYes(RatingCallback onRateYes) {
            this.onRateYes = onRateYes;
            return this;
        }

        public RatingConfigBuilder setRatingTitle(String ratingTitle) {
            this.ratingTitle = ratingTitle;
            return this;
        }

        public RatingConfigBuilder setOnRateNever(RatingCallback onRateNever) {
            this.onRateNever = onRateNever;
            return this;
        }

        public RatingConfigBuilder setRatingText(String ratingText) {
            this.ratingText = ratingText;
            return this;
        }

        public RatingConfigBuilder setOnRateMaybeLater(RatingCallback onRateMaybeLater) {
            this.onRateMaybeLater = onRateMaybeLater;
            return this;
        }

        /**
         * Label of the rating dialog's positive button, which marks the app rated and opens
         * rateUrl.
         */
        public RatingConfigBuilder setRateUsText(String rateUsText) {
            this.rateUsText = rateUsText;
            return this;
        }

        public RatingConfigBuilder setOnFeedbackYes(RatingCallback onFeedbackYes) {
            this.onFeedbackYes = onFeedbackYes;
            return this;
        }

        /**
         * Affects only the rating dialog's neutral button; the feedback dialog's never button
         * reads feedbackNeverText.
         */
        public RatingConfigBuilder setNeverText(String neverText) {
            this.neverText = neverText;
            return this;
        }

        public RatingConfigBuilder setOnFeedbackNever(RatingCallback onFeedbackNever) {
            this.onFeedbackNever = onFeedbackNever;
            return this;
        }

        public RatingConfigBuilder setFeedbackTitle(String feedbackTitle) {
            this.feedbackTitle = feedbackTitle;
            return this;
        }

        public RatingConfigBuilder setOnFeedbackLater(RatingCallback onFeedbackLater) {
            this.onFeedbackLater = onFeedbackLater;
            return this;
        }

        public RatingConfigBuilder setFeedbackText(String feedbackText) {
            this.feedbackText = feedbackText;
            return this;
        }

        /**
         * Label of the feedback dialog's positive button, which leads to the email chooser.
         */
        public RatingConfigBuilder setLeaveFeedbackText(String leaveFeedbackText) {
            this.leaveFeedbackText = leaveFeedbackText;
            return this;
        }

        /**
         * Affects only the feedback dialog's negative button; the rating dialog uses
         * maybeLaterText.
         */
        public RatingConfigBuilder setFeedbackMaybeLaterText(String feedbackMaybeLaterText) {
            this.feedbackMaybeLaterText = feedbackMaybeLaterText;
            return this;
        }
    }
}
