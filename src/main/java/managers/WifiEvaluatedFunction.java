/*
 * An RxJava Function bound to one ConnectionProfileManager. Each Optional input goes with that
 * manager to the static evaluateWifi, and its return value becomes the output.
 */
package managers;

import com.fendetix.radicallyreusable.base.components.Optional;

import io.reactivex.functions.Function;

public final class WifiEvaluatedFunction implements Function {
    public final ConnectionProfileManager manager;

    public WifiEvaluatedFunction(ConnectionProfileManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object apply(Object value) {
        return ConnectionProfileManager.evaluateWifi(this.manager, (Optional) value);
    }
}
