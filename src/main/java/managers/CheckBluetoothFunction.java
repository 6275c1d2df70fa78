/*
 * An RxJava Function that casts each input to Long and returns
 * ConnectionProfileManager.checkBluetoothConnected for that value and the bound manager.
 */
package managers;

import io.reactivex.functions.Function;

public final class CheckBluetoothFunction implements Function {
    public final ConnectionProfileManager manager;

    public CheckBluetoothFunction(ConnectionProfileManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object apply(Object value) {
        return ConnectionProfileManager.checkBluetoothConnected(this.manager, (Long) value);
    }
}
