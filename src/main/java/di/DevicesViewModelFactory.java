/*
 * Koin factory function that assembles a DevicesViewModel from one caller-supplied
 * SavedStateHandle plus four objects resolved from the scope. ViewModelModule registers it as
 * Kind.Factory, so each request runs it and gets a fresh DevicesViewModel. The four resolved
 * inputs are Singles from DevicesModule and ManagersModule and are shared between those instances.
 */
package di;

import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import managers.ConnectionProfileManager;
import managers.PermissionChecker;
import managers.PurchaseManager;

import ui.devices.DevicesViewModel;
import ui.devices.ProfileViewModel;

final class DevicesViewModelFactory extends Lambda implements Function2 {

    public static final DevicesViewModelFactory instance = new DevicesViewModelFactory();

    DevicesViewModelFactory() {
        super(2);
    }

    public final DevicesViewModel createDevicesViewModel(org.koin.core.scope.Scope receiver$0, org.koin.core.parameter.DefinitionParameters it) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "<name for destructuring parameter 0>");

        // The caller must pass the SavedStateHandle as the first definition parameter. With no
        // parameters this lookup fails; a value of another type fails the cast below with
        // ClassCastException.
        Object obj = it.get(0);
        SavedStateHandle savedStateHandle = (SavedStateHandle) obj;

        org.koin.core.qualifier.Qualifier qualifier = null;
        Function0 parameters = null;
        // qualifier and parameters stay null for all four lookups, so each resolves the
        // unqualified definition of its class, and get throws if that class is not defined in a
        // loaded module.
        Object obj2 = receiver$0.get(Reflection.getOrCreateKotlinClass(ProfileViewModel.class), qualifier, parameters);
        ProfileViewModel profileViewModel = (ProfileViewModel) obj2;

        Object obj3 = receiver$0.get(Reflection.getOrCreateKotlinClass(ConnectionProfileManager.class), qualifier, parameters);
        ConnectionProfileManager connectionProfileManager = (ConnectionProfileManager) obj3;

        Object obj4 = receiver$0.get(Reflection.getOrCreateKotlinClass(PermissionChecker.class), qualifier, parameters);
        PermissionChecker permissionChecker = (PermissionChecker) obj4;

        Object obj5 = receiver$0.get(Reflection.getOrCreateKotlinClass(PurchaseManager.class), qualifier, parameters);
        PurchaseManager purchaseManager = (PurchaseManager) obj5;

        return new DevicesViewModel(savedStateHandle, profileViewModel, connectionProfileManager, permissionChecker, purchaseManager);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createDevicesViewModel((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.DefinitionParameters) params);
    }
}
