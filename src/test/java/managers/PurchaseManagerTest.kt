/*
 * Drives the trial and purchase rules from the real screens under Robolectric. trialStartedAgo
 * rewrites the trial start timestamp in shared preferences, and the stubbed BillingClient reports
 * an owned in-app product, or none, through setOwnedPurchaseForTest. home builds HomeActivity with
 * GDPR consent already given, dialogSaying finds a showing alert by its message, and sheet finds
 * the added purchase sheet. voiceReplyPage and lastInfoPage read the gated voice reply screens.
 * tearDown clears the owned purchase so it cannot carry into later tests.
 */
package managers

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.BillingClient
import data.PreferencesStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import ui.devices.voice_reply.VoiceReplyInfoActivity
import ui.home.HomeActivity
import ui.home.HomeFragment
import ui.home.HomeSection
import ui.profile_create.ProfileCreateActivity
import ui.purchase.PurchaseFragment
import ui.upgrade.UpgradeActivity
import ui.profile_list.ProfileListTest.waitFor

/** Trial and purchases, from the app's own start (the trial begins at first launch) through the screens they gate. */
@RunWith(RobolectricTestRunner::class)
class PurchaseManagerTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val day = 24L * 60 * 60 * 1000
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each use asks the current Koin graph for its
     * instance.
     */
    private val purchases: PurchaseManager get() = KoinJavaComponent.get(PurchaseManager::class.java)

    @After
    fun tearDown() = BillingClient.setOwnedPurchaseForTest("inapp", null)

    /** Moves the trial's start back in the app's own store, as the passing days would. */
    private fun trialStartedAgo(millis: Long) =
        app.getSharedPreferences("example.readit.tomefreed", 0).edit()
            .putLong("TRIAL_START_DATE", System.currentTimeMillis() - millis).commit()

    /**
     * Sets GDPR consent before building HomeActivity; the cast fails if the activity's current
     * fragment is not a HomeFragment.
     */
    private fun home(): HomeFragment {
        KoinJavaComponent.get(PreferencesStore::class.java).setGdprConsent(true)
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get().currentFragment as HomeFragment
    }

    /** The showing dialog whose message is [message]. */
    private fun dialogSaying(message: String): AlertDialog? = ShadowDialog.getShownDialogs()
        .filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text.toString() == message }

    /**
     * Idles the main looper first so pending fragment transactions commit, then returns the first
     * added PurchaseFragment among home's child fragments, or null.
     */
    private fun sheet(home: HomeFragment): PurchaseFragment? {
        shadowOf(Looper.getMainLooper()).idle()
        return home.childFragmentManager.fragments.filterIsInstance<PurchaseFragment>().firstOrNull { it.isAdded }
    }

    /** The create wizard's voice reply page. */
    private fun voiceReplyPage(): View {
        // Builds the wizard and jumps without animation to pager index 3, then idles so the page's
        // views exist.
        val wizard = Robolectric.buildActivity(ProfileCreateActivity::class.java).setup().get()
        (wizard.findViewById<View>(R.id.view_pager) as ViewPager).setCurrentItem(3, false)
        shadowOf(Looper.getMainLooper()).idle()
        // Returns the root of the tree holding the yes button, so callers can find the page's
        // other views from it.
        return wizard.findViewById<View>(R.id.btn_voice_reply_yes).rootView
    }

    /** The voice reply info pages, stepped to the last: its next button's text and whether "later" shows. */
    private fun lastInfoPage(): Pair<String, Boolean> {
        val info = Robolectric.buildActivity(VoiceReplyInfoActivity::class.java).setup().get()
        // Clicks next count − 1 times, moving from page 0 to the last page; with 3 pages that is 2
        // clicks.
        repeat(info.findViewById<ViewPager>(R.id.viewpager).adapter!!.count - 1) { info.findViewById<View>(R.id.btn_next).performClick() }
        return info.findViewById<TextView>(R.id.btn_next).text.toString() to (info.findViewById<View>(R.id.btn_later).visibility == View.VISIBLE)
    }

    @Test
    fun theTrialsDaysLeftRoundUpAndItEndsOnTheLastDay() {
        // 13.5 days gone of a 14-day trial leaves half a day, which the upgrade text shows as 1
        // day.
        trialStartedAgo(13 * day + day / 2) // a part day left counts as a day
        assertEquals(app.getString(R.string.more_text_trial, 1), purchases.getUpgradeText())
        // At exactly 14 days the trial has ended, and with no purchase there is no access, so the
        // text turns to the upgrade prompt.
        trialStartedAgo(14 * day)
        assertFalse(purchases.isTrialActive() || purchases.hasAnyAccess())
        assertEquals(app.getString(R.string.more_text_upgrade), purchases.getUpgradeText())
    }

    @Test
    fun aFirstLaunchShowsTheTrialsDaysAndTheGatedScreensOpen() {
        // No trial start is written first, so this is the first launch: the page shows the full 14
        // days and the yes button is enabled.
        val page = voiceReplyPage()
        assertTrue(page.findViewById<View>(R.id.btn_voice_reply_yes).isEnabled)
        assertEquals(View.GONE, page.findViewById<View>(R.id.voice_reply_upgrade).visibility)
        assertEquals(app.getString(R.string.create_voice_reply_desc, 14), page.findViewById<TextView>(R.id.voice_reply_desc).text.toString())
        // While the trial runs, the last info page's button reads "got it" and "later" is hidden.
        assertEquals(app.getString(R.string.got_it) to false, lastInfoPage())
    }

    @Test
    fun anExpiredTrialWithoutPurchaseShowsTheGateAndTheStoreRefuses() {
        // 15 days is past the 14-day trial.
        trialStartedAgo(15 * day)
        val home = home()
        // Home's own purchase check finds nothing: the trial-ended dialog leads to the purchase sheet
        val ended = app.getString(R.string.dialog_trial_expired_text, 14)
        // Waits because the dialog appears only after home's asynchronous purchase check.
        waitFor { dialogSaying(ended) != null }
        dialogSaying(ended)!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val offer = sheet(home)!!
        // With no owned purchase stubbed, tapping buy ends in the generic error dialog awaited
        // below.
        offer.requireView().findViewById<View>(R.id.btn_buy_it).performClick()
        waitFor { dialogSaying(app.getString(R.string.error_generic)) != null }
        assertFalse(purchases.hasAnyAccess() || purchases.hasPurchased())
        // Dismissed so the next gated section must open a new sheet, which the identity check
        // below tells apart.
        offer.dismiss()

        home.openSection(HomeSection.APPS)
        // Opening the gated Apps section shows a fresh purchase sheet instead of starting any
        // activity.
        assertTrue(sheet(home).let { it != null && it !== offer } && shadowOf(home.requireActivity()).nextStartedActivity == null)
        val page = voiceReplyPage()
        // After the trial, the voice reply option is disabled and the upgrade notice shows.
        assertFalse(page.findViewById<View>(R.id.btn_voice_reply_yes).isEnabled)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.voice_reply_upgrade).visibility)
        assertEquals(app.getString(R.string.upgrade) to true, lastInfoPage())
        val legacy = Robolectric.buildActivity(UpgradeActivity::class.java).setup().get()
        legacy.findViewById<View>(R.id.upgrade_btn).performClick()
        // Tapping upgrade on the older screen neither finishes it nor records a purchase.
        assertFalse(legacy.isFinishing || purchases.hasPurchased())
    }

    @Test
    fun onlyThePurchaseTheTestRecordsUnlocks() {
        trialStartedAgo(15 * day)
        assertFalse(purchases.checkPurchase().blockingGet()) // subscriptions and in-app both empty
        // From here the stub reports the in-app product as owned, so home's own check finds it.
        BillingClient.setOwnedPurchaseForTest("inapp", "unlock_full_version.1")
        val home = home()
        // The success dialog appears asynchronously once home's check finds the purchase.
        waitFor { dialogSaying(app.getString(R.string.purchase_success_text)) != null }
        assertTrue(purchases.hasProAccess())
        // Once the purchase is found, the title resource switches to the upgraded one.
        assertEquals(R.string.more_title_upgraded, purchases.getUpgradeTitle())
        home.openSection(HomeSection.APPS) // past the gate: the notification access check comes next
        // No purchase sheet opens; the notification listener dialog shows instead.
        assertTrue(sheet(home) == null && dialogSaying(app.getString(R.string.notification_listener_required)) != null)
    }
}
