/*
 * An RxJava Function bound to one ConnectionProfileManager. Each Optional input goes with that
 * manager to the static evaluateBluetooth, and its return value becomes the output.
 */
package managers;

import com.fendetix.radicallyreusable.base.components.Optional;

import io.reactivex.functions.Function;

public final class BluetoothEvaluatedFunction implements Function {
    public final ConnectionProfileManager manager;

    public BluetoothEvaluatedFunction(ConnectionProfileManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object apply(Object value) {
        return ConnectionProfileManager.evaluateBluetooth(this.manager, (Optional) value);
    }
}
