package ui.more

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.room.Room
import com.ralnovan.sdk.ui.main_activity.RalnovanActivity
import data.AppDataManager
import data.DataRepository
import data.PreferencesStore
import data.room.AppDatabase
import managers.BillingManager
import managers.PurchaseManager
import managers.RemoteConfigManager
import managers.TrialManager
import models.App
import models.Contact
import org.junit.After
import org.junit.Assert.assertEquals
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
import ui.faq.FaqActivity
import managers.RatingAnalytics
import utils.RatingNotifier
import utils.StringProvider
import utils.SupportDialog

/** The app's registrations these screens resolve (the test's own, until di/ joins the build); MoreRowsTest adds the rating prompt's. */
fun startMoreKoin(app: Application, withRating: Boolean) {
    startKoin {
        modules(module {
            single<Context> { app }
            single { RemoteConfigManager() }
            single { BillingManager(get()) }
            single { TrialManager(get(), get()) }
            single { StringProvider(get(), get()) }
            single { PurchaseManager(get(), get(), get()) }
            single { PreferencesStore(app) }
            single { AppDataManager(app, get(), DataRepository(Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build())) }
            single { SupportDialog(get(), get()) }
            if (withRating) single { RatingNotifier(get(), RatingAnalytics(app)) }
        })
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoreActivityTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        startMoreKoin(app, false)
    }

    @After
    fun tearDown() = stopKoin()

    private fun <T : Any> get(type: Class<T>): T = KoinJavaComponent.get(type)

    private fun button(which: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which)

    private fun started(activity: AppCompatActivity): Intent? {
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun contactDialogMailsTheStatusOpensTheFaqAndTheBugReporter() {
        val data = get(AppDataManager::class.java)
        data.updateApps(listOf(App("com.example.chat"))).blockingFirst()
        data.addContacts(listOf(Contact(42).apply { setSelected(true) })).blockingFirst()
        get(TrialManager::class.java).startTrial()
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
        for (i in 1..200) {
            chooser = started(activity)
            if (chooser != null) break
            Thread.sleep(50)
        }
        val mail = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("support@app.example", mail.data!!.schemeSpecificPart)
        // trial (1), a selected contact (1), none blocked (0), an app (1)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Status: 1101"))
        assertEquals(app.getString(R.string.email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
