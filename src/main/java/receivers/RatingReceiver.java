/*
 * Receives the broadcasts built by the three intent factories, each addressed to this receiver
 * with its own action. onReceive reports the choice to RatingAnalytics and records it with
 * RatingManager, and for the rate action it also opens the app's Play Store page. Whichever action
 * arrived, it then cancels the rating notification.
 */
package receivers;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fendetix.rating.RatingManager;

import org.koin.java.KoinJavaComponent;

import managers.RatingAnalytics;

/**
 * Handles the buttons of the rating notification: rate (opens the store page), maybe later, and
 * dismiss.
 */
public class RatingReceiver extends BroadcastReceiver {
    private static final String ACTION_RATE = "robj.readit.tomefree.RATE";
    private static final String ACTION_MAYBE_LATER = "robj.readit.tomefree.RATE_LATER";
    private static final String ACTION_DISMISS = "robj.readit.tomefree.RATE_DISMISS";

    public static Intent getRateIntent(Context context) {
        return new Intent(context, RatingReceiver.class).setAction(ACTION_RATE);
    }

    public static Intent getMaybeLaterIntent(Context context) {
        return new Intent(context, RatingReceiver.class).setAction(ACTION_MAYBE_LATER);
    }

    public static Intent getDismissIntent(Context context) {
        return new Intent(context, RatingReceiver.class).setAction(ACTION_DISMISS);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        RatingAnalytics analytics = KoinJavaComponent.get(RatingAnalytics.class);
        // String.valueOf turns a missing action into the text "null", so the switch never sees
        // null; that value and any unknown action fall through to the default dismiss branch.
        String action = String.valueOf(intent.getAction());
        switch (action) {
            case ACTION_RATE:
                analytics.reportRatingLeft();
                RatingManager.markRated(context);
                // NEW_TASK is needed because a receiver's Context is not an Activity, and starting
                // an activity from it without the flag fails.
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case ACTION_MAYBE_LATER:
                analytics.reportRatingAskLater();
                RatingManager.remindLater(context);
                break;
            default:
                analytics.reportRatingNever();
                RatingManager.neverShowAgain(context);
        }
        // The notification was posted under 53893 by RatingNotifier.
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(53893);
    }
}
