/*
 * An RxJava Consumer that forwards each Throwable it receives to
 * ConnectionProfileManager.handleBluetoothError, along with the manager captured at construction.
 */
package managers;

import io.reactivex.functions.Consumer;

public final class BluetoothErrorConsumer implements Consumer {
    public final ConnectionProfileManager manager;

    public BluetoothErrorConsumer(ConnectionProfileManager manager) {
        this.manager = manager;
    }

    @Override
    public final void accept(Object value) {
        ConnectionProfileManager.handleBluetoothError(this.manager, (Throwable) value);
    }
}
