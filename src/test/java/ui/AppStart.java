/*
 * Starts the app the way the launcher does and follows activities that finish at once. start then
 * collects the text of every shown TextView in the landing screen's decor view. It lays that view
 * out and draws it at 360×640 into an ARGB bitmap, which it compresses to PNG. launch is public
 * and static, so other code can land on a screen with chosen extras.
 */
package ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -o -q test -Dtest=AppStart): the host starts the Application
 * from the manifest, then the launcher activity; each activity that finishes at once hands on to
 * the one it started. Prints the visible text of the screen it lands on and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {

    /** Starts the manifest's launcher activity with the given extras; returns the screen it lands on. */
    public static Activity launch(Intent extras) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives the intent for the manifest's launcher activity, or null
        // if there is none.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        Activity activity = start(intent);
        Intent next;
        // Follows the chain only while the current activity is finishing and has started an
        // explicit intent; an implicit intent, with no component, stops at the current activity.
        while (activity.isFinishing() && (next = shadowOf(app).getNextStartedActivity()) != null
                && next.getComponent() != null) {
            activity = start(next);
        }
        return activity;
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Loads the class named by the intent's component; asSubclass throws if it is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume, and visible attaches the window so views can report
        // as shown.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    private static void collectText(View view, StringBuilder out) {
        // isShown is false if the view or any parent is hidden, so hidden text is left out; empty
        // texts are skipped too.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        // Depth first, each view before its children, so the text comes out in view tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch(null);
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("Screen: " + activity.getClass().getName() + "\n" + text);

        // Exactly 360×640 pixels, which matches the 360×640 dp config because at mdpi 1 dp is 1
        // px.
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 640);
        // Native graphics mode makes drawing onto this bitmap produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored; compress returns false if writing
            // fails.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
