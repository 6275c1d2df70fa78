/*
 * Turns a posted StatusBarNotification into a Readable for the reading pipeline, or returns null
 * when the posting app has no stored settings. parseReadable drives the flow: findAppSettings
 * looks up the per-app settings and, for the default SMS app, overlays contact flags;
 * extractTextFromView and extractTitle pull the body and title from the notification extras;
 * parseActionParcelable attaches a reply action. The three constructor dependencies are held for
 * the instance's lifetime. findAppSettings blocks on the data store, so parseReadable blocks the
 * calling thread too.
 */
package utils;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.provider.Telephony;
import android.service.notification.StatusBarNotification;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.fendetix.notifications.extras.NotificationExtractor;
import com.fendetix.radicallyreusable.base.components.Optional;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import data.AppDataManager;
import models.ActionParcelable;
import models.App;
import models.Contact;
import models.Readable;

public final class NotificationParser {
    private final Context context;
    private final AppDataManager dataManager;
    private final SmsUtils smsUtils;

    public NotificationParser(@NotNull Context context,
                              @NotNull AppDataManager dataManager,
                              @NotNull SmsUtils smsUtils) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(dataManager, "dataManager");
        Intrinsics.checkParameterIsNotNull(smsUtils, "smsUtils");
        this.context = context;
        this.dataManager = dataManager;
        this.smsUtils = smsUtils;
    }

    @NotNull
    public final String extractTitle(@Nullable Bundle bundle) {
        // Returns "" rather than null for a missing bundle or a missing title, so callers never
        // need a null check. A title that is found first has its phone number spaced out by
        // TextFormatter.
        String extractedText;
        String it;
        if (bundle != null) {
            it = NotificationExtractor.getTitle(bundle);
            it = it != null ? TextFormatter.formatPhoneNumbers(it) : null;
            if (it != null) extractedText = it;
            else extractedText = "";
        } else {
            extractedText = "";
        }
        return extractedText;
    }

    @NotNull
    public final String extractTextFromView(@Nullable Bundle bundle, @Nullable ViewGroup viewGroup, boolean isViewTextEnabled) {
        String extractedText;
        String it;
        // The body prefers the text shown in the rendered view, but only when view text is enabled
        // and a view was built. It falls back to the plain extras text when view extraction gives
        // null, and every null path ends as "".
        if (bundle != null) {
            if (isViewTextEnabled) {
                if (viewGroup != null) {
                    extractedText = NotificationExtractor.getTextFromViews(bundle, viewGroup);
                    if (extractedText == null) extractedText = NotificationExtractor.getText(bundle);
                    it = extractedText;
                } else {
                    it = NotificationExtractor.getText(bundle);
                }
            } else it = NotificationExtractor.getText(bundle);
            extractedText = it != null ? it : "";
        } else extractedText = "";
        return extractedText;
    }

    @Nullable
    public final ActionParcelable parseActionParcelable(@NotNull StatusBarNotification sbn) {
        Intrinsics.checkParameterIsNotNull(sbn, "sbn");
        ActionParcelable parcelable = null;
        // Any exception while building the reply action is caught and printed. A notification
        // without a usable reply still yields a Readable, with a null action.
        try {
            ReplyActionFinder finder = ReplyActionFinder.INSTANCE;
            Notification notification = sbn.getNotification();
            Intrinsics.checkExpressionValueIsNotNull(notification, "sbn.notification");
            parcelable = finder.buildReplyParcelable(notification, sbn.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parcelable;
    }

    @Nullable
    public final Readable parseReadable(@NotNull StatusBarNotification sbn, @Nullable String notificationKey) {
        Intrinsics.checkParameterIsNotNull(sbn, "sbn");
        try {
            final Bundle extras = NotificationCompat.getExtras(sbn.getNotification());
            final String packageName = sbn.getPackageName();
            Intrinsics.checkExpressionValueIsNotNull(packageName, "sbn.packageName");
            // No stored settings means the app is not set up for reading, and the whole
            // notification is dropped as null.
            App appSettings = findAppSettings(extras, packageName);
            if (appSettings != null) {
                // The content view is rebuilt from the notification on every call, but its text is
                // used only if the app's view-text setting is on.
                final String text = extractTextFromView(extras, NotificationExtractor.buildContentView(context, sbn.getNotification()), appSettings.isViewTextEnabled());
                // The title stays null, not "", when the app has bundle text turned off.
                final String title = appSettings.isBundleTextEnabled() ? extractTitle(extras) : null;
                // After this line the key is always the notification's own key; the passed-in
                // value survives only when it already matches. It is then passed for both key
                // arguments of the Readable.
                if (!Intrinsics.areEqual(notificationKey, sbn.getKey())) notificationKey = sbn.getKey();
                return new Readable(sbn.getId(), sbn.getPackageName(), text, parseActionParcelable(sbn), appSettings.isInterruptible(), appSettings.isPrivacy(), title, sbn.getTag(), notificationKey, notificationKey, false);
            } else return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public final App findAppSettings(@Nullable Bundle extras, @NotNull String packageName) {
        Intrinsics.checkParameterIsNotNull(packageName, "packageName");
        @Nullable App appSettings = null;
        // blockingFirst waits on the calling thread for the store's first emission.
        Object result = dataManager.getAppByPackageName(packageName).blockingFirst();
        Intrinsics.checkExpressionValueIsNotNull(result, "dataManager.getAppByPackageName(packageName).blockingFirst()");
        Optional optional = (Optional) result;
        if (!optional.isEmpty()) appSettings = (App) optional.getValue();
        // For the default SMS app, a settings object is created even when none is stored, so SMS
        // notifications are not dropped for lack of settings. The contact's star and visibility
        // are then taken from the sender found in the extras.
        if (Intrinsics.areEqual(Telephony.Sms.getDefaultSmsPackage(context), packageName)) {
            if (appSettings == null) appSettings = new App();
            // A null bundle is replaced by an empty one, so the contact lookup always receives a
            // bundle.
            Contact contact = smsUtils.getContactFromExtras(extras == null ? new Bundle() : extras);
            if (contact != null) {
                appSettings.setStarredContact(contact.isStarred());
                appSettings.setContactHidden(!contact.isVisible());
            }
        }
        return appSettings;
    }
}
