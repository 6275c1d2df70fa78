/*
 * An RxJava Consumer holding one ConnectionProfileManager. Each value it receives is cast to
 * Optional and passed with that manager to ConnectionProfileManager.onBluetoothEvaluated.
 */
package managers;

import com.fendetix.radicallyreusable.base.components.Optional;

import io.reactivex.functions.Consumer;

public final class BluetoothResultConsumer implements Consumer {
    public final ConnectionProfileManager manager;

    public BluetoothResultConsumer(ConnectionProfileManager manager) {
        this.manager = manager;
    }

    @Override
    public final void accept(Object value) {
        ConnectionProfileManager.onBluetoothEvaluated(this.manager, (Optional) value);
    }
}
