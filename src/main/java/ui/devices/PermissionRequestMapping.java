/*
 * Holds two tables, indexed by PermissionRequest ordinal, that give case numbers 1 to 3 to the two
 * microphone constants and REQ_PHONE_STATE. Every other constant, including
 * REQUEST_LOCATION_PERMISSION and UNKNOWN, maps to 0. Each table is sized by values().length, so
 * every ordinal is a valid index.
 */
package ui.devices;

public final class PermissionRequestMapping {
    public static final int[] $SwitchMap$ui$devices$PermissionRequest = new int[PermissionRequest.values().length];
    public static final int[] $SwitchMap$ui$devices$PermissionRequest$;

    static {
        $SwitchMap$ui$devices$PermissionRequest[PermissionRequest.REQUEST_MICROPHONE_ASK.ordinal()] = 1;
        $SwitchMap$ui$devices$PermissionRequest[PermissionRequest.REQUEST_MICROPHONE_VOICE.ordinal()] = 2;
        $SwitchMap$ui$devices$PermissionRequest[PermissionRequest.REQ_PHONE_STATE.ordinal()] = 3;
        $SwitchMap$ui$devices$PermissionRequest$ = new int[PermissionRequest.values().length];
        // This second table swaps the first two numbers: VOICE is 1 and ASK is 2.
        $SwitchMap$ui$devices$PermissionRequest$[PermissionRequest.REQUEST_MICROPHONE_VOICE.ordinal()] = 1;
        $SwitchMap$ui$devices$PermissionRequest$[PermissionRequest.REQUEST_MICROPHONE_ASK.ordinal()] = 2;
        $SwitchMap$ui$devices$PermissionRequest$[PermissionRequest.REQ_PHONE_STATE.ordinal()] = 3;
    }
}
