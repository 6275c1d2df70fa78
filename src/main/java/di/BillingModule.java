/*
 * Koin module body for billing-related singletons. define registers CrashReporter, BillingManager
 * and TrialManager, each as Kind.Single with no qualifier and an empty dependency list, backed by
 * CrashReporterFactory, BillingManagerFactory and TrialManagerFactory. invoke is the Function1
 * entry that casts its argument and runs define, returning Unit.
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

import managers.BillingManager;
import managers.TrialManager;

import org.koin.core.definition.Definitions;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.i.c_2;

import managers.CrashReporter;

final class BillingModule extends Lambda implements Function1 {

    public static final BillingModule instance = new BillingModule();

    BillingModule() {
        super(1);
    }

    public final void define(org.koin.core.e.a_2 receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");

        Function2 crashReporterFactory = CrashReporterFactory.instance;
        org.koin.core.qualifier.Qualifier qualifier = null;
        Definitions defaults = Definitions.INSTANCE;
        // Each of the three registrations repeats the same steps: fetch registry and options from
        // receiver$0, build an org.koin.core.b.a_2 definition, then pass it to c_2.a.
        c_2 registry = receiver$0.a();
        Options options = receiver$0.a(false, false);
        List dependencies = CollectionsKt.emptyList();
        // Kind.Single means Koin holds one CrashReporter per container and returns that same
        // object to every lookup keyed by this class with a null qualifier.
        c_2.a(registry, new org.koin.core.b.a_2(registry, Reflection.getOrCreateKotlinClass(CrashReporter.class), qualifier, crashReporterFactory, Kind.Single, dependencies, options, null, null, 384, null), false, 2, null);

        Function2 billingManagerFactory = BillingManagerFactory.instance;
        Definitions defaults2 = Definitions.INSTANCE;
        c_2 registry2 = receiver$0.a();
        Options options2 = receiver$0.a(false, false);
        List dependencies2 = CollectionsKt.emptyList();
        c_2.a(registry2, new org.koin.core.b.a_2(registry2, Reflection.getOrCreateKotlinClass(BillingManager.class), qualifier, billingManagerFactory, Kind.Single, dependencies2, options2, null, null, 384, null), false, 2, null);

        Function2 trialManagerFactory = TrialManagerFactory.instance;
        Definitions defaults3 = Definitions.INSTANCE;
        c_2 registry3 = receiver$0.a();
        Options options3 = receiver$0.a(false, false);
        List dependencies3 = CollectionsKt.emptyList();
        // TrialManagerFactory resolves RemoteConfigManager, which is defined in ManagersModule
        // rather than here. Both modules must therefore be loaded into the same Koin container
        // before TrialManager is requested.
        c_2.a(registry3, new org.koin.core.b.a_2(registry3, Reflection.getOrCreateKotlinClass(TrialManager.class), qualifier, trialManagerFactory, Kind.Single, dependencies3, options3, null, null, 384, null), false, 2, null);
    }

    @Override
    public Object invoke(Object module) {
        define((org.koin.core.e.a_2) module);
        return Unit.INSTANCE;
    }
}
