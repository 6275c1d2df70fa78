/*
 * An RxJava Function bound to one ConnectionProfileManager. Each input is cast to Optional, and
 * the output is whatever ConnectionProfileManager.validateProfile returns for that manager and
 * value.
 */
package managers;

import com.fendetix.radicallyreusable.base.components.Optional;

import io.reactivex.functions.Function;

public final class ValidateProfileFunction implements Function {
    public final ConnectionProfileManager manager;

    public ValidateProfileFunction(ConnectionProfileManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object apply(Object value) {
        return ConnectionProfileManager.validateProfile(this.manager, (Optional) value);
    }
}
