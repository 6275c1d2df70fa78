/*
 * An RxJava Consumer that forwards each received Throwable, with the manager captured at
 * construction, to ConnectionProfileManager.handleGenericError.
 */
package managers;

import io.reactivex.functions.Consumer;

public final class GenericErrorConsumer implements Consumer {
    public final ConnectionProfileManager manager;

    public GenericErrorConsumer(ConnectionProfileManager manager) {
        this.manager = manager;
    }

    @Override
    public final void accept(Object value) {
        ConnectionProfileManager.handleGenericError(this.manager, (Throwable) value);
    }
}
