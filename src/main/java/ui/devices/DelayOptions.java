package ui.devices;

/**
 * The delays before an announcement that a profile can pick; Profile stores the index.
 */
public final class DelayOptions {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** Milliseconds, in the order the profile screen's delay spinner lists them. */
        public int[] getDelays() {
            return new int[]{0, 500, 1000, 1500, 2000, 2500, 3000, 3500, 4000, 4500, 5000};
        }
    }
}
