/*
 * Adapts ConnectionProfileManager.applyProfile into an RxJava Function bound to one manager. Each
 * input is cast to OptionalValue, and any other type throws ClassCastException.
 */
package managers;

import com.fendetix.deviceutils.OptionalValue;

import io.reactivex.functions.Function;

public final class ApplyProfileFunction implements Function {
    public final ConnectionProfileManager manager;

    public ApplyProfileFunction(ConnectionProfileManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object apply(Object value) {
        return ConnectionProfileManager.applyProfile(this.manager, (OptionalValue) value);
    }
}
