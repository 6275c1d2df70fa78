/*
 * Names the permission request codes the app uses and turns a numeric code back into its constant.
 * fromCode scans the constants in declaration order, returns the first whose code matches, and
 * falls back to UNKNOWN, so it never returns null.
 */
package ui.devices;

public enum PermissionRequest {
    REQUEST_LOCATION_PERMISSION(226),
    REQUEST_MICROPHONE_ASK(224),
    REQUEST_MICROPHONE_VOICE(225),
    REQ_PHONE_STATE(227),
    UNKNOWN(0);

    /**
     * The single holder of the lookup, reached as PermissionRequest.Companion.fromCode.
     */
    public static final  Companion Companion = new Companion();
    private final int code;

    private PermissionRequest(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    public static final class Companion {
        private Companion() {
        }

        public final PermissionRequest fromCode(int code) {
            PermissionRequest[] values = PermissionRequest.values();
            Object result;
            int index = 0;
            int length = values.length;

            while(true) {
                if (index >= length) {
                    result = null;
                    break;
                }

                PermissionRequest element = values[index];
                if (element.getCode() == code) {
                    result = element;
                    break;
                }

                ++index;
            }

            PermissionRequest found = (PermissionRequest)result;
            // Example: 225 gives REQUEST_MICROPHONE_VOICE; 300 or 0 gives UNKNOWN.
            return found != null ? found : PermissionRequest.UNKNOWN;
        }
    }
}
