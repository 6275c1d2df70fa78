/*
 * Robolectric tests for the list on MoreActivity. Rows are addressed by fixed adapter positions
 * and judged by what a click gives: the activity or link started, the message of the dialog shown,
 * the fragment added or the consent flag stored. The helpers lay the list out at a fixed size
 * before each lookup so the wanted view holder exists, and they idle the main looper before
 * reading a started intent. The second test saves a chosen app and installs a fake default SMS
 * app, after which the list gains the duplicate-SMS row at position 1.
 */
package ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fendetix.simplechangelog.ui.ChangelogActivity;

import data.AppDataManager;
import data.PreferencesStore;
import models.App;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import robj.readit.tomefree.R;

import ui.faq.FaqActivity;
import ui.intro.IntroActivity;
import ui.purchase.PurchaseFragment;

@RunWith(RobolectricTestRunner.class)
public class MoreRowsTest {
    private Application app;
    /**
     * These fields are set by openMore and used by row, open and message, so openMore must run
     * first in each test.
     */
    private MoreActivity more;
    private RecyclerView list;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private void openMore() {
        more = Robolectric.setupActivity(MoreActivity.class);
        list = (RecyclerView) more.findViewById(R.id.list);
    }

    private View row(int position) {
        // Idling first binds pending adapter updates. The exact 480 by 4000 measure and layout
        // then make the RecyclerView bind the rows for the positions used here, since
        // findViewHolderForAdapterPosition gives null for a row that is not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Click, idle, then remove the next started intent; it is null if the row started nothing,
     * which makes the caller's assertion fail.
     */
    private Intent open(int position) {
        row(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(more).getNextStartedActivity();
    }

    /**
     * Reads the dialog without idling, so the click must show the dialog at once; the text comes
     * from the standard message view.
     */
    private String message(int position) {
        row(position).performClick();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void eachRowOpensItsScreenPageOrDialogAndTheConsentSwitchIsKept() {
        openMore();
        // no apps chosen: no duplicate-SMS row
        assertEquals(MoreItem.values().length - 1, list.getAdapter().getItemCount());
        assertEquals(FaqActivity.class.getName(), open(1).getComponent().getClassName());
        assertEquals(ChangelogActivity.class.getName(), open(5).getComponent().getClassName());
        assertEquals(IntroActivity.class.getName(), open(8).getComponent().getClassName());
        assertEquals("http://developer.example/privacy_policy.html", open(7).getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app", open(9).getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", open(10).getDataString());

        assertEquals(app.getString(R.string.get_in_touch_dialog_text), message(2));
        assertEquals(app.getString(R.string.rating_initial_text), message(3));
        // The about text is expected to be formatted with the pair "2.5.2" and 131; any other pair
        // fails this line.
        assertEquals(app.getString(R.string.about_popup_info, "2.5.2", 131), message(11));
        assertEquals(app.getString(R.string.beta_popup_text), message(4));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The beta dialog's positive button starts a link, and idling lets that start be recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/apps/testing/robj.readit.tomefree", shadowOf(more).getNextStartedActivity().getDataString());

        row(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row at position 0 adds PurchaseFragment as the first child of the activity's first
        // fragment, rather than starting an activity.
        Fragment moreList = more.getSupportFragmentManager().getFragments().get(0);
        assertTrue(moreList.getChildFragmentManager().getFragments().get(0) instanceof PurchaseFragment);

        PreferencesStore store = KoinJavaComponent.get(PreferencesStore.class);
        // Two clicks on the switch of row 6 turn GDPR on and then off. Each change is stored at
        // once, as the reads follow without idling.
        row(6).findViewById(R.id.toggle).performClick();
        assertTrue(store.isItemEnabled(MoreItem.GDPR));
        row(6).findViewById(R.id.toggle).performClick();
        assertFalse(store.isItemEnabled(MoreItem.GDPR));
    }

    @Test
    public void withAppsChosenAnUntickedDefaultSmsAppGetsTheDuplicatesRow() {
        // One chosen app makes the duplicate-SMS row possible; the first test shows the row absent
        // without apps.
        KoinJavaComponent.get(AppDataManager.class).updateApps(Collections.singletonList(new App("com.example.chat"))).blockingFirst();
        ComponentName sms = new ComponentName("com.example.sms", "com.example.sms.Main");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = sms.getPackageName();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = sms.getPackageName();
        // With nonLocalizedLabel set, the package manager reports "Texts" as the app's label, and
        // the row's text is expected to use it.
        info.applicationInfo.nonLocalizedLabel = "Texts";
        packages.installPackage(info);
        packages.addActivityIfNotPresent(sms);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(sms, launcher);
        // The secure setting read as the default SMS app names the fake package.
        Settings.Secure.putString(app.getContentResolver(), "sms_default_application", sms.getPackageName());

        openMore();
        // Now there is one row per constant, with the duplicate-SMS row at position 1.
        assertEquals(MoreItem.values().length, list.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.duplicate_sms_text, "Texts"), message(1));
    }
}
