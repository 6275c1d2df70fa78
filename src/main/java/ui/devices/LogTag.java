/*
 * Supplies one shared log tag, the simple class name of ProfileViewModel.
 */
package ui.devices;

public final class LogTag {
    private static final String tag = ProfileViewModel.class.getSimpleName();

    public static String getTag() {
        return tag;
    }

}
