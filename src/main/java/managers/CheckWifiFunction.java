/*
 * An RxJava Function that casts each input to Long and returns
 * ConnectionProfileManager.checkWifiConnected for that value and the bound manager.
 */
package managers;

import io.reactivex.functions.Function;

public final class CheckWifiFunction implements Function {
    public final ConnectionProfileManager manager;

    public CheckWifiFunction(ConnectionProfileManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object apply(Object value) {
        return ConnectionProfileManager.checkWifiConnected(this.manager, (Long) value);
    }
}
