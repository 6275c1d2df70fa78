/*
 * Predicate that passes a boolean only when it is true; waitForConnection uses its single shared
 * instance to ignore disconnected states.
 */
package managers;

import io.reactivex.functions.Predicate;

final class ConnectionPassThrough<T> implements Predicate {
    public static final ConnectionPassThrough INSTANCE;

    public final Boolean passThrough(Boolean isConnected) {
        return isConnected;
    }

    @Override
    public boolean test(Object value) {
        return this.passThrough((Boolean) value);
    }

    static {
        ConnectionPassThrough instance = new ConnectionPassThrough();
        INSTANCE = instance;
    }
}
