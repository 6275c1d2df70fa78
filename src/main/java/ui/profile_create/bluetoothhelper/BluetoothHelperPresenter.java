package ui.profile_create.bluetoothhelper;

import com.fendetix.radicallyreusable.base.ui.mvp.BasePresenter;

/**
 * Holds no logic, because the fragment handles every click itself.
 */
public final class BluetoothHelperPresenter extends BasePresenter<Object> {
}
