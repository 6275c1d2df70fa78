/*
 * Exercises the screens that decide what is read aloud: the app list, contacts, translations,
 * permissions, the basic tutorial and speech settings. Each screen is reached by starting
 * HomeActivity, opening a section, catching the intent Home started and building that screen from
 * it. Edits are made with clicks, then the screen is left and opened again from Home, so each
 * assertion reads stored state back rather than the views that were edited. Before every test,
 * setUp answers consent and makes the notification listener look both enabled and running. The
 * list helpers all work on the RecyclerView with id list: openList waits for rows, position finds
 * a row by its Named name, row scrolls it into view, and tick clicks boxes one at a time.
 */
package ui

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ActionMode
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.fendetix.radicallyreusable.base.ItemAdapter
import com.fendetix.radicallyreusable.base.Named
import data.AppDataManager
import data.PreferencesStore
import data.SpeechSettings
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import robj.readit.tomefree.R
import models.Profile
import models.Trigger
import org.koin.java.KoinJavaComponent
import services.NotificationListener
import services.ReadBaseService
import services.ReadServiceTest
import models.Readable
import io.reactivex.schedulers.Schedulers
import ui.apps.AppListActivity
import ui.home.HomeActivity
import ui.home.HomeFragment
import ui.home.HomeSection
import ui.permissions.PermissionsActivity
import ui.contacts.ContactList
import ui.speech.SpeechActivity
import ui.tutorial.BasicTutorialActivity
import ui.translations.TranslationsActivity
import ui.translations.TranslationItem
import ui.translations.TranslationsAdapter
import ui.speech.SpeechFragment
import java.util.Locale
import ui.profile_list.ProfileListTest.waitFor

/** The "what is read" screens, each opened as Home opens it, edited, left and opened again. */
@RunWith(RobolectricTestRunner::class)
class WhatIsReadTest {
    /**
     * Read on each access rather than kept, because Robolectric builds a new application for every
     * test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** The device's contacts: Alice, with a phone number and no photo. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        // MatrixCursor.addRow needs exactly as many values as the projection has columns, so a
        // query asking for display_name must ask for two columns, id then name. Any other
        // projection gets an empty cursor. A null projection fails on the !!.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { if ("display_name" in projection!!) addRow(arrayOf<Any>(7L, "Alice")) }
        override fun getType(uri: Uri): String? = null
        // Writes change nothing: insert returns null, and delete and update report zero rows, so
        // the contacts stay as queried.
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Before
    fun setUp() {
        // consent answered; notification access given and the listener running, as Home's checks want
        KoinJavaComponent.get(PreferencesStore::class.java).setGdprConsent(true)
        val listener = ComponentName(app, NotificationListener::class.java)
        // The flattened component name stored in this secure setting is how notification access is
        // recorded. The ActivityManager shadow then reports a running service for the same
        // component.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", listener.flattenToString())
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setServices(listOf(ActivityManager.RunningServiceInfo().apply { service = listener }))
    }

    /** Starts Home, opens [section] there (none: Home's start-up alone) and starts the [type] screen Home asked for. */
    private fun <T : Activity> open(type: Class<T>, section: HomeSection? = null): T {
        // setup takes Home through create, start and resume, so its start-up checks, and any
        // activities they start, have already happened here.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The cast fails if Home is showing some other fragment when a section is asked for.
        section?.let { (home.currentFragment as HomeFragment).openSection(it) }
        // Started intents are popped until one names the wanted class, and intents for other
        // screens are dropped. If none matches, the sequence ends at null and first throws
        // NoSuchElementException.
        val asked = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == type.name }
        // The screen is built from Home's own intent, so any extras Home put in it reach the
        // screen.
        return Robolectric.buildActivity(type, asked).setup().get()
    }

    /** The row at a position of the screen's list, scrolled into view. */
    private fun row(activity: Activity, position: Int): View {
        val list = activity.findViewById<View>(R.id.list) as RecyclerView
        list.scrollToPosition(position)
        // scrollToPosition only takes effect on the next layout, so the looper is idled before the
        // view holder is looked up. The !! fails if the row is still not laid out.
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun box(row: View, id: Int) = row.findViewById<View>(id) as CheckBox

    /** Opens the list screen once its rows are in, and gives the position of the row named [name]. */
    private fun <T : Activity> openList(type: Class<T>, section: HomeSection, name: String): Pair<T, Int> {
        val activity = open(type, section)
        val list = activity.findViewById<View>(R.id.list) as RecyclerView
        // Waiting for more than one item rather than any item, so a list holding only a single
        // leading row, such as the app list's "all" row, is not taken as loaded.
        waitFor { (list.adapter?.itemCount ?: 0) > 1 }
        return activity to position(activity, name)
    }

    private fun position(activity: Activity, name: String): Int {
        val adapter = (activity.findViewById<View>(R.id.list) as RecyclerView).adapter as ItemAdapter<*, *>
        // Items that are not Named are skipped. first throws if no row carries the name.
        return (0 until adapter.itemCount).first { (adapter.getItem(it) as? Named)?.name == name }
    }

    private fun leave(activity: Activity) {
        activity.onBackPressed()
        // Back is pressed as a user would. The wait then polls until the activity is finishing, so
        // whatever leaving stores is in place before the screen opens again.
        waitFor { activity.isFinishing }
    }

    /**
     * nonLocalizedLabel is the name the app list shows, and the name openList and position find
     * the row by.
     */
    private fun install(pkg: String, label: String) = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = pkg
        applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
    })

    /** The boxes [ids] of the row named [name]. */
    private fun boxes(apps: Activity, name: String, vararg ids: Int) = ids.map { box(row(apps, position(apps, name)), it) }

    /** Taps the boxes [ids] of the row named [name], one after the other as the row redraws. */
    private fun tick(apps: Activity, name: String, vararg ids: Int) = ids.forEach { boxes(apps, name, it)[0].performClick() }

    @Test
    fun appsToReadKeepTheirFlagsAndAreReadAsTheySay() {
        install("com.example.mail", "Mail")
        install("com.example.chat", "Chat")
        val flags = intArrayOf(R.id.off_on, R.id.title, R.id.extended, R.id.privacy, R.id.priority)
        val (apps, mail) = openList(AppListActivity::class.java, HomeSection.APPS, "Mail")
        // A newly installed app starts unticked, and its privacy box carries the primary privacy
        // tutorial text.
        assertFalse(box(row(apps, mail), R.id.off_on).isChecked)
        assertEquals(app.getString(R.string.tutorial_app_privacy_primary), box(row(apps, mail), R.id.privacy).text)
        tick(apps, "Mail", R.id.off_on, R.id.title, R.id.privacy, R.id.priority)
        tick(apps, "Chat", R.id.off_on, R.id.extended, R.id.priority)
        leave(apps)

        val again = openList(AppListActivity::class.java, HomeSection.APPS, "Mail").first
        // Worked example in the flags order. Mail had off_on, title, privacy and priority ticked,
        // giving true, true, false, true, true. Chat had off_on, extended and priority ticked,
        // giving true, false, true, false, true.
        assertEquals(listOf(true, true, false, true, true), boxes(again, "Mail", *flags).map { it.isChecked })
        assertEquals(listOf(true, false, true, false, true), boxes(again, "Chat", *flags).map { it.isChecked })
        tick(again, "Mail", R.id.priority) // a flag alone is a change, and is saved
        leave(again)
        val third = openList(AppListActivity::class.java, HomeSection.APPS, "Mail").first
        // Since the last check only Mail's priority flag has flipped, from true to false.
        assertEquals(listOf(true, true, false, true, false), boxes(third, "Mail", *flags).map { it.isChecked })
        // Row 0 is the "all" toggle. Switching it on and off again leaves Mail's own off_on box
        // unticked.
        box(row(third, 0), R.id.off_on).performClick() // "all" on, then off
        box(row(third, 0), R.id.off_on).performClick()
        assertFalse(boxes(third, "Mail", R.id.off_on)[0].isChecked)
        third.finish()

        // Mail: the title is read and, for privacy, the text left out; Chat: the text without the title, as a priority item
        Schedulers.shutdown()
        Schedulers.start()
        // blockingFirst waits until the profile is stored before any notification is posted.
        KoinJavaComponent.get(AppDataManager::class.java).updateProfile(Profile("Default")).blockingFirst() // reading on
        val reader = ReadServiceTest.startReading(ReadServiceTest.post("com.example.mail", ReadServiceTest.message("Anna", "the secret plan")))
        val mailSpoken = ReadServiceTest.awaitSpoken(reader, 1).lastSpokenText
        // The assertion's message is the spoken text itself, so a failure prints what was actually
        // said.
        assertTrue(mailSpoken, "Anna" in mailSpoken && "secret" !in mailSpoken)
        val chat = ReadServiceTest.post("com.example.chat", ReadServiceTest.message("Bob", "lunch at noon"))
        // The interruptible mark is checked on the posted intent's Readable, before the service
        // ever receives it.
        assertTrue(chat.getParcelableExtra<Readable>(ReadBaseService.readableKey)!!.isInterruptible)
        // The same service instance gets the Chat post with start id 2, and the awaited count
        // rises to 2 to match.
        reader.onStartCommand(chat, 0, 2)
        val chatSpoken = ReadServiceTest.awaitSpoken(reader, 2).lastSpokenText
        assertTrue(chatSpoken, "lunch at noon" in chatSpoken && "Bob" !in chatSpoken)
    }

    @Test
    fun contactsKeepTheirToggles() {
        // The fake provider is registered under the contacts authority and READ_CONTACTS is
        // granted, so the contact list can query it.
        Robolectric.setupContentProvider(Contacts::class.java, "com.android.contacts")
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val (contacts, alice) = openList(ContactList::class.java, HomeSection.SMS_CALLS, "Alice")
        // "everyone" is on from the first start and holds each contact's own box; off, Alice's opens
        box(row(contacts, 1), R.id.btnReadSms).performClick()
        box(row(contacts, alice), R.id.btnReadSms).performClick()
        box(row(contacts, alice), R.id.btnReadIncomingCall).performClick()
        leave(contacts)

        val (again, aliceAgain) = openList(ContactList::class.java, HomeSection.SMS_CALLS, "Alice")
        assertTrue(box(row(again, aliceAgain), R.id.btnReadSms).isChecked)
        assertTrue(box(row(again, aliceAgain), R.id.btnReadIncomingCall).isChecked)
        // The SMS privacy box was never clicked, so it keeps its unticked default through the
        // save.
        assertFalse(box(row(again, aliceAgain), R.id.btnSmsPrivacy).isChecked)
        assertFalse(box(row(again, 1), R.id.btnReadSms).isChecked)
    }

    private fun translations(count: Int): Pair<TranslationsActivity, RecyclerView> {
        val screen = open(TranslationsActivity::class.java, HomeSection.TRANSLATIONS)
        val list = screen.findViewById<View>(R.id.list) as RecyclerView
        // The wait is for exactly count rows, so the caller states how many stored words it
        // expects, and a partial list keeps the wait going.
        waitFor { list.adapter!!.itemCount == count }
        return screen to list
    }

    /**
     * Every item must be Named; the cast throws otherwise.
     */
    private fun names(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { (list.adapter as ItemAdapter<*, *>).getItem(it) as Named }.map { it.name }

    /** The words the app's first start stores. */
    private val seeded get() = app.resources.getStringArray(R.array.translations).map { it.substringBefore(',') }

    @Test
    fun translationsAreAddedEditedAndDeleted() {
        val (screen, list) = translations(seeded.size)
        val word = screen.findViewById<View>(R.id.tbTxtSpeak) as EditText
        // Worked example: ASAP and IMO are added, then ASAP is saved again with "right now". The
        // list grows by two rows, not three, and the stored translation is the last one saved.
        for ((name, spoken) in listOf("ASAP" to "as soon as possible", "IMO" to "in my opinion", "ASAP" to "right now")) {
            word.setText(name)
            (screen.findViewById<View>(R.id.tbTranslation) as EditText).setText(spoken)
            screen.findViewById<View>(R.id.btnSave).performClick()
            waitFor { word.text.isEmpty() } // cleared once saved
        }
        assertEquals((seeded + listOf("ASAP", "IMO")).sorted(), names(list).sorted()) // the edited word keeps one row
        screen.finish()

        // Opened again, the wait expects the seeded words plus the two added.
        val (again, saved) = translations(seeded.size + 2)
        val asap = names(saved).indexOf("ASAP")
        assertEquals("right now", ((saved.adapter as TranslationsAdapter).getItem(asap) as TranslationItem).translation.translation)
        row(again, asap).performLongClick()
        // The adapter's listener also serves as the ActionMode.Callback. Delete is clicked on it
        // directly, with a null mode and a RoboMenuItem carrying the action id, and the confirm
        // dialog's positive button then removes the row.
        val actions = TranslationsAdapter.getListener(saved.adapter as TranslationsAdapter) as ActionMode.Callback
        actions.onActionItemClicked(null, RoboMenuItem(R.id.action_delete))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { "ASAP" !in names(saved) } // the deleted row leaves the list
        again.finish()

        // A third open holds only IMO beyond the seeded words.
        assertEquals((seeded + "IMO").sorted(), names(translations(seeded.size + 1).second).sorted())
    }

    @Test
    fun missingPermissionsAreRequestedUntilNoneIsLeft() {
        val profile = Profile("tasker").apply { trigger = Trigger.TASKER; isEnabled = true }
        // An enabled profile with the Tasker trigger is stored before Home starts.
        KoinJavaComponent.get(AppDataManager::class.java).updateProfile(profile).blockingFirst()
        val screen = open(PermissionsActivity::class.java)
        val list = screen.findViewById<View>(R.id.list) as RecyclerView
        assertEquals(3, list.adapter!!.itemCount) // phone state, microphone, contacts (the first start stores translations)
        screen.findViewById<View>(R.id.next_btn).performClick()
        val asked = shadowOf(screen).lastRequestedPermission
        // One request asks for every listed permission at once, in the order of the rows.
        assertEquals(listOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The results mark phone state and contacts denied (-1, PERMISSION_DENIED) and the
        // microphone granted (0, PERMISSION_GRANTED), matching the grant made just before.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(-1, 0, -1))
        assertEquals(2, list.adapter!!.itemCount) // the granted row goes
        // Two rows are still waiting, so the screen stays open.
        assertFalse(screen.isFinishing)

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS)
        // nothing is left to ask: Home's start-up no longer opens the screen, which closes itself if opened
        val home = Robolectric.setupActivity(HomeActivity::class.java)
        // The whole sequence of started intents is drained, and none of them may be for the
        // permissions screen.
        assertTrue(generateSequence { shadowOf(home).nextStartedActivity }.none { it.component?.className == PermissionsActivity::class.java.name })
        assertTrue(Robolectric.setupActivity(PermissionsActivity::class.java).isFinishing)
    }

    @Test
    fun basicTutorialStepsThroughItsPages() {
        val tutorial = Robolectric.setupActivity(BasicTutorialActivity::class.java)
        assertEquals(5, ((tutorial.findViewById<View>(R.id.viewpager) as ViewPager).adapter!!.count))
        // Five pages need five clicks: four move on through the pages, and the fifth, on the last
        // page, finishes the tutorial.
        repeat(5) { tutorial.findViewById<View>(R.id.btn_next).performClick() }
        assertTrue(tutorial.isFinishing)
    }

    /**
     * Opens the locale dialog by clicking its label, waits for the list to fill, finds the row
     * whose item equals the locale, and clicks a view built for it. first throws if the locale is
     * not offered.
     */
    private fun pickLocale(activity: Activity, labelId: Int, locale: Locale): ListView {
        activity.findViewById<View>(labelId).performClick()
        val list = (ShadowDialog.getLatestDialog().findViewById(android.R.id.list) as ListView)
        waitFor { list.adapter.count > 0 }
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == locale }
        // The click goes to a view newly built by getView, not one attached to the list, so it
        // only counts if the adapter sets a click listener on each row itself.
        list.adapter.getView(position, null, list).performClick()
        return list
    }

    @Test
    fun speechSettingsKeepTheEngineLocalesAndRates() {
        val speech = open(SpeechActivity::class.java, HomeSection.SPEECH_VOICE)
        val fragment = speech.supportFragmentManager.fragments[0] as SpeechFragment
        val speed = (speech.findViewById<View>(R.id.seek_speech_speed) as SeekBar)
        speed.progress = 12
        fragment.onProgressChanged(speed, 12, true) // as a drag by the user reports it
        val volume = (speech.findViewById<View>(R.id.seek_speech_volume) as SeekBar)
        volume.progress = 40
        fragment.onProgressChanged(volume, 40, true)
        pickLocale(speech, R.id.sp_speech_language, Locale.CANADA_FRENCH)
        pickLocale(speech, R.id.sp_voice_language, Locale.UK)
        // finish is used rather than back. The reopened screen must show progress 12 and 40 and
        // both locales' display names, and SpeechSettings must hold the UK voice locale.
        speech.finish()

        val again = open(SpeechActivity::class.java, HomeSection.SPEECH_VOICE)
        assertEquals(12, (again.findViewById<View>(R.id.seek_speech_speed) as SeekBar).progress)
        assertEquals(40, (again.findViewById<View>(R.id.seek_speech_volume) as SeekBar).progress)
        assertEquals(Locale.CANADA_FRENCH.displayName, (again.findViewById<View>(R.id.sp_speech_language) as TextView).text)
        assertEquals(Locale.UK.displayName, (again.findViewById<View>(R.id.sp_voice_language) as TextView).text)
        assertEquals(Locale.UK, SpeechSettings.getVoiceLocale(again))
        // the voice dialog ticks the saved choice and no other row
        again.findViewById<View>(R.id.sp_voice_language).performClick()
        val list = (ShadowDialog.getLatestDialog().findViewById(android.R.id.list) as ListView)
        waitFor { list.adapter.count > 0 }
        // A row counts as ticked when its icon view is visible; exactly one row, UK, may be
        // ticked.
        val ticked = (0 until list.adapter.count).filter {
            list.adapter.getView(it, null, list).findViewById<View>(R.id.icon).visibility == View.VISIBLE
        }.map { list.adapter.getItem(it) }
        assertEquals(listOf(Locale.UK), ticked)
    }
}
