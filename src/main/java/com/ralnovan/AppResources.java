/*
 * Gathers the reporter's resource ids from the package R into nested classes by kind, so the
 * reporter's code refers to AppResources instead of R. Each constant copies one R id. One string
 * constant comes from the platform's android.R, and two keys in StringResources have names that
 * differ from their R names.
 */
package com.ralnovan;

/**
 * The reporter's resources under the names its code uses, over the R that aapt makes for this
 * package.
 */
public final class AppResources {
    /**
     * Not instantiable; only the nested constants are used.
     */
    private AppResources() {
    }

    /**
     * Layouts for a report row, the create-report screen and the text-entry dialog.
     */
    public static final class LayoutResources {
        public static final int ralnovan_row_report = R.layout.ralnovan_row_report;
        public static final int ralnovan_fragment_create_report = R.layout.ralnovan_fragment_create_report;
        public static final int ralnovan_dialog_edittext = R.layout.ralnovan_dialog_edittext;
    }

    /**
     * View ids looked up inside those layouts.
     */
    public static final class ViewResources {
        public static final int voteCountContainer = R.id.voteCountContainer;
        public static final int fab_submit = R.id.fab_submit;
        public static final int title = R.id.title;
        public static final int description = R.id.description;
        public static final int description_hint = R.id.description_hint;
        public static final int edittext = R.id.edittext;
    }

    /**
     * Arrow icons in enabled and disabled forms.
     */
    public static final class DrawableResources {
        public static final int ic_arrow_up_enabled = R.drawable.ic_arrow_up_enabled;
        public static final int ic_arrow_up_disabled = R.drawable.ic_arrow_up_disabled;
        public static final int ic_arrow_down_enabled = R.drawable.ic_arrow_down_enabled;
        public static final int ic_arrow_down_disabled = R.drawable.ic_arrow_down_disabled;
    }

    /**
     * Strings for progress, dialogs, success messages and status labels, plus the server settings.
     */
    public static final class StringResources {
        public static final int progress_submitting_bug_report = R.string.progress_submitting_bug_report;
        public static final int error_sdk_unknown = R.string.error_sdk_unknown;
        public static final int dialog_create_success = R.string.dialog_create_success;
        public static final int dialog_req_email = R.string.dialog_req_email;
        public static final int dialog_req_email_bug_msg = R.string.dialog_req_email_bug_msg;
        /**
         * The platform's own cancel label rather than a string defined in this package.
         */
        public static final int cancel = android.R.string.cancel;
        /**
         * The key drops the prefix that the R name carries; done below does the same.
         */
        public static final int skip = R.string.ralnovan_skip;
        public static final int done = R.string.ralnovan_done;
        public static final int create_bug_success = R.string.create_bug_success;
        public static final int create_feature_request_success = R.string.create_feature_request_success;
        public static final int hint_feature_req_text = R.string.hint_feature_req_text;
        public static final int status_pending_approval = R.string.status_pending_approval;
        /**
         * Default server address; ReporterPrefs.getServerUrl falls back to it when no address is
         * stored.
         */
        public static final int ralnovan_server_url = R.string.ralnovan_server_url;
        public static final int ralnovan_api_key = R.string.ralnovan_api_key;
    }

    /**
     * Lowercase, like R's nested classes. Its error_sdk_unknown is the same R id as the one in
     * StringResources.
     */
    public static final class string {
        public static final int empty_feature_requests = R.string.empty_feature_requests;
        public static final int error_bug_not_found = R.string.error_bug_not_found;
        public static final int error_sdk_unknown = R.string.error_sdk_unknown;
    }
}
