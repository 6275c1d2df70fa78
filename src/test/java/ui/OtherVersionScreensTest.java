package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import data.SpeechSettings;

import org.junit.After;
import org.junit.Test;
import org.koin.core.context.GlobalContextExtKt;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import robj.readit.tomefree.R;

import utils.UiHelper;

/** The other version's screens that the build holds, opened as their first-commit callers open them, under the app. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionScreensTest {
    @After
    public void tearDown() {
        GlobalContextExtKt.stopKoin();
    }

    /** Voice settings first; with no chat app lacking Wear the Wear page is skipped; leaving the last page marks it seen. */
    @Test
    public void voiceReplyPopupStepsFromVoiceSettingsToTheDataNotice() {
        Activity host = Robolectric.setupActivity(AppCompatActivity.class);
        UiHelper.showVoiceReplyPopup(host, true);
        Dialog popup = ShadowDialog.getLatestDialog();
        TextView next = popup.findViewById(R.id.btn_next);
        assertEquals(host.getString(R.string.check_now), ((TextView) popup.findViewById(R.id.btn_pos)).getText().toString());
        next.performClick();
        assertEquals(2, ((ViewPager) popup.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(host.getString(R.string.got_it), next.getText().toString());
        next.performClick();
        assertFalse(popup.isShowing());
        assertTrue(SpeechSettings.isVoiceDataPopupShown(host));
    }

    /** A chat app without Wear opens on the Wear page; "don't remind me" is kept and moves on to the data notice. */
    @Test
    public void voiceReplyPopupOffersWearUntilToldNotToRemind() {
        Activity host = Robolectric.setupActivity(AppCompatActivity.class);
        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.google.android.talk";
        Shadows.shadowOf(host.getPackageManager()).installPackage(chat);
        UiHelper.showVoiceReplyPopup(host, false);
        Dialog popup = ShadowDialog.getLatestDialog();
        ViewPager pager = popup.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        popup.findViewById(R.id.btn_neg).performClick();
        assertTrue(SpeechSettings.isDontShowWearAgain(host));
        assertEquals(2, pager.getCurrentItem());
    }
}
