/*
 * Koin factory function for the TrialManager singleton in BillingModule. createTrialManager
 * resolves Context and then RemoteConfigManager from the calling scope and passes both to the
 * TrialManager constructor. invoke is the Function2 bridge that casts its arguments and delegates.
 */
package di;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import managers.RemoteConfigManager;
import managers.TrialManager;

final class TrialManagerFactory extends Lambda implements Function2 {

    public static final TrialManagerFactory instance = new TrialManagerFactory();

    TrialManagerFactory() {
        super(2);
    }

    public final TrialManager createTrialManager(org.koin.core.scope.Scope receiver$0, org.koin.core.parameter.DefinitionParameters it) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");

        org.koin.core.qualifier.Qualifier qualifier = null;
        Function0 parameters = null;
        Object obj = receiver$0.get(Reflection.getOrCreateKotlinClass(Context.class), qualifier, parameters);
        Context context = (Context) obj;

        // RemoteConfigManager is defined in ManagersModule, not BillingModule. The lookup happens
        // when this method runs, so ManagersModule must already be loaded into the same container
        // by then, or get throws.
        Object obj2 = receiver$0.get(Reflection.getOrCreateKotlinClass(RemoteConfigManager.class), qualifier, parameters);
        RemoteConfigManager remoteConfigManager = (RemoteConfigManager) obj2;

        return new TrialManager(context, remoteConfigManager);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createTrialManager((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.DefinitionParameters) params);
    }
}
