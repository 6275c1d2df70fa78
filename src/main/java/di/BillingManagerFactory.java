/*
 * Koin factory function for the BillingManager singleton registered in BillingModule. invoke casts
 * its arguments and delegates to createBillingManager, which resolves Context from the calling
 * scope and wraps it in a new BillingManager.
 */
package di;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import managers.BillingManager;

final class BillingManagerFactory extends Lambda implements Function2 {

    public static final BillingManagerFactory instance = new BillingManagerFactory();

    BillingManagerFactory() {
        super(2);
    }

    public final BillingManager createBillingManager(org.koin.core.scope.Scope receiver$0, org.koin.core.parameter.DefinitionParameters it) {
        // Both arguments must be non-null; the parameters object is checked but otherwise unused,
        // because BillingManager needs only Context.
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");

        org.koin.core.qualifier.Qualifier qualifier = null;
        Function0 parameters = null;
        Object obj = receiver$0.get(Reflection.getOrCreateKotlinClass(Context.class), qualifier, parameters);
        Context context = (Context) obj;

        return new BillingManager(context);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createBillingManager((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.DefinitionParameters) params);
    }
}
