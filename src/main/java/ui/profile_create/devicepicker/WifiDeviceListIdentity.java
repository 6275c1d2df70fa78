/*
 * Identity function for flatMapIterable, so the loaded list of configured networks is emitted as
 * single networks; it returns its input unchanged.
 */
package ui.profile_create.devicepicker;

import com.fendetix.deviceutils.WifiHelper;

import io.reactivex.functions.Function;

import java.util.List;

final class WifiDeviceListIdentity implements Function<List<WifiHelper.ConfiguredNetwork>, List<WifiHelper.ConfiguredNetwork>> {

    static final WifiDeviceListIdentity INSTANCE = new WifiDeviceListIdentity();

    @Override
    public List<WifiHelper.ConfiguredNetwork> apply(List<WifiHelper.ConfiguredNetwork> it) {
        return it;
    }
}
