/*
 * Abstract base for speech recognizers that take audio through a Bluetooth headset via
 * BluetoothScoManager. start picks the listening mode from a reply status, registers a receiver
 * for headset audio state changes, and asks the manager to connect. When audio connects, the
 * receiver calls startListening, which hands the mode to the subclass through applyMode.
 * Subclasses report back through postResults and reportError, and both stop headset recognition
 * before the listener hears anything. setUp runs from the base constructor, so it runs before any
 * subclass field initializers.
 */
package services;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import org.koin.java.KoinJavaComponent;

import java.util.List;

import managers.BluetoothScoManager;
import models.VoiceEngine;

public abstract class BluetoothSpeechRecognizer
{

    /**
     * Set only by applyStatus inside start, so it stays null until start has been called.
     */
    private ListeningMode mode;

    final String tag = getClass().getSimpleName();

    /**
     * Both are filled by onHeadsetConnected; while device is null, stopping recognition skips the
     * manager and runs the callback directly.
     */
    private BluetoothHeadset headset;
    private BluetoothDevice device;

    public enum ListeningMode
    {
        COMMAND,
        DICTATE
    }

    public enum SpeechError
    {
        UNKNOWN,
        UNRECOVERABLE,
        ERROR_NO_GOOGLE_VOICE_TYPING,
        TIMEOUT
    }

    public interface ResultListener
    {
        void onResults(List<String> results);
        void onError(SpeechError error);
    }

    private final Context context;
    private final ResultListener listener;
    private BluetoothScoManager headsetManager = KoinJavaComponent.get(BluetoothScoManager.class);

    /**
     * The -1 default matches neither audio state, so an intent without EXTRA_STATE changes
     * nothing.
     */
    private final BroadcastReceiver headsetReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent == null)
                return;

            if (intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1) == BluetoothHeadset.STATE_AUDIO_CONNECTED)
            {
                startListening();
            }

            else if (intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1) == BluetoothHeadset.STATE_AUDIO_DISCONNECTED)
            {
                // Once headset audio drops, no more state changes are wanted; unregistering twice
                // is harmless because unregisterHeadsetReceiver swallows the exception.
                unregisterHeadsetReceiver();
            }
        }
    };

    BluetoothSpeechRecognizer(Context context, ResultListener listener)
    {
        this.context = context;
        this.listener = listener;
        setUp();
    }

    protected abstract VoiceEngine getVoiceEngine();
    protected abstract void setUp();
    protected abstract void applyMode(ListeningMode mode);
    protected abstract void onReleased();
    protected abstract void onReset();

    Context getContext()
    {
        return context;
    }

    /**
     * The callback always runs, either from the manager after it stops recognition or immediately
     * when no device has connected; a null callback is allowed when there is nothing to resume.
     */
    private void stopHeadsetRecognition(BluetoothScoManager.ReadyCallback readyCallback)
    {
        if (device != null)
        {
            headsetManager.stopVoiceRecognition(readyCallback, device);
        }

        else if (readyCallback != null)
        {
            readyCallback.onReadyToRead();
        }
    }

    /**
     * STATUS_REPLY and STATUS_REPLY_REPEAT give DICTATE; every other status, for example a plain
     * command status, gives COMMAND.
     */
    private void applyStatus(VoiceReplyService.ReplyStatus status)
    {
        switch (status)
        {
            case STATUS_REPLY:
            case STATUS_REPLY_REPEAT:
                mode = ListeningMode.DICTATE;
                break;
            default:
                mode = ListeningMode.COMMAND;
        }
    }

    private void notifyError(SpeechError error)
    {
        listener.onError(error);
    }

    private void onResultsReceived(List<String> results)
    {}

    /**
     * The raw List goes to the internal hook first, then to the listener only when one was
     * supplied.
     */
    private void deliverResults(List results)
    {
        onResultsReceived(results);
        if (listener != null) listener.onResults(results);
    }

    /**
     * Runs when no headset is available, so no audio-connected broadcast will come; it drops the
     * receiver and starts listening at once. If unregistering throws, the exception is printed and
     * startListening is skipped.
     */
    private void restartListening()
    {
        try
        {
            Log.d(getClass().getSimpleName(), "Unregistered listener and started listening..");
            context.unregisterReceiver(headsetReceiver);
            startListening();
        }

        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void startListening()
    {
        Log.d(getClass().getSimpleName(), "Started listening..");
        applyMode(mode);
    }

    void postResults(List<String> results)
    {
        // Results reach the listener only after the manager reports that recognition has stopped.
        headsetManager.stopVoiceRecognition(() -> deliverResults(results), device);
    }

    public final void start(VoiceReplyService.ReplyStatus status)
    {
        applyStatus(status);

        // The receiver is registered before connectHeadset so that the audio-connected broadcast
        // caused by the connection is not missed.
        IntentFilter filter = new IntentFilter(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
        filter.setPriority(999);

        context.registerReceiver(headsetReceiver, filter);

        headsetManager.connectHeadset(new BluetoothScoManager.HeadsetListener()
        {
            @Override
            public void onHeadsetUnavailable()
            {
                Log.d(getClass().getSimpleName(), "On no bluetooth connection..");
                restartListening();
            }

            @Override
            public void onHeadsetConnected(BluetoothHeadset headset, BluetoothDevice device)
            {
                BluetoothSpeechRecognizer.this.headset = headset;
                BluetoothSpeechRecognizer.this.device = device;
            }
        });
    }

    void reportError(SpeechError error)
    {
        Log.d(getClass().getName(), "onError: " + error);
        // The error reaches the listener only after headset recognition stops, or at once when
        // there is no device.
        stopHeadsetRecognition(() -> notifyError(error));
    }

    void onPartialResults(List<String> results)
    {
        Log.d(getClass().getName(), "onPartialResults: " + results.toString());
    }

    private void unregisterHeadsetReceiver()
    {
        try
        {
            Log.d(getClass().getSimpleName(), "Unregistered listener..");
            context.unregisterReceiver(headsetReceiver);
        }

        catch (Exception ignored)
        {}
    }

    /**
     * Exceptions from release or onReset are printed and not rethrown.
     */
    public final void reset()
    {
        try
        {
            release();
            onReset();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Recognition is stopped with no callback, the receiver is dropped with any error ignored, and
     * then the subclass frees its own resources.
     */
    public final void release()
    {
        stopHeadsetRecognition(null);
        unregisterHeadsetReceiver();
        onReleased();
    }
}
