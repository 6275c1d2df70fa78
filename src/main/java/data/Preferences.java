package data;

import android.content.Context;

import org.koin.java.KoinJavaComponent;

/**
 * App settings read as preference values.
 */
public class Preferences {

    public interface Preference<T> {
        T get();
    }

    /**
     * Whether voice replies to SMS are sent as SMS; off unless the setting was written.
     */
    public static Preference<Boolean> smsReplies() {
        return () -> KoinJavaComponent.get(Context.class)
                .getSharedPreferences("preferences", Context.MODE_PRIVATE).getBoolean("sms_replies", false);
    }
}
