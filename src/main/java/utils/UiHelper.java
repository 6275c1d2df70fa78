/*
 * Static helpers shared across screens: dialogs that can lead on to store pages, settings screens
 * or the voice reply popup, small device-state checks for calls, screen, network and installed
 * packages, and changelog building. Every URL opening goes through openUrl, which reports a launch
 * failure with a toast instead of throwing. Most dialogs use the AppTheme_Dialog style; the voice
 * reply Bluetooth dialog uses the default theme.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.fendetix.radicallyreusable.base.utils.PlatformUtils;
import com.fendetix.simplechangelog.ui.ChangelogLauncher;
import com.fendetix.simplechangelog.ui.models.Changelog;
import com.fendetix.simplechangelog.ui.models.LineItem;

import java.util.ArrayList;
import java.util.List;

import data.SpeechSettings;
import robj.readit.tomefree.R;

import services.ReceiverService;

import ui.devices.voice_reply.popup.VoiceReplyPopup;
import ui.home.HomeActivity;

public class UiHelper {

    /**
     * Show dialog asking user to install pro version
     * @param activity activity for context
     */
    public static void showProPurchasedDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppTheme_Dialog);
        builder.setMessage(R.string.voice_reply_3_pro_purchased);
        builder.setPositiveButton(R.string.install_pro, (dialog, which) -> {
            // Finishes the calling activity before opening the pro listing, so it is not returned
            // to afterwards.
            activity.finish();
            openUrl(activity,"https://play.google.com/store/apps/details?id=robj.readit.tomepro");
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    public static void startReceiverService(Context context) {
        // Pass-through to ReceiverService.start.
        ReceiverService.start(context);
    }

    /**
     * Show dialog to warn user that tutorial can be viewed again from Settings
     *
     * @param context context
     * @param listener listener to fire after OK tapped
     */
    public static void showTutorialLaterDialog(Context context, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme_Dialog);
        builder.setTitle(R.string.tutorial_later_title);
        builder.setMessage(R.string.tutorial_later);
        builder.setPositiveButton(R.string.got_it, listener);
        // Not cancelable, so the only way out is the button, which always fires the listener.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Any exception from parsing or starting the intent, including having no app able to view the
     * URL, is caught and shown as a toast.
     */
    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Opens in its own task without keeping it in the history
            int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
            // NEW_TASK is also what lets a non-activity context, such as a service, start the
            // viewer.
            intent.addFlags(flags);
            context.startActivity(intent);
        }
        catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.play_store_error, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shaped like DialogInterface.OnClickListener so it can back a button; dialog and which are
     * ignored.
     */
    private static void openTestingPage(Context context, DialogInterface dialog, int which) {
        openUrl(context, "https://play.google.com/apps/testing/robj.readit.tomefree");
    }

    public static void showVoiceReplyPopup(Context context, boolean isWelcome) {
        VoiceReplyPopup popup = new VoiceReplyPopup(context, isWelcome);
        popup.show();
    }

    /**
     * Show dialog warning user that settings required and sending to settings if they confirm
     *
     * @param fragment fragment to use for starting settings
     * @param titleId id of title
     * @param messageId id of message
     * @param requestId id of request to fire on return
     */
    public static void showNotificationAccessDialog(Fragment fragment, int titleId, int messageId, int requestId) {
        // requireContext throws if the fragment is not attached when this is called.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext(), R.style.AppTheme_Dialog);
        builder.setTitle(titleId);
        builder.setMessage(messageId);
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        builder.setPositiveButton(R.string.enable, (dialog, which) -> {
            // The settings screen's result returns to this fragment's onActivityResult with
            // requestId, so the caller can recheck access.
            fragment.startActivityForResult(intent, requestId);
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    public static void showVoiceReplyBluetoothDialog(Context context) {
        // Both buttons mark the popup as shown; dismissing by back or an outside tap leaves the
        // flag unset.
        new AlertDialog.Builder(context)
                .setTitle(R.string.voice_reply_bluetooth)
                .setMessage(R.string.voice_reply_bluetooth_text)
                .setNegativeButton(R.string.check_now, (dialog, which) -> {
                    openVoiceSearchSettings(context, dialog, which);
                })
                .setPositiveButton(R.string.got_it, (dialog, which) -> {
                    SpeechSettings.setVoiceBtPopupShown(context,true);
                })
                .show();
    }

    /**
     * Show dialog with information about this particular version
     *
     * @param context context
     */
    public static void showAboutDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme_Dialog);
        builder.setTitle(R.string.about_popup_title);
        // Formats the fixed version string and 131 into about_popup_info.
        builder.setMessage(context.getString(R.string.about_popup_info, "2.5.2", Integer.valueOf(131)));
        builder.setPositiveButton(R.string.thanks, null);
        builder.show();
    }

    private static void openVoiceSearchSettings(Context context, DialogInterface dialog, int which) {
        try {
            Intent voiceSearchIntent = new Intent(Intent.ACTION_MAIN);
            // Uses the system search settings action when PlatformUtils says so, otherwise an
            // explicit activity in the search app; NEW_TASK lets a non-activity context start
            // either.
            if (PlatformUtils.shouldUseSearchSettings()) {
                voiceSearchIntent = new Intent(Settings.ACTION_SEARCH_SETTINGS);
            }
            else {
                voiceSearchIntent.setClassName("com.google.android.googlequicksearchbox", "com.google.android.voicesearch.VoiceSearchPreferences");
            }
            voiceSearchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(voiceSearchIntent);
        }
        catch (Exception e) {
            Toast.makeText(context, R.string.unable_to_launch_voice_settings, Toast.LENGTH_LONG).show();
        }

        // Placed after the try, so the popup is marked shown even when launching settings failed.
        SpeechSettings.setVoiceBtPopupShown(context, true);
    }

    /**
     * Check for google chat installed but no android wear.
     *
     * @param context context
     */
    public static boolean hasChatAppWithoutWear(Context context) {
        // First check for chat app
        PackageManager pm = context.getPackageManager();
        // getPackageInfo throws NameNotFoundException for a missing package, so each try tests
        // installation: chat app missing gives false, chat present without wear gives true, both
        // present gives false.
        try {
            pm.getPackageInfo("com.google.android.talk", PackageManager.GET_ACTIVITIES);
        }
        catch (Exception e) {
            return false;
        }
        // Second check for wear
        try {
            pm.getPackageInfo("com.google.android.wearable.app", PackageManager.GET_ACTIVITIES);
        }
        catch (Exception e) {
            return true;
        }
        return false;
    }

    public static void showTestPopup(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme_Dialog);
        builder.setTitle(R.string.test_popup_title);
        builder.setMessage(context.getString(R.string.test_popup_info));
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }

    public static void showBetaDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme_Dialog);
        builder.setTitle(R.string.more_title_beta).setMessage(R.string.beta_popup_text)
                .setPositiveButton(R.string.more_title_beta, (dialog, which) -> openTestingPage(context, dialog, which))
                .setNegativeButton(R.string.maybe_later, null)
                .setCancelable(false);
        builder.show();
    }

    /**
     * Returns whether user is currently in a call
     *
     * @param context context
     * @return true if in call
     */
    public static boolean isInCall(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // MODE_IN_COMMUNICATION covers VoIP-style calls and MODE_IN_CALL covers telephony calls;
        // either counts as in call.
        boolean inCall = am.getMode() == AudioManager.MODE_IN_COMMUNICATION || am.getMode() == AudioManager.MODE_IN_CALL;
        return inCall;
    }

    public static Changelog buildChangelog(Context context) {
        String[] changelogArray = context.getResources().getStringArray(R.array.changelog);
        List<LineItem> lineItems = new ArrayList<>();
        // Each array entry becomes one LineItem in array order; the Changelog gets 131 and the
        // same version string as showAboutDialog.
        for (String changelogItem : changelogArray) {
            lineItems.add(new LineItem(changelogItem));
        }
        return new Changelog(131, "2.5.2", lineItems);
    }

    public static void showChangelogNotification(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        // NEW_TASK lets this intent start HomeActivity from outside an existing activity task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ChangelogLauncher.checkAndNotify(
                context,
                intent,
                NotificationHelper.getInfoChannelId(context),
                R.drawable.ic_home_profile,
                context.getString(R.string.app_has_changed),
                context.getString(R.string.tap_for_more));
    }

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = false;
        try {
            // isInteractive exists from API 20; the older isScreenOn serves lower levels.
            if (Build.VERSION.SDK_INT >= 20) {
                // API 20+
                isScreenOn = pm.isInteractive();
            }
            else {
                // API 19-
                isScreenOn = pm.isScreenOn();
            }
        }
        catch (Exception e) {
            // Any failure keeps the default false, so an unknown state reads as screen off.
            e.printStackTrace();
            Log.d("isScreenOn", "Screen on unknown!  Assuming false..");
        }
        return isScreenOn;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network yields false.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
}
