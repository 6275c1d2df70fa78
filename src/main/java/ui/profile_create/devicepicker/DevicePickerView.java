package ui.profile_create.devicepicker;

import com.fendetix.radicallyreusable.base.list.ListContract;

/**
 * Extends the generic list contract with a hook for requesting a permission.
 */
public interface DevicePickerView extends ListContract {
    void requestPermission(String permission, int requestCode, int rationaleRes);

    /** Empties the list, so a rebuilt list replaces the rows instead of adding to them. */
    void clearItems();
}
