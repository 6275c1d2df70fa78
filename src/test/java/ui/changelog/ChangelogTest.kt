/*
 * Opens the changelog screen with no extras and checks its list, its stored marker and its close
 * button. The adapter yields four rows: row 0 is a title with its bullet gone, and row 1 is a
 * change line with a visible bullet and its text. Opening the screen also writes an int under
 * lastChangelogShown in the preferences returned by PrefsHelper.
 */
package ui.changelog

import android.app.Application
import android.content.Context
import android.view.View
import android.widget.ListView
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import robj.readit.tomefree.R
import utils.PrefsHelper

@RunWith(RobolectricTestRunner::class)

class ChangelogTest {
    /**
     * Koin's global context is stopped after each test, so the next test starts without one.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun oldChangelogListsEachLineWithItsBulletMarksItShownAndCloses() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.setupActivity(Changelog::class.java)
        val list = screen.findViewById<ListView>(R.id.changelog_list)
        assertEquals(4, list.adapter.count)
        val title = list.adapter.getView(0, null, list)
        val line = list.adapter.getView(1, null, list)
        assertEquals(View.GONE, title.findViewById<View>(R.id.changelog_bullet).visibility)
        assertEquals(View.VISIBLE, line.findViewById<View>(R.id.changelog_bullet).visibility)
        assertEquals("Contact us from More: e-mail, questions or bug report",
            line.findViewById<TextView>(R.id.changelog_text).text.toString())
        assertEquals(67, PrefsHelper.getPrefs(app).getInt("lastChangelogShown", 0))
        screen.findViewById<View>(R.id.changelog_ok).performClick()
        // The OK button finishes the screen.
        assertTrue(screen.isFinishing)
    }
}
