/*
 * An RxJava Function that captures a manager and an OptionalValue profile up front. It combines
 * that profile with each incoming Optional through
 * ConnectionProfileManager.resolveBluetoothProfile and returns the result. The profile is fixed
 * per instance, so each profile needs its own instance.
 */
package managers;

import com.fendetix.deviceutils.OptionalValue;
import com.fendetix.radicallyreusable.base.components.Optional;

import io.reactivex.functions.Function;

public final class ResolveBluetoothFunction implements Function {
    public final ConnectionProfileManager manager;
    public final OptionalValue profile;

    public ResolveBluetoothFunction(ConnectionProfileManager manager, OptionalValue profile) {
        this.manager = manager;
        this.profile = profile;
    }

    @Override
    public final Object apply(Object value) {
        return ConnectionProfileManager.resolveBluetoothProfile(this.manager, this.profile, (Optional) value);
    }
}
