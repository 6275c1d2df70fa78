/*
 * Reads a Readable aloud through the platform text-to-speech engine and then hands it to a
 * follow-up step that subclasses supply. prepareReadable() creates the engine if needed, applies
 * language, pitch and rate, asks for audio focus and, only when focus is granted, calls
 * readAndContinue(). That speaks the formatted text through readInitial(), waits for the engine's
 * onDone callback, and then lets readWithChecks() decide whether to start the subclass's
 * startReading() interaction. All speech goes through speakText(), which passes the shared extras
 * bundle (stream type and volume) to the engine, so the stream type set through setStreamType()
 * and the volume reach every utterance.
 */
package services;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.Log;

import data.SpeechSettings;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import models.ActionParcelable;
import models.Profile;
import models.Readable;

import org.reactivestreams.Publisher;

import utils.UiHelper;

public abstract class TtsReadService extends ReadBaseService {

    /**
     * Shared parameter bundle handed to every speak() call. It holds the stream type from
     * setStreamType() and the volume written by speakText(), and it is emptied on each
     * prepareReadable() run.
     */
    private final Bundle extras = new Bundle();
    private final boolean accessibilityStream =
            extras.getInt(TextToSpeech.Engine.KEY_PARAM_STREAM) == 5;

    /**
     * Engine instance; releaseTts() sets it back to null when initialisation fails, so the next
     * prepareReadable() tries to create it again.
     */
    private TextToSpeech tts;


    /**
     * Returns the engine, which stays null until createTts() or setTts() stores one.
     */
    public final TextToSpeech getTts() {
        return tts;
    }

    public final void setTts(TextToSpeech tts) {
        this.tts = tts;
    }

    /**
     * Subclass hook for the interaction after the text is read. readAndContinue() maps each value
     * it emits to the readable, so each emission becomes one emitted readable.
     */
    protected abstract Flowable<Boolean> startReading(Readable readable);

    /**
     * Makes sure the engine exists, applies the speech settings and reads the readable when
     * requestAudioFocus() emits true.
     */
    @Override
    public Flowable<Readable> prepareReadable(final Readable readable,
                                              final boolean isRepeatItem) {
        return Flowable.just(readable)
                .flatMap(new Function<Readable, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(Readable readable) {
                        // Create the engine if it doesn't exist yet.
                        return getTts() == null
                                ? createTts() : Flowable.just(true);
                    }
                })
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean it) {
                        applySpeechSettings();
                        // Removes the stream and volume stored earlier. getStreamType() then
                        // returns 0 until setStreamType() runs again, and speakText() puts the
                        // volume back.
                        extras.clear();
                    }
                })
                .flatMap(new Function<Boolean, Flowable<Boolean>>() {
                    @Override
                    public Flowable<Boolean> apply(Boolean it) {
                        return requestAudioFocus();
                    }
                })
                .flatMap(new Function<Boolean, Flowable<Readable>>() {
                    @Override
                    public Flowable<Readable> apply(Boolean it) {
                        // When audio focus is refused, the readable is passed on unchanged and
                        // nothing is spoken.
                        return it ? readAndContinue(readable, isRepeatItem)
                                : Flowable.just(readable);
                    }
                });
    }

    /**
     * Reads the formatted readable, then runs the follow-up checks and emits the readable.
     */
    public final Flowable<Readable> readAndContinue(final Readable readable,
                                                    final boolean isRepeatItem) {
        // readInitial() emits true once per finished utterance and does not complete, so each
        // finished utterance runs readWithChecks() once.
        return readInitial(formatReadable(readable, isRepeatItem))
                .flatMap(new Function<Boolean, Flowable<Boolean>>() {
                    @Override
                    public Flowable<Boolean> apply(Boolean it) {
                        return readWithChecks(readable);
                    }
                }).map(new Function<Boolean, Readable>() {
                    @Override
                    public Readable apply(Boolean it) {
                        return readable;
                    }
                });
    }

    /**
     * Starts the voice interaction when the checks pass, otherwise emits true.
     */
    private Flowable<Boolean> readWithChecks(final Readable readable) {
        // && binds tighter than ||, so this reads: network connected and either (ask-to-read and
        // text not empty) or (not privacy mode, text not empty and replyable). Example: connected,
        // not ask-to-read, privacy mode on, so startReading() is skipped and true is emitted.
        if (UiHelper.isNetworkConnected(this)
                && (isAskToRead(readable) && !TextUtils.isEmpty(readable.getText())
                || !isPrivacyMode(readable) && !TextUtils.isEmpty(readable.getText())
                && isReplyable(readable))) {
            return startReading(readable);
        }

        return Flowable.just(true);
    }

    protected final boolean isReplyable(Readable readable) {
        // All three must hold: the profile manager offers voice reply, the readable's action
        // exists and shows a user interface, and the active profile has voice reply on; otherwise
        // false.
        if (getProfileManager().canOfferVoiceReply()) {
            ActionParcelable action = readable.getAction();
            return action != null && action.isShowsUserInterface()
                    && isVoiceReplyEnabled();
        }
        return false;
    }

    /** Voice reply is a setting of the active profile. */
    protected final boolean isVoiceReplyEnabled() {
        Profile profile = getActiveProfile();
        return profile != null && profile.isVoiceReply();
    }

    /**
     * Speaks the message and emits true once the engine reports the utterance as done.
     */
    protected final Flowable<Boolean> readInitial(final String msg) {
        Profile profile = getProfileManager().getActiveProfile();
        // A missing active profile counts as no cancel button, so the volume receiver is only
        // registered when a profile exists and asks for it.
        boolean showCancel = profile != null && profile.isCancelButton();

        if (showCancel) {
            registerVolumeReceiver();
        }

        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final FlowableEmitter<Boolean> emitter) {
                // The listener is installed on subscription and replaces any earlier one on the
                // engine. A later call to setOnUtteranceProgressListener() takes over, and this
                // emitter then gets no more events.
                getTts().setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String utteranceId) {
                        // на старте ничего не делаем
                    }

                    @Override
                    public void onDone(String utteranceId) {
                        // Emits without completing, so the stream stays open for further
                        // utterances that reach this listener.
                        emitter.onNext(true);
                    }

                    @Override
                    public void onStop(String utteranceId, boolean interrupted) {
                        // Stopped (the cancel button): the stream ends, so the queue moves on.
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(String utteranceId) {
                        // An engine error ends the stream with an error, which propagates through
                        // readAndContinue() and prepareReadable().
                        emitter.onError(new RuntimeException(
                                "Error reading with utteranceId: " + utteranceId));
                    }
                });

                // Speaking starts only after the listener is set, so the onDone for this utterance
                // cannot arrive before a listener exists.
                speakText(msg);

                getPreferences().onReadStarted();
            }
        }, BackpressureStrategy.BUFFER);

    }


    @Override
    protected int getStreamType() {
        // Reads the stream type from the shared bundle; Bundle.getInt() returns 0 when the key is
        // absent.
        return extras.getInt(TextToSpeech.Engine.KEY_PARAM_STREAM);
    }

    @Override
    public void setStreamType(int streamType) {
        extras.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, streamType);
    }

    public Flowable<Boolean> createTts() {
        // Emits true and completes only when onInit reports SUCCESS; every other status shuts the
        // engine down and fails the stream with an error.
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
                                   @Override
                                   public void subscribe(final FlowableEmitter<Boolean> emitter) {
                                       // The engine is stored before onInit runs, so
                                       // getTts() is non-null while initialisation is
                                       // still pending.
                                       setTts(new TextToSpeech(TtsReadService.this, new TextToSpeech.OnInitListener() {
                                           @Override
                                           public void onInit(int status) {
                                               switch (status) {
                                                   case TextToSpeech.SUCCESS:
                                                       emitter.onNext(true);
                                                       emitter.onComplete();
                                                       break;
                                                   case TextToSpeech.ERROR_NOT_INSTALLED_YET:
                                                       Log.i("ReadService", "TTS Not installed yet");
                                                       // Shuts down and clears the engine, so the next
                                                       // prepareReadable() finds getTts() null and calls
                                                       // createTts() again.
                                                       releaseTts();
                                                       emitter.onError(new RuntimeException("TTS Not installed yet"));
                                                       emitter.onComplete();
                                                       break;
                                                   default:
                                                       Log.i("ReadService", "TTS Error: " + status);
                                                       releaseTts();
                                                       emitter.onError(new RuntimeException("TTS Error: " + status));
                                                       emitter.onComplete();
                                                       break;
                                               }
                                           }
                                       }));
                                   }
                               }, BackpressureStrategy.LATEST
        );
    }

    private void releaseTts() {
        // Shuts the engine down and clears the field, so getTts() returns null afterwards.
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops any utterance in progress before shutting the engine down.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

    public void speakText(String msg) {
        Log.i("", "Readable read.. " + System.currentTimeMillis());

        // The stored volume is a percentage scaled to the 0..1 range the engine expects, for
        // example 80 becomes 0.8f. It is written on every call because prepareReadable() may have
        // cleared the bundle.
        extras.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, SpeechSettings.store.getSpeechVolume(this) / 100.0f);
        if (tts != null) {
            // QUEUE_FLUSH drops whatever the engine is saying or has queued. The utterance id is
            // the current time in milliseconds and is only used in readInitial()'s error message.
            tts.speak(msg, TextToSpeech.QUEUE_FLUSH, extras, String.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * Applies the stored language, pitch and rate to the engine.
     */
    private void applySpeechSettings() {
        // setLanguage() runs inside a try block, so an exception there is printed and the pitch
        // and rate below are still applied.
        try {
            if (tts != null) {
                tts.setLanguage(SpeechSettings.store.getSpeechLocale(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (tts != null) {
            // Stored values are scaled by 0.2, so a stored 5 gives 1.0f (the engine's normal pitch
            // or rate) and 10 gives 2.0f.
            tts.setPitch(SpeechSettings.store.getSpeechPitch(this) * 0.2f);
        }
        if (tts != null) {
            tts.setSpeechRate(SpeechSettings.store.getSpeechRate(this) * 0.2f);
        }
    }
}
