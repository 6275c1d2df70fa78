/*
 * Presenter for the Bluetooth helper screen, adding nothing to its base.
 */
package ui.profile_create.bluetoothhelper;

import com.fendetix.radicallyreusable.base.mvp.core.BasePresenter;

public final class BluetoothHelperPresenter extends BasePresenter {
}
