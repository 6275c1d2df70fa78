package utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Opens the pro app's store page from the legacy upgrade screen. */
public final class AppUtils {
    private AppUtils() {
    }

    public static void showProApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=robj.readit.tomepro")));
    }
}
