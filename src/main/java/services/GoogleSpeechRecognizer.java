/*
 * Adapts Android's SpeechRecognizer to the BluetoothSpeechRecognizer base class. setUp creates the
 * recognizer when the device offers recognition, and applyMode starts a listening session for a
 * mode. The RecognitionListener callbacks turn results, partial results and errors into the base
 * class's postResults, onPartialResults and reportError. onReleased cancels the current session
 * but keeps the recognizer, while onReset destroys it and clears the field, so applyMode then
 * reports the missing engine until setUp creates a new one.
 */
package services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

import models.VoiceEngine;

/**
 * Listens through Android's SpeechRecognizer (the Google voice typing service).
 */
public class GoogleSpeechRecognizer extends BluetoothSpeechRecognizer implements RecognitionListener {

    // No initializer: setUp() runs in the super constructor and sets it first.
    private SpeechRecognizer speechRecognizer;

    GoogleSpeechRecognizer(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    protected VoiceEngine getVoiceEngine() {
        return VoiceEngine.GOOGLE;
    }

    @Override
    protected void setUp() {
        if (SpeechRecognizer.isRecognitionAvailable(getContext())) {
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
            speechRecognizer.setRecognitionListener(this);
        }
    }

    @Override
    protected void applyMode(ListeningMode mode) {
        // A null recognizer means recognition was unavailable at setUp or the recognizer has been
        // reset; it is reported as no voice typing and no session is started.
        if (speechRecognizer == null) {
            reportError(SpeechError.ERROR_NO_GOOGLE_VOICE_TYPING);
            return;
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Dictation uses the free-form model, and every other mode uses the web-search model.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, mode == ListeningMode.DICTATE
                ? RecognizerIntent.LANGUAGE_MODEL_FREE_FORM : RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getContext().getPackageName());
        speechRecognizer.startListening(intent);
    }

    @Override
    protected void onReleased() {
        if (speechRecognizer != null) speechRecognizer.cancel();
    }

    @Override
    protected void onReset() {
        if (speechRecognizer != null) speechRecognizer.destroy();
        speechRecognizer = null;
    }

    @Override
    public void onResults(Bundle results) {
        ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // A missing result list is posted as an empty one, so the base class always receives a
        // list.
        postResults(texts != null ? texts : new ArrayList<>());
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        ArrayList<String> texts = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (texts != null) onPartialResults(texts);
    }

    @Override
    public void onError(int error) {
        // Only timeout and no-match map to distinct errors; every other code, including network
        // and busy errors, is reported as unrecoverable.
        switch (error) {
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                reportError(SpeechError.TIMEOUT);
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                reportError(SpeechError.UNKNOWN);
                break;
            default:
                reportError(SpeechError.UNRECOVERABLE);
        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
