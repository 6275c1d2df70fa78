/*
 * Holds a device name and an integer SDK version, with defaults of an empty name and 0; the name
 * can never be set to null.
 */
package com.ralnovan.sdk.data.models;

import kotlin.jvm.internal.Intrinsics;

public final class Device {
    private String deviceName;
    private int sdkVersion;

    public Device() {
        this("", 0);
    }

    /**
     * Only the name is null-checked; sdkVersion accepts any int, negative values included.
     */
    public Device(String deviceName, int sdkVersion) {
        Intrinsics.checkParameterIsNotNull(deviceName, "deviceName");
        this.deviceName = deviceName;
        this.sdkVersion = sdkVersion;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final int getSdkVersion() {
        return this.sdkVersion;
    }

    public final void setDeviceName(String deviceName) {
        Intrinsics.checkParameterIsNotNull(deviceName, "<set-?>");
        this.deviceName = deviceName;
    }

    public final void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
