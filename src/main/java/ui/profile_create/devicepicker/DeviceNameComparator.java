/*
 * Orders device rows by name with case-sensitive String.compareTo, so Zed sorts before alpha.
 */
package ui.profile_create.devicepicker;

import java.util.Comparator;

final class DeviceNameComparator implements Comparator<DeviceItem> {

    static final DeviceNameComparator INSTANCE = new DeviceNameComparator();

    @Override
    public int compare(DeviceItem d1, DeviceItem d2) {
        return d1.getName().compareTo(d2.getName());
    }
}
