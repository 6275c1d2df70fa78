/*
 * Plays the plug-in host against EditActivity and TaskerReceiver, with the data store and manager
 * taken from the app's Koin graph. openAsHost resolves and opens the edit screen with the host's
 * edit action. The screen lists stored tasker profiles plus a trailing add row, and picking or
 * adding one finishes with a result bundle that holds PROFILE_ID and ENABLE_STATUS. The fire test
 * sends such a bundle to TaskerReceiver and checks that the manager's active profile follows the
 * enable flag. tearDown stops Koin after each test.
 */
package tasker

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.room.Room
import data.AppDataManager
import data.DataRepository
import data.PreferencesStore
import managers.ConnectionProfileManager
import data.room.AppDatabase
import data.room.Migrations
import models.Profile
import models.Trigger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import robj.readit.tomefree.R
import ui.profile_list.ProfileListTest.waitFor

/** The Tasker/Locale host's side of the plug-in: it opens the edit screen and keeps the bundle it returns. */
@RunWith(RobolectricTestRunner::class)

class TaskerPluginTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Set in setUp from the Koin graph, before any test stores profiles.
     */
    private lateinit var data: AppDataManager

    @Before
    fun setUp() {
        // the app's own Koin modules, started by the Application from the manifest
        data = org.koin.java.KoinJavaComponent.get(AppDataManager::class.java)
    }

    @After
    fun tearDown() = stopKoin()

    private fun openAsHost(): EditActivity {
        val intent = Intent("com.twofortyfouram.locale.intent.action.EDIT_SETTING")
        intent.setClassName(app, EditActivity::class.java.name)
        // With an explicit class name, resolveActivity confirms that the manifest declares
        // EditActivity.
        assertEquals(EditActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(EditActivity::class.java, intent).setup().get()
    }

    @Test
    fun editScreenListsTaskerProfilesAndReturnsTheBundle() {
        // Tasker profile ids are the "tasker:" prefix followed by the name.
        val car = Profile("tasker:Car").apply { name = "Car"; trigger = Trigger.TASKER }
        data.updateProfile(car).blockingFirst()
        val screen = openAsHost()
        val list = screen.findViewById<ListView>(android.R.id.list)
        // The stored profile comes first and the add row is last, with the bare prefix "tasker:"
        // as its id, so the list has one row more than there are stored profiles.
        assertEquals(listOf("tasker:Car", "tasker:"), (0 until list.adapter.count).map { (list.adapter.getItem(it) as Profile).id })

        // picking the stored profile with the switch off asks to disable it
        screen.findViewById<SwitchCompat>(R.id.swAction).isChecked = false
        // getView builds the row, and clicking it picks that profile.
        list.adapter.getView(0, null, list).performClick()
        val result = shadowOf(screen).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val bundle = result.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE")!!
        assertEquals("tasker:Car", bundle.getString("PROFILE_ID"))
        // Defaults to true, so the assertion passes only if false was stored.
        assertFalse(bundle.getBoolean("ENABLE_STATUS", true))
        // The blurb joins the action and the profile name.
        assertEquals("Disable Car", result.getStringExtra("com.twofortyfouram.locale.intent.extra.BLURB"))
    }

    @Test
    fun theAddRowSavesANewTaskerProfile() {
        val screen = openAsHost()
        val list = screen.findViewById<ListView>(android.R.id.list)
        // The last row is the add row, and clicking it opens the naming dialog.
        list.adapter.getView(list.adapter.count - 1, null, list).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val name = dialog.findViewById<EditText>(R.id.etTaskerProfileName)!!
        // a blank name keeps the dialog open with the error on the field
        name.setText("  ")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(dialog.isShowing)
        assertNotNull(name.error)
        name.setText("Bike")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // With a valid name, saving finishes the screen asynchronously, so the test waits before
        // reading the result.
        waitFor { screen.isFinishing }
        val bundle = shadowOf(screen).resultIntent.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE")!!
        assertEquals("tasker:Bike", bundle.getString("PROFILE_ID"))
        // The new profile is saved with id "tasker:Bike" and the Tasker trigger.
        assertEquals(Trigger.TASKER, data.getProfileOptional("tasker:Bike").blockingFirst().get().trigger)
    }

    @Test
    fun theHostsFireSettingEnablesAndDisablesTheNamedProfile() {
        val car = Profile("tasker:Car").apply { name = "Car"; trigger = Trigger.TASKER }
        data.updateProfile(car).blockingFirst()
        val manager = org.koin.java.KoinJavaComponent.get(ConnectionProfileManager::class.java)
        // Sends what the host sends, a FIRE_SETTING broadcast aimed at TaskerReceiver with the
        // edit screen's bundle, then idles the main looper so the receiver runs.
        fun fire(enable: Boolean) {
            val bundle = Bundle().apply { putString("PROFILE_ID", car.id); putBoolean("ENABLE_STATUS", enable) }
            app.sendBroadcast(Intent("com.twofortyfouram.locale.intent.action.FIRE_SETTING")
                .setClassName(app, TaskerReceiver::class.java.name).putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", bundle))
            shadowOf(Looper.getMainLooper()).idle()
        }
        fire(true)
        // Enabling makes the named profile active, and disabling clears it again.
        assertEquals(car.id, manager.activeProfile?.id)
        fire(false)
        assertNull(manager.activeProfile)
    }
}
