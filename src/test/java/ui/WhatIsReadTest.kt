package ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ActionMode
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.fendetix.radicallyreusable.base.ItemAdapter
import com.fendetix.radicallyreusable.base.Named
import data.AppDataManager
import data.DataRepository
import data.PreferencesStore
import data.SpeechSettings
import data.room.AppDatabase
import data.room.Migrations
import androidx.viewpager.widget.ViewPager
import managers.BillingManager
import managers.PermissionChecker
import managers.PurchaseManager
import managers.TrialManager
import managers.RemoteConfigManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import robj.readit.tomefree.R
import models.Profile
import models.Trigger
import org.koin.java.KoinJavaComponent
import ui.apps.AppListActivity
import ui.permissions.PermissionsActivity
import ui.contacts.ContactList
import ui.speech.SpeechActivity
import ui.tutorial.BasicTutorialActivity
import ui.translations.TranslationsActivity
import ui.translations.TranslationItem
import ui.translations.TranslationsAdapter
import ui.speech.SpeechFragment
import utils.PermissionNotifier
import utils.StringProvider
import java.util.Locale

/** The "what is read" screens, each opened as Home opens it, edited, left and opened again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WhatIsReadTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** The device's contacts: Alice, with a phone number and no photo. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { if ("display_name" in projection!!) addRow(arrayOf<Any>(7L, "Alice")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Before
    fun setUp() {
        // registered as di's modules register them
        startKoin {
            modules(module {
                single<Context> { app }
                single { RemoteConfigManager() }
                single { StringProvider(get(), get()) }
                single { PermissionChecker(app) }
                single { PreferencesStore(app) }
                single {
                    Room.databaseBuilder(app, AppDatabase::class.java, "example.readit.tomefree")
                        .addMigrations(Migrations.MIGRATION_7_8).addMigrations(Migrations.MIGRATION_8_9).build()
                }
                single { AppDataManager(app, get(), DataRepository(get())) }
                single { PermissionNotifier(get()) }
                single { BillingManager(get()) }
                single { TrialManager(get(), get()) }
                single { PurchaseManager(get(), get(), get()) }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun <T : Activity> open(type: Class<T>): T =
        Robolectric.buildActivity(type, Intent(app, type)).setup().get()

    /** Runs the main looper until the background work the screen started has shown its result. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The row at a position of the screen's list, scrolled into view. */
    private fun row(activity: Activity, position: Int): View {
        val list = activity.findViewById<View>(R.id.list) as RecyclerView
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun box(row: View, id: Int) = row.findViewById<View>(id) as CheckBox

    /** Opens the list screen once its rows are in, and gives the position of the row named [name]. */
    private fun <T : Activity> openList(type: Class<T>, name: String): Pair<T, Int> {
        val activity = open(type)
        val list = activity.findViewById<View>(R.id.list) as RecyclerView
        waitFor { (list.adapter?.itemCount ?: 0) > 1 }
        val adapter = list.adapter as ItemAdapter<*, *>
        val position = (0 until adapter.itemCount).first { (adapter.getItem(it) as? Named)?.name == name }
        return activity to position
    }

    private fun leave(activity: Activity) {
        activity.onBackPressed()
        waitFor { activity.isFinishing }
    }

    @Test
    fun appsToReadKeepTheirFlags() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.mail"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.mail"; nonLocalizedLabel = "Mail" }
        })
        val (apps, mail) = openList(AppListActivity::class.java, "Mail")
        assertFalse(box(row(apps, mail), R.id.off_on).isChecked)
        box(row(apps, mail), R.id.off_on).performClick()
        box(row(apps, mail), R.id.title).performClick()
        leave(apps)

        val (again, mailAgain) = openList(AppListActivity::class.java, "Mail")
        assertTrue(box(row(again, mailAgain), R.id.off_on).isChecked)
        assertTrue(box(row(again, mailAgain), R.id.title).isChecked)
        assertFalse(box(row(again, mailAgain), R.id.privacy).isChecked)
        box(row(again, 0), R.id.off_on).performClick() // "all" on, then off
        box(row(again, 0), R.id.off_on).performClick()
        assertFalse(box(row(again, mailAgain), R.id.off_on).isChecked)
    }

    @Test
    fun contactsKeepTheirToggles() {
        Robolectric.setupContentProvider(Contacts::class.java, "com.android.contacts")
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val (contacts, alice) = openList(ContactList::class.java, "Alice")
        box(row(contacts, alice), R.id.btnReadSms).performClick()
        box(row(contacts, alice), R.id.btnReadIncomingCall).performClick()
        box(row(contacts, 0), R.id.btnReadSms).performClick() // unknown numbers
        leave(contacts)

        val (again, aliceAgain) = openList(ContactList::class.java, "Alice")
        assertTrue(box(row(again, aliceAgain), R.id.btnReadSms).isChecked)
        assertTrue(box(row(again, aliceAgain), R.id.btnReadIncomingCall).isChecked)
        assertFalse(box(row(again, aliceAgain), R.id.btnSmsPrivacy).isChecked)
        assertTrue(box(row(again, 0), R.id.btnReadSms).isChecked)
    }

    private fun translations(count: Int): Pair<TranslationsActivity, RecyclerView> {
        val screen = open(TranslationsActivity::class.java)
        val list = screen.findViewById<View>(R.id.list) as RecyclerView
        waitFor { list.adapter!!.itemCount == count }
        return screen to list
    }

    private fun names(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { (list.adapter as ItemAdapter<*, *>).getItem(it) as Named }.map { it.name }

    @Test
    fun translationsAreAddedEditedAndDeleted() {
        val (screen, list) = translations(0)
        val word = screen.findViewById<View>(R.id.tbTxtSpeak) as EditText
        for ((name, spoken) in listOf("ASAP" to "as soon as possible", "BRB" to "be right back", "ASAP" to "right now")) {
            word.setText(name)
            (screen.findViewById<View>(R.id.tbTranslation) as EditText).setText(spoken)
            screen.findViewById<View>(R.id.btnSave).performClick()
            waitFor { word.text.isEmpty() } // cleared once saved
        }
        assertEquals(listOf("ASAP", "BRB"), names(list).sorted()) // the edited word keeps one row
        screen.finish()

        val (again, saved) = translations(2)
        val asap = names(saved).indexOf("ASAP")
        assertEquals("right now", ((saved.adapter as TranslationsAdapter).getItem(asap) as TranslationItem).translation.translation)
        row(again, asap).performLongClick()
        val actions = TranslationsAdapter.getListener(saved.adapter as TranslationsAdapter) as ActionMode.Callback
        actions.onActionItemClicked(null, RoboMenuItem(R.id.action_delete))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { names(saved) == listOf("BRB") } // the deleted row leaves the list
        again.finish()

        assertEquals(listOf("BRB"), names(translations(1).second))
    }

    @Test
    fun missingPermissionsAreRequestedUntilNoneIsLeft() {
        val profile = Profile("tasker").apply { trigger = Trigger.TASKER; isEnabled = true }
        KoinJavaComponent.get(AppDataManager::class.java).updateProfile(profile).blockingFirst()
        val screen = open(PermissionsActivity::class.java)
        val list = screen.findViewById<View>(R.id.list) as RecyclerView
        assertEquals(2, list.adapter!!.itemCount) // phone state, microphone
        screen.findViewById<View>(R.id.next_btn).performClick()
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(-1, 0))
        assertEquals(1, list.adapter!!.itemCount) // the granted row goes
        assertFalse(screen.isFinishing)

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        assertTrue(open(PermissionsActivity::class.java).isFinishing) // nothing is left to ask
    }

    @Test
    fun basicTutorialStepsThroughItsPages() {
        val tutorial = open(BasicTutorialActivity::class.java)
        assertEquals(5, ((tutorial.findViewById<View>(R.id.viewpager) as ViewPager).adapter!!.count))
        repeat(5) { tutorial.findViewById<View>(R.id.btn_next).performClick() }
        assertTrue(tutorial.isFinishing)
    }

    private fun pickLocale(activity: Activity, labelId: Int, locale: Locale): ListView {
        activity.findViewById<View>(labelId).performClick()
        val list = (ShadowDialog.getLatestDialog().findViewById(android.R.id.list) as ListView)
        waitFor { list.adapter.count > 0 }
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == locale }
        list.adapter.getView(position, null, list).performClick()
        return list
    }

    @Test
    fun speechSettingsKeepTheEngineLocalesAndRates() {
        val speech = open(SpeechActivity::class.java)
        val fragment = speech.supportFragmentManager.fragments[0] as SpeechFragment
        val speed = (speech.findViewById<View>(R.id.seek_speech_speed) as SeekBar)
        speed.progress = 12
        fragment.onProgressChanged(speed, 12, true) // as a drag by the user reports it
        val volume = (speech.findViewById<View>(R.id.seek_speech_volume) as SeekBar)
        volume.progress = 40
        fragment.onProgressChanged(volume, 40, true)
        pickLocale(speech, R.id.sp_speech_language, Locale.CANADA_FRENCH)
        pickLocale(speech, R.id.sp_voice_language, Locale.UK)
        speech.finish()

        val again = open(SpeechActivity::class.java)
        assertEquals(12, (again.findViewById<View>(R.id.seek_speech_speed) as SeekBar).progress)
        assertEquals(40, (again.findViewById<View>(R.id.seek_speech_volume) as SeekBar).progress)
        assertEquals(Locale.CANADA_FRENCH.displayName, (again.findViewById<View>(R.id.sp_speech_language) as TextView).text)
        assertEquals(Locale.UK.displayName, (again.findViewById<View>(R.id.sp_voice_language) as TextView).text)
        assertEquals(Locale.UK, SpeechSettings.getVoiceLocale(again))
        // the voice dialog ticks the saved choice and no other row
        again.findViewById<View>(R.id.sp_voice_language).performClick()
        val list = (ShadowDialog.getLatestDialog().findViewById(android.R.id.list) as ListView)
        waitFor { list.adapter.count > 0 }
        val ticked = (0 until list.adapter.count).filter {
            list.adapter.getView(it, null, list).findViewById<View>(R.id.icon).visibility == View.VISIBLE
        }.map { list.adapter.getItem(it) }
        assertEquals(listOf(Locale.UK), ticked)
    }
}
