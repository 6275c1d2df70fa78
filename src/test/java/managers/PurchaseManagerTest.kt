package managers

import android.app.Application
import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import robj.readit.tomefree.R
import ui.purchase.PurchaseFragment
import ui.upgrade.UpgradeActivity
import android.view.View
import utils.StringProvider
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseManagerTest {
    private val day = 24L * 60 * 60 * 1000
    private lateinit var app: Application
    private lateinit var trial: TrialManager
    private lateinit var purchases: PurchaseManager

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        startKoin {
            modules(module {
                single<Context> { app }
                single { RemoteConfigManager() }
                single { BillingManager(get()) }
                single { TrialManager(get(), get()) }
                single { PurchaseManager(get(), get(), StringProvider(get(), get())) }
            })
        }
        trial = KoinJavaComponent.get(TrialManager::class.java)
        purchases = KoinJavaComponent.get(PurchaseManager::class.java)
    }

    @After
    fun tearDown() {
        stopKoin()
        BillingClient.setOwnedPurchaseForTest("inapp", null)
    }

    private fun trialStartedAgo(millis: Long) =
        app.getSharedPreferences("example.readit.tomefreed", 0).edit()
            .putLong("TRIAL_START_DATE", System.currentTimeMillis() - millis).commit()

    @Test
    fun trialStartsOnceGrantsAccessForItsDaysAndThenEnds() {
        assertFalse(purchases.hasAnyAccess())
        trial.startTrial()
        assertTrue(purchases.isTrialActive() && purchases.hasAnyAccess() && !purchases.hasProAccess())
        assertEquals(14, purchases.getTrialDays())
        assertEquals(14, trial.getRemainingDays())
        trialStartedAgo(13 * day + day / 2)
        trial.startTrial()
        assertEquals(1, trial.getRemainingDays())
        assertEquals(app.getString(R.string.more_text_trial, 1), purchases.getUpgradeText())
        trialStartedAgo(14 * day)
        assertFalse(purchases.isTrialActive() || purchases.hasAnyAccess())
        assertEquals(0, trial.getRemainingDays())
        assertEquals(R.drawable.ic_locked, purchases.getLockIcon())
    }

    @Test
    fun expiredTrialWithoutPurchaseStaysDeniedWhenTheStoreRefuses() {
        trial.startTrial()
        trialStartedAgo(15 * day)
        assertFalse(purchases.checkPurchase().blockingGet())
        var dismissed = false
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        PurchaseFragment.show(activity.supportFragmentManager) { dismissed = true }
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<TextView>(R.id.btn_buy_it).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val refusal = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.error_generic), refusal.findViewById<TextView>(android.R.id.message).text.toString())
        assertFalse(purchases.hasAnyAccess() || purchases.hasPurchased())
        refusal.dismiss()
        sheet.findViewById<TextView>(R.id.btn_no_thanks).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dismissed)
    }

    @Test
    fun onlyThePurchaseTheTestRecordsUnlocks() {
        assertFalse(purchases.checkPurchase().blockingGet() || purchases.hasAnyAccess())
        BillingClient.setOwnedPurchaseForTest("inapp", "unlock_full_version.1")
        assertTrue(purchases.checkPurchase().blockingGet())
        assertTrue(purchases.hasPurchased() && purchases.hasProAccess() && purchases.hasAnyAccess())
        assertEquals(R.string.more_title_upgraded, purchases.getUpgradeTitle())
    }

    @Test
    fun legacyUpgradeScreenOpensAndTheRefusedStoreLeavesItOpen() {
        val activity = Robolectric.buildActivity(UpgradeActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.upgrade_btn).performClick()
        assertFalse(activity.isFinishing || purchases.hasPurchased())
    }
}
