package ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.SeekBar
import android.widget.TextView
import data.SpeechSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import robj.readit.tomefree.R
import ui.speech.SpeechActivity
import ui.speech.SpeechFragment
import java.util.Locale

/** The "what is read" screens, each opened as Home opens it, edited, left and opened again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WhatIsReadTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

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
