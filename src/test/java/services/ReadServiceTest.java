/*
 * Runs ReadService end to end. The before methods store a chat app with title reading on, a "bday"
 * → "birthday" translation, a default profile with translation on, and French speech at volume 40,
 * and then reset RxJava's schedulers. post waits for an active profile, posts a notification to
 * NotificationListener and returns the service intent it starts. startReading creates ReadService
 * with that intent and lets the queue subscribe before starting it. awaitSpoken pumps the main
 * looper and fires the shadow engine's init until the wanted number of texts has been spoken.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import data.AppDataManager;
import data.SpeechSettings;
import managers.ConnectionProfileManager;
import models.App;
import models.Profile;

@RunWith(RobolectricTestRunner.class)
public class ReadServiceTest {
    private static final String CHAT = "com.example.chat";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept from setup so the voice reply test can change it and store it again.
     */
    private Profile profile;

    @Before
    public void chooseAppProfileAndSpeech() {
        AppDataManager data = KoinJavaComponent.get(AppDataManager.class);
        App chat = new App(CHAT);
        chat.setReadTitle(true);
        data.updateApps(Collections.singletonList(chat)).blockingFirst();
        // Stored so spoken text says "birthday" where the message has "bday", as the first test
        // checks.
        data.addOrUpdateTranslation("bday", "birthday").blockingFirst();
        profile = new Profile("Default");
        profile.setTranslate(true);
        data.updateProfile(profile).blockingFirst();
        SpeechSettings.setSpeechLocale(app, Locale.FRANCE);
        // Volume 40 comes back in the engine parameters as 0.4, that is 40 / 100.
        SpeechSettings.setSpeechVolume(app, 40);
    }

    /** The read queue's shared single thread may still wait for an earlier test's onDone, which that test's looper never ran: free it. */
    @Before
    public void releaseReadThread() {
        // Shutting down and restarting RxJava's shared schedulers gives Schedulers.single() a
        // fresh thread.
        Schedulers.shutdown();
        Schedulers.start();
    }

    private ReadService postAndStartReading(Notification notification) throws InterruptedException {
        return startReading(post(CHAT, notification));
    }

    /** Posts the notification from {@code pkg} to the app's listener once a profile is active; gives the intent that starts reading it. */
    public static Intent post(String pkg, Notification notification) throws InterruptedException {
        ConnectionProfileManager profiles = KoinJavaComponent.get(ConnectionProfileManager.class);
        profiles.reevaluate();
        // Polls up to 300 times, 10 ms apart (about 3 s), idling the main looper each time; it
        // goes on even if no profile becomes active.
        for (int i = 0; i < 300 && profiles.getActiveProfile() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        NotificationListener listener = Robolectric.setupService(NotificationListener.class);
        // Clears earlier started services, so getNextStartedService returns the one the listener
        // starts for this notification.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        listener.onNotificationPosted(new StatusBarNotification(pkg, pkg, 7, null, 0, 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis()));
        // Null if the listener starts no service for the notification.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    public static ReadService startReading(Intent read) {
        // Only create runs here, so the service exists before the queue is given its chance to
        // subscribe.
        ServiceController<ReadService> controller = Robolectric.buildService(ReadService.class, read).create();
        // the queue subscribes on the reading thread: let it, or the item finds no subscriber
        Flowable.just(0).subscribeOn(Schedulers.single()).blockingFirst();
        // Delivers the read intent with flags 0 and start id 1.
        return controller.startCommand(0, 1).get();
    }

    /** Runs the main looper (up to 10 s, for a busy machine) until the engine has spoken {@code count} texts; the host initialises the engine once the service holds it. */
    public static ShadowTextToSpeech awaitSpoken(ReadService service, int count) throws InterruptedException {
        // 1000 rounds with a 10 ms sleep make the 10 s cap.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            TextToSpeech tts = service.getTts();
            if (tts != null) {
                ShadowTextToSpeech shadow = shadowOf(tts);
                if (shadow.getSpokenTextList().size() >= count) {
                    // the engine posts onDone just after it records the text, from the reading thread: wait for it and run it
                    for (int j = 0; j < 100 && shadowOf(Looper.getMainLooper()).isIdle(); j++) Thread.sleep(10);
                    shadowOf(Looper.getMainLooper()).idle();
                    return shadow;
                }
                // Calls the init listener with SUCCESS each round until something is spoken, so an
                // engine created after an earlier round is still started.
                if (shadow.getSpokenTextList().isEmpty()) shadow.getOnInitListener().onInit(TextToSpeech.SUCCESS);
            }
            Thread.sleep(10);
        }
        throw new AssertionError("nothing spoken");
    }

    public static Notification message(String title, String text) {
        // A small icon is required for a posted notification; the title and text are what the
        // service reads.
        return new NotificationCompat.Builder(RuntimeEnvironment.getApplication(), "c").setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title).setContentText(text).build();
    }

    @Test
    public void notificationFromChosenAppIsSpokenWithSpeechSettingsAndTranslations() throws Exception {
        ShadowTextToSpeech tts = awaitSpoken(postAndStartReading(message("Anna", "happy bday, see https://www.awwwards.com")), 1);
        String spoken = tts.getLastSpokenText();
        // The title, the translated text and the URL spoken as a link to its host must all appear;
        // the message is part of the failure text.
        assertTrue(spoken, spoken.contains("Anna") && spoken.contains("happy birthday") && spoken.contains("a link to awwwards.com"));
        assertEquals(Locale.FRANCE, tts.getCurrentLanguage());
        // Volume 40 from setup arrives as 0.4 in the engine parameters.
        assertEquals(0.4f, ShadowTextToSpeech.getLastParams().getFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME), 0.001f);
    }

    @Test
    public void voiceReplyIsSentThroughTheNotificationsRemoteInput() throws Exception {
        profile.setVoiceReply(true);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // Stored again so the service sees voice reply switched on.
        KoinJavaComponent.get(AppDataManager.class).updateProfile(profile).blockingFirst();
        ComponentName recognizer = new ComponentName("com.google.android.googlequicksearchbox", "Recognizer");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(recognizer);
        // Registers a service that answers the recognition interface, so a speech recognizer
        // counts as available.
        shadowOf(app.getPackageManager()).addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        // Mutable so the reply text can be filled into the intent when the action is sent.
        PendingIntent replyIntent = PendingIntent.getBroadcast(app, 0, new Intent("REPLY"), PendingIntent.FLAG_MUTABLE);
        Notification withReply = new NotificationCompat.Builder(app, "c").setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle("Anna").setContentText("lunch?")
                .addAction(new NotificationCompat.Action.Builder(0, "Reply", replyIntent)
                        .addRemoteInput(new RemoteInput.Builder("key_reply").setLabel("Reply").build()).build())
                .build();
        ReadService service = postAndStartReading(withReply);
        // the message, the reply offer, then one prompt per answer: yes, the reply, yes to send it
        String[][] answers = {{"yes"}, {"on my way"}, {"yes please"}};
        // Before each answer, waits for i + 2 spoken texts: 2 before "yes", 3 before the reply and
        // 4 before "yes please"; the fifth follows the last answer.
        for (int i = 0; i < answers.length; i++) {
            awaitSpoken(service, i + 2);
            Bundle results = new Bundle();
            results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(answers[i])));
            // Hands the answer to the newest recognizer as its recognition result.
            shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        }
        awaitSpoken(service, 5);
        // Picks out the broadcast sent by the reply action through its "REPLY" action.
        Intent sent = shadowOf(app).getBroadcastIntents().stream().filter(it -> "REPLY".equals(it.getAction())).findFirst().orElse(null);
        assertNotNull(sent);
        // Only the reply, not the confirmations, is stored under the remote input's key.
        assertEquals("on my way", RemoteInput.getResultsFromIntent(sent).getCharSequence("key_reply").toString());
    }
}
