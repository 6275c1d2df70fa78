/*
 * Shapes notification text for speech. It spaces out the digits of a phone number in a title,
 * builds the spoken lead-in that names the caller, sender or app, and rejects a message-count
 * summary from one messaging package.
 */
package utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendetix.deviceutils.AppUtils;

import org.jetbrains.annotations.NotNull;

import java.util.regex.Matcher;

import models.Readable;

import robj.readit.tomefree.R;

public class TextFormatter {

    /**
     * Only the first phone number found is rewritten. It keeps digits and plus signs, then puts a
     * space after every character except the last: "555-12" becomes "55512" and then "5 5 5 1 2".
     * The debug log runs whenever a match is found.
     */
    public static String formatPhoneNumbers(@NonNull String title) {
        if (!TextUtils.isEmpty(title)) {
            final Matcher matcher = Patterns.PHONE.matcher(title);
            if (matcher.find()) {
                @Nullable final String phoneNumber = matcher.group(0);
                if (!TextUtils.isEmpty(phoneNumber)) {
                    @NonNull final StringBuilder builder = new StringBuilder(phoneNumber.replaceAll("[^\\d\\+]", ""));
                    // Each insert grows the builder by one, so stepping by two lands just after
                    // the next original character.
                    for (int i = 1; i < builder.length(); i += 2)
                        builder.insert(i, ' ');
                    title = matcher.replaceFirst(builder.toString());
                }
                Log.d("formatPhoneNumberTitle", "Title with number formatted to " + title + "..");
            }
        }
        return title;
    }

    @NotNull
    public static StringBuilder buildReadingText(@NotNull Context context, @NotNull Readable readable) {
        @NotNull final StringBuilder readingBuilder;
        // An empty package name marks a call or SMS rather than an app notification.
        if (TextUtils.isEmpty(readable.getPackageName())) {
            if (readable.isCall()) {
                readingBuilder = new StringBuilder(context.getString(R.string.incoming_call, readable.getTitle()));
            } else if (TextUtils.isEmpty(readable.getTitle())) {
                readingBuilder = new StringBuilder(context.getString(R.string.sms_no_title));
            } else {
                readingBuilder = new StringBuilder(context.getString(R.string.sms_reading, readable.getTitle()));
            }
        } else {
            @NonNull final String appName = AppUtils.getAppName(context, readable.getPackageName());
            if (TextUtils.isEmpty(readable.getTitle())) {
                readingBuilder = new StringBuilder(context.getString(R.string.app_reading_no_title, appName));
            } else if (readable.getTitle().equals(appName)) {
                readingBuilder = new StringBuilder(context.getString(R.string.app_reading_no_recipient, appName));
            } else {

                String title = readable.getTitle();
                // For one messaging package, a "(N messages)" count is cut from the title: "Team
                // (3 messages)" becomes "Team ", keeping the space before it.
                if (readable.getPackageName().equals("com.whatsapp") &&
                        title.matches(".*\\(\\d+ messages\\).*")) {
                    title = title.replaceAll("\\(\\d+ messages\\)", "");
                }
                readingBuilder = new StringBuilder(context.getString(R.string.app_reading, appName, title));
            }
        }
        return readingBuilder;
    }

    /**
     * Returns false only when the package is that messaging package and the whole text is a
     * summary such as "4 messages from 2 chats". Every other readable is speakable, including ones
     * with an empty package or empty text.
     */
    public static boolean isSpeakable(@NotNull Readable readable) {
        return TextUtils.isEmpty(readable.getPackageName()) ||
                !readable.getPackageName().equals("com.whatsapp") ||
                TextUtils.isEmpty(readable.getText()) ||
                !readable.getText().matches("\\d+ messages from \\d+ chats");
    }
}
