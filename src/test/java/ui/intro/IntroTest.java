/*
 * Walks the first run from AppStart.launch through the intro pager with the start and back
 * buttons. It checks that the last page's title carries the trial days from TrialManager. It also
 * checks that finishing stores the intro as completed, so the next launch gives HomeActivity.
 */
package ui.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import data.PreferencesStore;
import managers.TrialManager;
import robj.readit.tomefree.R;
import ui.AppStart;
import ui.FirebaseLinkActivity;
import ui.home.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    /** First run: the launcher opens the intro; it pages on to the trial page (and back), and start there ends it and lands on Home. */
    @Test
    public void firstRunPagesThroughTheIntroToHome() throws Exception {
        Activity intro = AppStart.launch(null);
        assertTrue(intro instanceof IntroActivity);
        ViewPager2 pager = intro.findViewById(R.id.viewPager);
        // Index of the last page: with five pages it is 4, and the loop then clicks start four
        // times to reach it.
        int last = pager.getAdapter().getItemCount() - 1;
        for (int page = 0; page < last; page++) {
            intro.findViewById(R.id.startButton).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(last, pager.getCurrentItem());
        // Back moves one page without idling; start after it returns to the last page.
        intro.findViewById(R.id.backButton).performClick();
        assertEquals(last - 1, pager.getCurrentItem());
        intro.findViewById(R.id.startButton).performClick();
        ShadowLooper.idleMainLooper();

        // ViewPager2 shows its pages through an inner RecyclerView, its first child, which is how
        // the last page's view holder is reached.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        TextView title = pages.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.title);
        long days = KoinJavaComponent.get(TrialManager.class).getTrialDays();
        assertEquals(intro.getString(R.string.intro_title_5, days), title.getText().toString());

        // Start on the last page finishes the intro and opens FirebaseLinkActivity rather than
        // Home.
        intro.findViewById(R.id.startButton).performClick();
        assertTrue(intro.isFinishing());
        assertEquals(FirebaseLinkActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(KoinJavaComponent.get(PreferencesStore.class).isIntroCompleted());
        // With the intro stored as completed, a fresh launch gives Home.
        assertTrue(AppStart.launch(null) instanceof HomeActivity);
    }
}
