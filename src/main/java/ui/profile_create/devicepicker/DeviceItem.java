/*
 * Immutable row model for the device picker: id, display name, whether it is the currently
 * connected device and whether it can be picked. The presenter sets isEnabled only when no profile
 * exists for the device.
 */
package ui.profile_create.devicepicker;

import com.fendetix.radicallyreusable.base.Named;

public final class DeviceItem implements Named {
    private final String deviceId;
    private final String name;
    private final boolean isSelected;
    private final boolean isEnabled;

    public DeviceItem(String deviceId, String name, boolean isSelected, boolean isEnabled) {
        this.deviceId = deviceId;
        this.name = name;
        this.isSelected = isSelected;
        this.isEnabled = isEnabled;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    public final boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public String getName() {
        return name;
    }
}
