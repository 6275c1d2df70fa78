/*
 * Binds a ConnectionProfileManager into an RxJava Function. It casts each input to OptionalValue
 * and returns what ConnectionProfileManager.loadBluetoothProfile produces for that manager and
 * value.
 */
package managers;

import com.fendetix.deviceutils.OptionalValue;

import io.reactivex.functions.Function;

public final class BluetoothProfileFunction implements Function {
    public final ConnectionProfileManager manager;

    public BluetoothProfileFunction(ConnectionProfileManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object apply(Object value) {
        return ConnectionProfileManager.loadBluetoothProfile(this.manager, (OptionalValue) value);
    }
}
