package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefsHelperTest {
    @Test
    public void flagsReadBackWhatWasWrittenAndUnsetKeysReadEmpty() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("", PrefsHelper.getString(app, "k"));
        PrefsHelper.putString(app, "k", "v");
        PrefsHelper.putBoolean(app, "b", true);
        PrefsHelper.putInt(app, "i", 7);
        assertEquals("v", PrefsHelper.getString(app, "k"));
        assertTrue(PrefsHelper.getBoolean(app, "b"));
        assertEquals(7, PrefsHelper.getInt(app, "i"));
    }
}
