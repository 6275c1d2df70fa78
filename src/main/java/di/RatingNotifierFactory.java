/*
 * Builds a RatingNotifier from a Koin scope by resolving PreferencesStore and then RatingAnalytics
 * and passing both to its constructor. invoke is the untyped Function2 entry and delegates to the
 * typed method after casting.
 */
package di;

import data.PreferencesStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import managers.RatingAnalytics;

import utils.RatingNotifier;

final class RatingNotifierFactory extends Lambda implements Function2 {

    public static final RatingNotifierFactory instance = new RatingNotifierFactory();

    RatingNotifierFactory() {
        super(2);
    }

    /**
     * Returns RatingNotifier from PreferencesStore and RatingAnalytics. ConnectionProfileManager
     * resolves RatingNotifier, so RatingNotifier must not depend on ConnectionProfileManager.
     */
    public final RatingNotifier createRatingNotifier(org.koin.core.scope.Scope receiver$0, org.koin.core.parameter.DefinitionParameters it) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");

        // Null qualifier and parameters select the unnamed definitions; the incoming parameters
        // are not forwarded.
        org.koin.core.qualifier.Qualifier qualifier = null;
        Function0 parameters = null;
        Object obj = receiver$0.get(Reflection.getOrCreateKotlinClass(PreferencesStore.class), qualifier, parameters);
        PreferencesStore preferencesStore = (PreferencesStore) obj;

        // RatingAnalytics's factory resolves only Context, so this lookup adds at most that one
        // extra object.
        Object obj2 = receiver$0.get(Reflection.getOrCreateKotlinClass(RatingAnalytics.class), qualifier, parameters);
        RatingAnalytics ratingAnalytics = (RatingAnalytics) obj2;

        // Constructor order is PreferencesStore, then RatingAnalytics.
        return new RatingNotifier(preferencesStore, ratingAnalytics);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createRatingNotifier((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.DefinitionParameters) params);
    }
}
