/*
 * Builds a BuildSetup from a Koin scope by resolving Context, AppDataManager and PreferencesStore
 * in that order and passing them straight to its constructor. The scope calls invoke, the erased
 * Function2 method, which casts its arguments and delegates to createBuildSetup.
 */
package di;

import android.content.Context;

import data.AppDataManager;
import data.PreferencesStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import utils.BuildSetup;

final class BuildSetupFactory extends Lambda implements Function2 {

    public static final BuildSetupFactory instance = new BuildSetupFactory();

    BuildSetupFactory() {
        super(2);
    }

    /**
     * Returns BuildSetup from Context, AppDataManager and PreferencesStore. AppDataManager already
     * holds a PreferencesStore; both reach the one Single registration, so BuildSetup sees the
     * same preferences object.
     */
    public final BuildSetup createBuildSetup(org.koin.core.scope.Scope receiver$0, org.koin.core.parameter.DefinitionParameters it) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");

        // Null qualifier and parameters select the unnamed definition of each type; the
        // DefinitionParameters received here are not forwarded.
        org.koin.core.qualifier.Qualifier qualifier = null;
        Function0 parameters = null;
        Object obj = receiver$0.get(Reflection.getOrCreateKotlinClass(Context.class), qualifier, parameters);
        Context context = (Context) obj;

        // If AppDataManager is built during this call, its factory looks up Context,
        // PreferencesStore and DataRepository before the PreferencesStore lookup below runs.
        Object obj2 = receiver$0.get(Reflection.getOrCreateKotlinClass(AppDataManager.class), qualifier, parameters);
        AppDataManager appDataManager = (AppDataManager) obj2;

        Object obj3 = receiver$0.get(Reflection.getOrCreateKotlinClass(PreferencesStore.class), qualifier, parameters);
        PreferencesStore preferencesStore = (PreferencesStore) obj3;

        // Constructor order is Context, AppDataManager, PreferencesStore.
        return new BuildSetup(context, appDataManager, preferencesStore);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        // A wrong argument type fails here with ClassCastException before any lookup.
        return createBuildSetup((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.DefinitionParameters) params);
    }
}
