/*
 * Builds a ProfileViewModel for a Koin scope with no lookups. invoke casts the scope and
 * parameters and delegates to createProfileViewModel.
 */
package di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.devices.ProfileViewModel;

final class ProfileViewModelFactory extends Lambda implements Function2 {

    public static final ProfileViewModelFactory instance = new ProfileViewModelFactory();

    ProfileViewModelFactory() {
        super(2);
    }

    /**
     * Builds ProfileViewModel with no arguments. It needs nothing from the container, so this
     * module depends on no other.
     */
    public final ProfileViewModel createProfileViewModel(org.koin.core.scope.Scope receiver$0, org.koin.core.parameter.DefinitionParameters it) {
        // Both arguments are checked for null even though neither is used to build the view model.
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");

        // Each call constructs a new ProfileViewModel.
        return new ProfileViewModel();
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createProfileViewModel((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.DefinitionParameters) params);
    }
}
