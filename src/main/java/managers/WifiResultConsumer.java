/*
 * An RxJava Consumer holding one ConnectionProfileManager. Each received value is cast to Optional
 * and passed with that manager to ConnectionProfileManager.onWifiEvaluated.
 */
package managers;

import com.fendetix.radicallyreusable.base.components.Optional;

import io.reactivex.functions.Consumer;

public final class WifiResultConsumer implements Consumer {
    public final ConnectionProfileManager manager;

    public WifiResultConsumer(ConnectionProfileManager manager) {
        this.manager = manager;
    }

    @Override
    public final void accept(Object value) {
        ConnectionProfileManager.onWifiEvaluated(this.manager, (Optional) value);
    }
}
