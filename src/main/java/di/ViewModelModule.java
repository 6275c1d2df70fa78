/*
 * Koin module body that registers DevicesViewModel as Kind.Factory, built by
 * DevicesViewModelFactory; unlike every definition in the other four modules, each request yields
 * a new instance. invoke casts the module argument, runs define and returns Unit.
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

import ui.devices.DevicesViewModel;

final class ViewModelModule extends Lambda implements Function1 {

    public static final ViewModelModule instance = new ViewModelModule();

    ViewModelModule() {
        super(1);
    }

    public final void define(org.koin.core.e.a_2 receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");

        Function2 devicesViewModelFactory = DevicesViewModelFactory.instance;
        org.koin.core.qualifier.Qualifier qualifier = null;
        Definitions defaults = Definitions.INSTANCE;
        c_2 registry = receiver$0.a();
        Options options = org.koin.core.e.a_2.a(receiver$0, false, false, 2, null);
        List dependencies = CollectionsKt.emptyList();
        // Factory fits because DevicesViewModelFactory reads a per-request SavedStateHandle from
        // the definition parameters; a Single built once would keep the handle from its first
        // request.
        org.koin.core.b.a_2 definition = new org.koin.core.b.a_2(registry, Reflection.getOrCreateKotlinClass(DevicesViewModel.class), qualifier, devicesViewModelFactory, Kind.Factory, dependencies, options, null, null, 384, null);
        // The definition is held in a local so the same object just registered can then be passed
        // to org.koin.androidx.a.a.a_2.a.
        c_2.a(registry, definition, false, 2, null);
        org.koin.androidx.a.a.a_2.a(definition);
    }

    @Override
    public Object invoke(Object module) {
        define((org.koin.core.e.a_2) module);
        return Unit.INSTANCE;
    }
}
