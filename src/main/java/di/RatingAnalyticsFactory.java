/*
 * Builds a RatingAnalytics from a Koin scope using only the resolved Context. invoke casts the
 * scope and parameters and delegates to createRatingAnalytics.
 */
package di;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import managers.RatingAnalytics;

final class RatingAnalyticsFactory extends Lambda implements Function2 {

    public static final RatingAnalyticsFactory instance = new RatingAnalyticsFactory();

    RatingAnalyticsFactory() {
        super(2);
    }

    /**
     * Returns RatingAnalytics from Context alone. RatingNotifier resolves it, so resolving
     * RatingNotifier, or ConnectionProfileManager above that, builds this too.
     */
    public final RatingAnalytics createRatingAnalytics(org.koin.core.scope.Scope receiver$0, org.koin.core.parameter.DefinitionParameters it) {
        // The null checks come first and throw before any lookup if the scope or parameters are
        // null.
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");

        org.koin.core.qualifier.Qualifier qualifier = null;
        Function0 parameters = null;
        // Context is the sole lookup, so this factory pulls in no other definitions.
        Object obj = receiver$0.get(Reflection.getOrCreateKotlinClass(Context.class), qualifier, parameters);
        Context context = (Context) obj;

        return new RatingAnalytics(context);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        // A wrong argument type fails here with ClassCastException.
        return createRatingAnalytics((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.DefinitionParameters) params);
    }
}
