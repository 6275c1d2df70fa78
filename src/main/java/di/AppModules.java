/*
 * Builds the app's five Koin module objects once, during class initialization, and hands them out
 * through getters. Each static field comes from passing the singleton lambda of one module class
 * (DataModule, ManagersModule, DevicesModule, ViewModelModule, BillingModule) to org.koin.a.a_2.a.
 * Those lambdas' define methods take the same org.koin.core.e.a_2 type that these fields hold.
 */
package di;

import kotlin.jvm.functions.Function1;

/**
 * Composition root for all the app's dependencies. It uses Koin to register the dependencies.
 */
public final class AppModules {

    public static final AppModules instance = new AppModules();

    /**
     * Private, so instance is the only AppModules object; the module fields are static and do not
     * depend on it.
     */
    private AppModules() {
    }

    private static final org.koin.core.e.a_2 dataModule = org.koin.a.a_2.a(
            false,
            false,
            (Function1) DataModule.instance,
            3,
            null);

    private static final org.koin.core.e.a_2 managersModule = org.koin.a.a_2.a(
            false,
            false,
            (Function1) ManagersModule.instance,
            3,
            null);

    private static final org.koin.core.e.a_2 devicesModule = org.koin.a.a_2.a(
            false,
            false,
            (Function1) DevicesModule.instance,
            3,
            null);

    private static final org.koin.core.e.a_2 viewModelModule = org.koin.a.a_2.a(
            false,
            false,
            (Function1) ViewModelModule.instance,
            3,
            null);

    private static final org.koin.core.e.a_2 billingModule = org.koin.a.a_2.a(
            false,
            false,
            (Function1) BillingModule.instance,
            3,
            null);

    /**
     * Returns the static final field built at class load, so every call, on any getter, yields the
     * same module object.
     */
    public final org.koin.core.e.a_2 getDataModule() {
        return dataModule;
    }

    public final org.koin.core.e.a_2 getManagersModule() {
        return managersModule;
    }

    public final org.koin.core.e.a_2 getDevicesModule() {
        return devicesModule;
    }

    public final org.koin.core.e.a_2 getViewModelModule() {
        return viewModelModule;
    }

    public final org.koin.core.e.a_2 getBillingModule() {
        return billingModule;
    }
}
