/*
 * An RxJava Consumer bound to one manager. Each value it receives is cast to Optional and passed
 * to ConnectionProfileManager.fallbackToHeadphones with that manager.
 */
package managers;

import com.fendetix.radicallyreusable.base.components.Optional;

import io.reactivex.functions.Consumer;

public final class FallbackConsumer implements Consumer {
    public final ConnectionProfileManager manager;

    public FallbackConsumer(ConnectionProfileManager manager) {
        this.manager = manager;
    }

    @Override
    public final void accept(Object value) {
        ConnectionProfileManager.fallbackToHeadphones(this.manager, (Optional) value);
    }
}
