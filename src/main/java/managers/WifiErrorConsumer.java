/*
 * An RxJava Consumer that forwards each received Throwable, with its bound manager, to
 * ConnectionProfileManager.handleWifiError.
 */
package managers;

import io.reactivex.functions.Consumer;

public final class WifiErrorConsumer implements Consumer {
    public final ConnectionProfileManager manager;

    public WifiErrorConsumer(ConnectionProfileManager manager) {
        this.manager = manager;
    }

    @Override
    public final void accept(Object value) {
        ConnectionProfileManager.handleWifiError(this.manager, (Throwable) value);
    }
}
