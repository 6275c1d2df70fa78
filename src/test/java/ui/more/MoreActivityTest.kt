/*
 * One Robolectric test of SupportDialog's contact dialog, shown on a bare AppCompatActivity after
 * one app and one selected contact are saved. Each button is tried on a fresh dialog: neutral
 * starts the FAQ, and negative starts RalnovanActivity. Positive ends in a chooser whose wrapped
 * mail intent carries the address, the subject and a status code built from the saved data.
 */
package ui.more

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.ralnovan.sdk.ui.main_activity.RalnovanActivity
import data.AppDataManager
import models.App
import models.Contact
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import robj.readit.tomefree.R
import ui.faq.FaqActivity
import utils.SupportDialog

@RunWith(RobolectricTestRunner::class)
class MoreActivityTest {
    /**
     * A getter, so each read fetches the application again.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun <T : Any> get(type: Class<T>): T = KoinJavaComponent.get(type)

    /**
     * This always reads the latest dialog, so each call reaches the dialog that showContactDialog
     * showed last.
     */
    private fun button(which: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which)

    /**
     * Idles the main looper first so a start posted by a click is recorded, then removes and
     * returns the next started intent, or null.
     */
    private fun started(activity: AppCompatActivity): Intent? {
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun contactDialogMailsTheStatusOpensTheFaqAndTheBugReporter() {
        val data = get(AppDataManager::class.java)
        data.updateApps(listOf(App("com.example.chat"))).blockingFirst()
        data.addContacts(listOf(Contact(42).apply { setSelected(true) })).blockingFirst()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val support = get(SupportDialog::class.java)

        support.showContactDialog(activity)
        button(DialogInterface.BUTTON_NEUTRAL).performClick()
        assertEquals(FaqActivity::class.java.name, started(activity)!!.component!!.className)
        support.showContactDialog(activity)
        button(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(RalnovanActivity::class.java.name, started(activity)!!.component!!.className)

        support.showContactDialog(activity)
        button(DialogInterface.BUTTON_POSITIVE).performClick()
        var chooser: Intent? = null
        // The chooser does not always arrive by the first idle, so this polls up to 200 times, 50
        // ms apart (about 10 seconds in all), and keeps the first intent seen.
        for (i in 1..200) {
            chooser = started(activity)
            if (chooser != null) break
            Thread.sleep(50)
        }
        // The chooser wraps the mail under EXTRA_INTENT; the address is the part of its data after
        // the scheme.
        val mail = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("support@app.example", mail.data!!.schemeSpecificPart)
        // trial (1, from the first launch), a selected contact (1), none blocked (0), an app (1)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Status: 1101"))
        assertEquals(app.getString(R.string.email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
