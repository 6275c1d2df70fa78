/*
 * A stateless RxJava Function that passes each input, cast to Optional, to the static
 * ConnectionProfileManager.applyResult. It captures no manager, so the one shared INSTANCE is
 * enough.
 */
package managers;

import com.fendetix.radicallyreusable.base.components.Optional;

import io.reactivex.functions.Function;

public final class ApplyResultFunction implements Function {
    public static final ApplyResultFunction INSTANCE = new ApplyResultFunction();

    private ApplyResultFunction() {
    }

    @Override
    public final Object apply(Object value) {
        return ConnectionProfileManager.applyResult((Optional) value);
    }
}
