/*
 * Koin module body that registers ProfileViewModel as Kind.Single with no qualifier, built by
 * ProfileViewModelFactory; invoke casts the module argument, runs define and returns Unit.
 */
package di;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Definitions;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.i.c_2;

import ui.devices.ProfileViewModel;

final class DevicesModule extends Lambda implements Function1 {

    public static final DevicesModule instance = new DevicesModule();

    DevicesModule() {
        super(1);
    }

    public final void define(org.koin.core.e.a_2 receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");

        Function2 profileViewModelFactory = ProfileViewModelFactory.instance;
        org.koin.core.qualifier.Qualifier qualifier = null;
        Definitions defaults = Definitions.INSTANCE;
        c_2 registry = receiver$0.a();
        Options options = receiver$0.a(false, false);
        List dependencies = CollectionsKt.emptyList();
        // This is Single rather than Factory, so DevicesViewModelFactory receives the same
        // ProfileViewModel for every DevicesViewModel it builds. Any state ProfileViewModel holds
        // is therefore shared across all of them within one Koin container.
        c_2.a(registry, new org.koin.core.b.a_2(registry, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), qualifier, profileViewModelFactory, Kind.Single, dependencies, options, null, null, 384, null), false, 2, null);
    }

    @Override
    public Object invoke(Object module) {
        define((org.koin.core.e.a_2) module);
        return Unit.INSTANCE;
    }
}
