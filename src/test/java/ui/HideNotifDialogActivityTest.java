package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import robj.readit.tomefree.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HideNotifDialogActivityTest {
    @Test
    public void okOpensTheAppsNotificationSettingsAndDoneCloses() {
        HideNotifDialogActivity dialog = Robolectric.setupActivity(HideNotifDialogActivity.class);
        dialog.findViewById(R.id.btn_ok).performClick();
        Intent settings = shadowOf(dialog).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(dialog.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
        dialog.findViewById(R.id.btn_done).performClick();
        assertTrue(dialog.isFinishing());
    }
}
