/*
 * Koin factory function for the PreferencesStore singleton that DataModule registers. invoke casts
 * its two arguments and delegates to createPreferencesStore, which resolves Context from the scope
 * and constructs the store from it alone.
 */
package di;

import android.content.Context;

import data.PreferencesStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class PreferencesStoreFactory extends Lambda implements Function2 {

    public static final PreferencesStoreFactory instance = new PreferencesStoreFactory();

    PreferencesStoreFactory() {
        super(2);
    }

    /**
     * Builds PreferencesStore from Context only. AppDataManagerFactory, BuildSetupFactory and
     * RatingNotifierFactory all resolve this one registration.
     */
    public final PreferencesStore createPreferencesStore(org.koin.core.scope.Scope receiver$0, org.koin.core.parameter.DefinitionParameters it) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");

        org.koin.core.qualifier.Qualifier qualifier = null;
        Function0 parameters = null;
        // Resolves the unqualified Context definition; get throws if there is none, so
        // PreferencesStore cannot be built before Context is available to Koin.
        Object obj = receiver$0.get(Reflection.getOrCreateKotlinClass(Context.class), qualifier, parameters);
        Context context = (Context) obj;

        // The definition parameters are ignored; only the non-null check above touches them.
        return new PreferencesStore(context);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createPreferencesStore((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.DefinitionParameters) params);
    }
}
