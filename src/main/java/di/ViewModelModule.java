package di;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.b.d_2;
import org.koin.core.b.e_2;
import org.koin.core.b.f;
import org.koin.core.i.c_2;

import ui.devices.DevicesViewModel;

/**
 * Registers DevicesViewModel with kind Factory, unlike every other type in these modules. Each
 * request therefore gets a new DevicesViewModel, while its inputs stay shared.
 */
final class ViewModelModule extends Lambda implements Function1 {

    public static final ViewModelModule instance = new ViewModelModule();

    ViewModelModule() {
        super(1);
    }

    public final void define(org.koin.core.e.a_2 receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");

        Function2 devicesViewModelFactory = DevicesViewModelFactory.instance;
        org.koin.core.g.a_2 qualifier = null;
        d_2 defaults = d_2.a;
        c_2 registry = receiver$0.a();
        f options = org.koin.core.e.a_2.a(receiver$0, false, false, 2, null);
        List dependencies = CollectionsKt.emptyList();
        org.koin.core.b.a_2 definition = new org.koin.core.b.a_2(registry, Reflection.getOrCreateKotlinClass(DevicesViewModel.class), qualifier, devicesViewModelFactory, e_2.Factory, dependencies, options, null, null, 384, null);
        c_2.a(registry, definition, false, 2, null);
        org.koin.androidx.a.a.a_2.a(definition);
    }

    @Override
    public Object invoke(Object module) {
        define((org.koin.core.e.a_2) module);
        return Unit.INSTANCE;
    }
}
