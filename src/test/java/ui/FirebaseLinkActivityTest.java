/*
 * Drives the link activity through Robolectric with different launch intents and checks where it
 * sends the user. With the intro already shown, a bare intent finishes and starts the home screen.
 * A promo push carrying an offer keeps the activity open behind a purchase sheet until that sheet
 * is dismissed. A push naming a link starts an activity whose data is that link. Every case goes
 * through open, which builds the activity through setup and then drains the main looper, so posted
 * work such as fragment commits and started activities has run before the assertions.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import data.PreferencesStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseLinkActivityTest {

    private FirebaseLinkActivity open(Intent intent) {
        FirebaseLinkActivity activity = Robolectric.buildActivity(FirebaseLinkActivity.class, intent).setup().get();
        // Idling the main looper after setup runs callbacks the activity posted during start-up,
        // so a sheet added by a commit, or a finish requested later, is already visible to the
        // caller.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void finishedIntroOpensHome() {
        // The flag is written to the Koin-provided store before open, because the activity decides
        // where to go during its own start-up.
        KoinJavaComponent.get(PreferencesStore.class).setIntroShown(true);
        assertTrue(open(new Intent()).isFinishing());
        assertEquals("ui.home.HomeActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A promo push opens the purchase screen and the activity stays until it closes; a push without an offer does not. */
    @Test
    public void promoPushShowsThePurchaseScreenUntilItCloses() {
        FirebaseLinkActivity activity = open(new Intent().putExtra("is_promo", "true")
                .putExtra("offer_code", "1").putExtra("ttl", "24"));
        // The sheet is looked up by its tag; null here means no purchase sheet was added.
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PurchaseFragment");
        assertNotNull(sheet);
        assertFalse(activity.isFinishing());
        sheet.dismiss();
        // Dismissing posts the removal, so the looper is idled again before checking that the
        // activity finished once the sheet closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // Only is_promo is given here, with no offer_code or ttl, so no sheet appears and the
        // activity finishes at once.
        FirebaseLinkActivity plain = open(new Intent().putExtra("is_promo", "true"));
        assertNull(plain.getSupportFragmentManager().findFragmentByTag("PurchaseFragment"));
        assertTrue(plain.isFinishing());
    }

    @Test
    public void linkPushOpensTheLink() {
        open(new Intent().putExtra("link_to", "https://example.com/offer"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent's data string equals the link_to extra, so the link is passed on
        // unchanged.
        assertEquals("https://example.com/offer", started.getDataString());
    }
}
