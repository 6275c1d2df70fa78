package managers;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Remote config values. Firebase Remote Config is not served here, so the values are the app's
 * in-app defaults; a key without a default reads as null, so local resources apply.
 */
public class RemoteConfigManager {

    private static final String TRIAL_DAYS = "trial_days";

    private final Map<String, String> values = new HashMap<>();

    public RemoteConfigManager() {
        values.put(TRIAL_DAYS, "14");
    }

    /**
     * Calls back once the values are ready; with in-app defaults that is at once.
     */
    public void initialize(Function0<Unit> onReady) {
        onReady.invoke();
    }

    public String getString(String key) {
        return values.get(key);
    }

    public long getTrialDays() {
        return Long.parseLong(values.get(TRIAL_DAYS));
    }
}
