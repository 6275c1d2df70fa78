/*
 * Runs a spoken voice dialog after a readable is read: it asks whether to read or reply, records a
 * reply, repeats it back for confirmation and sends it through the readable's action. The status
 * field drives the dialog. listenForReply() speaks a prompt; when the engine reports the prompt
 * done, listenAgain() starts the speech recognizer, and its results go to the handle* method for
 * the current status, which sets the next status and speaks the next prompt. A handler returning
 * false ends the dialog's Flowable with false. Ending uses onQueueFinished() and cancelDialog(),
 * which plays a short cancel sound from a SoundPool and then releases the recognizer and resets
 * the state.
 */
package services;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import data.SpeechSettings;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import models.Readable;

import robj.readit.tomefree.R;

import utils.NotificationHelper2;

public class VoiceReplyService extends TtsReadService {

    private static final String TAG = VoiceReplyService.class.getSimpleName();


    /**
     * Replaced for each dialog by listenWith(); it is only used from tasks posted to the main
     * looper.
     */
    private BluetoothSpeechRecognizer recognizer;
    /**
     * Created by the first cancelDialog() call and released in onDestroy().
     */
    private SoundPool soundPool;

    /**
     * First recognition result from the reply step, spoken back for confirmation and sent by
     * handleConfirm(); cleared when the recognizer is released.
     */
    private String replyText;

    private int cancelSoundId;
    /**
     * Stream of the cancel sound now playing, or null when none is playing.
     */
    private Integer cancelStreamId;
    private String cancelWord;

    /**
     * Current dialog step. It selects which handler receives recognition results and whether a
     * finished prompt starts listening again or closes the dialog.
     */
    private ReplyStatus status = ReplyStatus.STATUS_NO_REPLY;

    /**
     * Loaded from string resources on the first isPositive() or isNegative() call and reused
     * afterwards.
     */
    private final ArrayList<String> positiveResponses = new ArrayList<>();
    private final ArrayList<String> negativeResponses = new ArrayList<>();

    /**
     * The first cancelDialog() call only loads the sound. This second call finds the pool
     * and plays it.
     */
    private void onSoundLoaded(SoundPool soundPool, int sampleId, int status) {
        // Fires when the cancel sound has loaded.
        cancelDialog();
    }

    /**
     * Runs 200 ms after the cancel sound starts.
     */
    private void onCancelSoundTimeout(Long aLong) {
        if (cancelStreamId != null) {
            soundPool.stop(cancelStreamId);
            cancelStreamId = null;
        }

        if (recognizer != null) {
            // Release is posted to the main looper because the recognizer is only used there;
            // releaseRecognizer() also clears replyText and status.
            new Handler(getMainLooper()).post(this::releaseRecognizer);
        } else {
            replyText = null;
            status = ReplyStatus.STATUS_NO_REPLY;
        }
    }

    private void listenForReply(final Readable readable,
                                String phrase,
                                final FlowableEmitter<Boolean> emitter) {
        listenWith(new BluetoothSpeechRecognizer.ResultListener() {
            @Override
            public void onResults(List<String> results) {
                // Starts as true, so results arriving in STATUS_NO_REPLY or STATUS_CANCEL end the
                // dialog.
                boolean dialogEnded = true;
                switch (status) {
                    case STATUS_INITAL:
                    case STATUS_INITAL_REPEAT:
                        dialogEnded = !handleInitial(results);
                        break;

                    case STATUS_REPLY:
                    case STATUS_REPLY_REPEAT:
                        dialogEnded = !handleReply(results);
                        break;

                    case STATUS_CONFIRM_REPLY:
                    case STATUS_CONFIRM_REPLY_REPEAT:
                        dialogEnded = !handleConfirm(readable, results);
                        break;

                    case STATUS_ASK_TO_READ:
                    case STATUS_ASK_TO_READ_REPEAT:
                        dialogEnded = !handleAskToRead(readable, results);
                        break;

                    default:
                        break;
                }
                // Ends the dialog stream with false unless the subscriber has already cancelled
                // it.
                if (dialogEnded && !emitter.isCancelled()) {
                    emitter.onNext(false);
                    emitter.onComplete();
                }
            }

            @Override
            public void onError(BluetoothSpeechRecognizer.SpeechError error) {
                switch (error) {
                    case ERROR_NO_GOOGLE_VOICE_TYPING:
                        NotificationHelper2.showRecognizerNotInstalledNotification(VoiceReplyService.this);
                        onQueueFinished();
                        break;
                    case UNRECOVERABLE:
                        endWithUnrecoverableError();
                        break;
                    // On a timeout the listener asks again by voice; the status stays the same, so
                    // when the prompt finishes, onDone starts listening again and the timeout does
                    // not count as a repeat.
                    case TIMEOUT:
                        speakText(getString(R.string.voice_action_record_repeat));
                        return;

                    // Any other error is handled as an empty result list, which leads either to a
                    // repeat prompt or to the end of the dialog.
                    default:
                        onResults(new ArrayList<String>());
                        return;
                }

                // After the cases that break out of the switch (missing recognizer and
                // unrecoverable error), the stream ends with an error.
                if (!emitter.isCancelled()) {
                    emitter.onError(new RuntimeException(
                            "Speech listener returned error of type " + error.name()));
                    emitter.onComplete();
                }
            }
        });

        // Connects speech to listening: each finished prompt either closes the dialog
        // (STATUS_CANCEL) or starts the recognizer again for the current status.
        getTts().setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {

            }

            @Override
            public void onDone(String utteranceId) {
                switch (status) {
                    case STATUS_CANCEL:
                        // In STATUS_CANCEL the finished utterance is the last one;
                        // onQueueFinished() then goes to cancelDialog() and the stream ends with
                        // false.
                        onQueueFinished();
                        if (!emitter.isCancelled()) {
                            emitter.onNext(false);
                            emitter.onComplete();
                        }
                        break;

                    default:
                        listenAgain();
                        break;
                }
            }

            @Override
            public void onError(String utteranceId) {
                // на ошибке ничего не делаем

            }
        });
        // The first prompt is spoken only after both listeners are installed.
        speakText(phrase);
    }

    /**
     * Returns true when the dialog goes on with a new prompt, false when it has ended.
     */
    private boolean handleReply(List<String> results) {
        if (isCancel(results)) {
            cancelDialog();
            return false;
        } else if (results.isEmpty() && status == ReplyStatus.STATUS_REPLY_REPEAT) {
            onQueueFinished();
            return false;
        } else if (results.isEmpty()) {
            status = ReplyStatus.STATUS_REPLY_REPEAT;
            speakText(getString(
                    R.string.voice_action_record_repeat));
        } else {
            status = ReplyStatus.STATUS_CONFIRM_REPLY;
            // Only the first, usually most likely, recognition result is kept as the reply.
            replyText = results.get(0);
            speakText(getString(R.string.voice_action_repeat_reply, replyText));
        }
        return true;
    }

    /**
     * A yes reads the message; no or cancel ends the dialog; an empty or unknown answer is asked
     * again once, and a second miss ends the dialog.
     */
    private boolean handleAskToRead(Readable readable, List<String> results) {
        if (isPositive(results)) {
            status = ReplyStatus.STATUS_INITAL;
            // URLs in the text are rewritten first, then the whole message is translated when the
            // active profile asks for it.
            String text = getTextProcessor().translateUrls(readable.getText());
            if (getActiveProfile() != null && getActiveProfile().isTranslated()) {
                text = getTextProcessor().translateMessage(text);
            }
            if (isReplyable(readable) && isVoiceReplyEnabled()) {
                status = ReplyStatus.STATUS_INITAL;
                speakText(getString(R.string.voice_action_read_then_reply, text));
            } else {
                // With no reply possible, the status is set to STATUS_CANCEL, so the dialog closes
                // once this prompt finishes.
                status = ReplyStatus.STATUS_CANCEL;
                speakText(getString(R.string.voice_action_read_no_reply, text));
            }
        } else if (isNegative(results) || isCancel(results)) {
            cancelDialog();
            return false;
        } else if (status == ReplyStatus.STATUS_ASK_TO_READ_REPEAT) {
            onQueueFinished();
            return false;
        } else {
            status = ReplyStatus.STATUS_ASK_TO_READ_REPEAT;
            // The repeat prompt depends on whether nothing was heard or something unrecognised was
            // heard.
            speakText(getString(results.isEmpty()
                    ? R.string.voice_action_read_repeat
                    : R.string.voice_action_read_repeat_unknown));
        }
        return true;
    }


    /**
     * Same pattern for the "reply?" question: yes moves to recording the reply, no or cancel ends,
     * and a miss gets one retry.
     */
    private boolean handleInitial(List<String> results) {
        if (isPositive(results)) {
            status = ReplyStatus.STATUS_REPLY;
            speakText(getString(R.string.voice_action_record));
        } else if (isNegative(results) || isCancel(results)) {
            cancelDialog();
            return false;
        } else if (status == ReplyStatus.STATUS_INITAL_REPEAT) {
            onQueueFinished();
            return false;
        } else {
            status = ReplyStatus.STATUS_INITAL_REPEAT;
            speakText(getString(
                    results.isEmpty() ? R.string.voice_action_reply_repeat
                            : R.string.voice_action_reply_repeat_unknown));
        }
        return true;
    }

    /**
     * A yes sends the reply, a no goes back to recording, and cancel or a second miss ends the
     * dialog.
     */
    private boolean handleConfirm(Readable readable, List<String> results) {
        if (isPositive(results)) {
            // STATUS_CANCEL is set before sending, so whether the send succeeds or fails, the
            // spoken result is the last utterance and its onDone closes the dialog.
            status = ReplyStatus.STATUS_CANCEL;
            try {
                readable.getAction().sendReply(getApplicationContext(), replyText);
                getAnalytics().logEvent(this, "Voice Reply", null);
                speakText(getString(R.string.voice_action_reply_sent));
            } catch (Exception e) {
                // Any failure while sending is reported to the user by voice.
                e.printStackTrace();
                speakText(getString(R.string.voice_action_reply_failed));
            }
        } else if (isNegative(results)) {
            status = ReplyStatus.STATUS_REPLY;
            speakText(getString(R.string.voice_action_record));
        } else if (isCancel(results) || status == ReplyStatus.STATUS_CONFIRM_REPLY_REPEAT) {
            onQueueFinished();
            return false;
        } else {
            status = ReplyStatus.STATUS_CONFIRM_REPLY_REPEAT;
            speakText(getString(results.isEmpty()
                    ? R.string.voice_action_repeat_reply_repeat
                    : R.string.voice_action_repeat_reply_repeat_unknown));
        }

        return true;
    }

    private boolean isPositive(List<String> results) {
        if (positiveResponses.isEmpty()) {
            positiveResponses.add(getString(R.string.positive_response_1));
            positiveResponses.add(getString(R.string.positive_response_2));
            positiveResponses.add(getString(R.string.positive_response_default));
        }

        // Matches when any result contains any of the responses.
        return containsAny(results, positiveResponses);
    }

    private boolean isNegative(List<String> results) {
        if (negativeResponses.isEmpty()) {
            negativeResponses.add(getString(R.string.negative_response_1));
            negativeResponses.add(getString(R.string.negative_response_2));
            negativeResponses.add(getString(R.string.negative_response_default));
        }

        return containsAny(results, negativeResponses);
    }

    private boolean isCancel(List<String> results) {
        if (TextUtils.isEmpty(cancelWord)) {
            cancelWord = getString(R.string.cancel_response);
        }

        // A match also sets STATUS_CANCEL as a side effect, which later decides how
        // onQueueFinished() ends the dialog.
        for (String result : results) {
            if (result.toLowerCase().contains(cancelWord)) {
                status = ReplyStatus.STATUS_CANCEL;
                return true;
            }
        }

        return false;
    }

    /**
     * Case-insensitive substring test over every pair of recognition result and response; an empty
     * results list never matches.
     */
    private boolean containsAny(List<String> primaryList, ArrayList<String> secondaryList) {
        for (String response : primaryList) {
            for (String secondary : secondaryList) {
                if (response.toLowerCase().contains(secondary.toLowerCase())) {
                    return true;
                }
            }
        }

        return false;
    }

    private void playCancelSound() {
        Log.d(TAG, "Playing cancel sound..");

        Context context = this;
        AudioManager audioMgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        float actualVolume = (float) audioMgr.getStreamVolume(AudioManager.STREAM_MUSIC);

        // Priority 10, loop 0 (play once) and rate 1 (normal speed).
        cancelStreamId = soundPool.play(cancelSoundId, actualVolume, actualVolume,
                10, 0, 1);

    }

    /**
     * The sound is played only once the pool exists. The first call only creates the pool and
     * starts loading, and onSoundLoaded() repeats the call to play it.
     */
    private void cancelDialog() {
        // Stop any speech, then play the cancel sound (loading the sound pool first if needed).
        try {
            if (getTts() != null && getTts().isSpeaking()) {
                getTts().stop();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        if (soundPool == null) {
            Log.d(TAG, "Loading sound pool..");
            // The pool plays one stream at a time. It uses the service's stream type when a
            // profile is active, otherwise the music stream.
            soundPool = new SoundPool(1, getActiveProfile() != null
                    ? getStreamType()
                    : AudioManager.STREAM_MUSIC, 0);
            cancelSoundId = soundPool.load(this, R.raw.cancel, 1);
            soundPool.setOnLoadCompleteListener(this::onSoundLoaded);

        } else {
            playCancelSound();
            // After 200 ms, onCancelSoundTimeout() stops the sound and resets the dialog state.
            Observable.timer(200, TimeUnit.MILLISECONDS).subscribe(this::onCancelSoundTimeout);
        }
    }

    private void endWithUnrecoverableError() {
        // The error is the last utterance; because the status is STATUS_CANCEL, its onDone closes
        // the dialog.
        status = ReplyStatus.STATUS_CANCEL;
        speakText(getString(R.string.error_voice_action_unrecoverable));
    }

    private void resetRecognizer() {
        recognizer.reset();
    }

    private void startRecognizerListening() {
        // The current status is handed to the recognizer for each listening round.
        recognizer.start(status);
    }

    private void releaseRecognizer() {
        recognizer.release();
        replyText = null;
        status = ReplyStatus.STATUS_NO_REPLY;
    }

    /**
     * Each subscription starts one dialog that begins by speaking text; the stream emits false
     * once when the dialog ends.
     */
    public Flowable<Boolean> listen(Readable readable, String text) {
        return Flowable.create(
                emitter -> listenForReply(readable, text, emitter),
                BackpressureStrategy.BUFFER);
    }

    public void listenWith(BluetoothSpeechRecognizer.ResultListener resultListener) {
        // Each dialog gets a fresh recognizer, so its results reach this dialog's listener.
        new Handler(getMainLooper()).post(() -> {
            // Posted to the main looper. Because Handler posts run in order, this task runs before
            // the startRecognizerListening() task that a finished prompt posts later.
            if (recognizer != null) recognizer.reset();
            startRecognizer(resultListener);
        });
    }

    private void startRecognizer(BluetoothSpeechRecognizer.ResultListener resultListener) {
        // Only the GOOGLE engine setting creates a recognizer here.
        switch (SpeechSettings.getVoiceEngine(this)) {
            case GOOGLE:
                recognizer = new GoogleSpeechRecognizer(this, resultListener);
                break;
            default:
                break;
        }
    }

    @Override
    protected Flowable<Boolean> startReading(Readable readable) {
        int text;
        // Ask-to-read takes priority over voice reply; when neither applies, the dialog is skipped
        // and false is emitted at once.
        if (isAskToRead(readable)) {
            status = ReplyStatus.STATUS_ASK_TO_READ;
            text = R.string.voice_action_read;
        } else if (isVoiceReplyEnabled()) {
            status = ReplyStatus.STATUS_INITAL;
            text = R.string.voice_action_reply;
        } else {
            onQueueFinished();
            return Flowable.just(false);
        }
        return listen(readable, getStrings().getString(text));
    }

    @Override
    protected final void onQueueFinished() {
        // When the dialog is idle or already closing, it ends with the cancel sound. Otherwise the
        // status is set to STATUS_CANCEL and the nonsense prompt is spoken, and that prompt's
        // onDone calls this method again, which then reaches cancelDialog().
        if (status == ReplyStatus.STATUS_NO_REPLY || status == ReplyStatus.STATUS_CANCEL) {
            cancelDialog();
        } else {
            status = ReplyStatus.STATUS_CANCEL;
            speakText(getString(R.string.voice_action_nonsense));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recognizer != null) {
            // The recognizer reset is posted to the main looper like every other recognizer call.
            new Handler(getMainLooper()).post(this::resetRecognizer);
        }

        if (soundPool != null) {
            // Failures while unloading or releasing the sound pool are printed and do not stop
            // destruction.
            try {
                soundPool.unload(cancelSoundId);
                soundPool.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void listenAgain() {
        // Posted so the recognizer starts on the main looper after any pending listenWith() task.
        new Handler(getMainLooper()).post(this::startRecognizerListening);
    }

    /**
     * Each dialog step has a _REPEAT twin that marks the one retry after an empty or unknown
     * answer; a second miss in the twin ends the dialog. STATUS_CANCEL means the next finished
     * utterance closes the dialog, and STATUS_NO_REPLY is the idle state.
     */
    public enum ReplyStatus {
        STATUS_NO_REPLY,

        STATUS_ASK_TO_READ,
        STATUS_ASK_TO_READ_REPEAT,

        STATUS_INITAL,
        STATUS_INITAL_REPEAT,

        STATUS_REPLY,
        STATUS_REPLY_REPEAT,

        STATUS_CONFIRM_REPLY,
        STATUS_CONFIRM_REPLY_REPEAT,

        STATUS_CANCEL,
    }
}
