/*
 * Gets the text of a notification in two ways. getTitle and getText read the extras and prefer the
 * expanded forms. buildContentView inflates the notification's own RemoteViews so that
 * getTextFromViews can walk them. The view path uses getTitle to leave out the title, so both
 * paths agree on what the title is.
 */
package com.fendetix.notifications.extras;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

/**
 * Reads the title and text a notification shows, from its extras or from its inflated views.
 */
public final class NotificationExtractor {

    private NotificationExtractor() {
    }

    public static String getTitle(Bundle extras) {
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE_BIG);
        // An empty big title counts as missing, so the plain title is used instead.
        if (TextUtils.isEmpty(title)) title = extras.getCharSequence(Notification.EXTRA_TITLE);
        return title != null ? title.toString() : null;
    }

    public static String getText(Bundle extras) {
        CharSequence text = extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
        if (TextUtils.isEmpty(text)) text = extras.getCharSequence(Notification.EXTRA_TEXT);
        return text != null ? text.toString() : null;
    }

    /**
     * The texts of the view's TextViews other than the title, one sentence each; null when there
     * are none.
     */
    public static String getTextFromViews(Bundle extras, ViewGroup views) {
        StringBuilder sb = new StringBuilder();
        collectTexts(views, getTitle(extras), sb);
        return sb.length() > 0 ? sb.toString() : null;
    }

    private static void collectTexts(View view, String title, StringBuilder sb) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts and texts equal to the title are skipped. With title "Ann" and views
            // showing "Ann", "Hi" and "See you", the result is "Hi. See you".
            if (!TextUtils.isEmpty(text) && !TextUtils.equals(text, title)) {
                if (sb.length() > 0) sb.append(". ");
                sb.append(text);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The walk is depth-first in child order, so the sentences follow the order of the
            // layout.
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), title, sb);
        }
    }

    /**
     * Inflates the notification's expanded (else normal) content view; null when it can't be
     * built.
     */
    @SuppressWarnings("deprecation")
    public static ViewGroup buildContentView(Context context, Notification notification) {
        try {
            RemoteViews remoteViews = notification.bigContentView != null ? notification.bigContentView : notification.contentView;
            // On Android N and later, a notification with no prebuilt views has its expanded view
            // rebuilt from the recovered builder.
            if (remoteViews == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                remoteViews = Notification.Builder.recoverBuilder(context, notification).createBigContentView();
            }
            if (remoteViews == null) return null;
            View view = remoteViews.apply(context, new FrameLayout(context));
            return view instanceof ViewGroup ? (ViewGroup) view : null;
        } catch (Exception e) {
            // Any exception during recovery or inflation ends in null, the same result as a
            // missing view.
            return null;
        }
    }
}
