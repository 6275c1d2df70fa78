package utils;

import android.content.Context;

import models.Readable;
import models.TestReadable;

import org.koin.java.KoinJavaComponent;

/**
 * Reads a test message through the read service, like a notification of the app itself.
 */
public class SpeechPlayer {
    public static void play(TestReadable testReadable) {
        Context context = KoinJavaComponent.get(Context.class);
        ServiceLauncher.startReadServiceFor(context, new Readable(0, context.getPackageName(),
                testReadable.getText(), null, true, false, testReadable.getAppName(), null, null, null, true));
    }
}
