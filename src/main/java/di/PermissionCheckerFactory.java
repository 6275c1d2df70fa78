/*
 * Builds a PermissionChecker from a Koin scope using only the resolved Context. invoke, the
 * untyped Function2 method the scope calls, casts its arguments and delegates to
 * createPermissionChecker.
 */
package di;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import managers.PermissionChecker;

final class PermissionCheckerFactory extends Lambda implements Function2 {

    public static final PermissionCheckerFactory instance = new PermissionCheckerFactory();

    PermissionCheckerFactory() {
        super(2);
    }

    /**
     * Returns PermissionChecker, built from Context alone. SmsUtils, ConnectionProfileManager and
     * DevicesViewModel all resolve this same registration.
     */
    public final PermissionChecker createPermissionChecker(org.koin.core.scope.Scope receiver$0, org.koin.core.parameter.DefinitionParameters it) {
        // The null checks run first, so a null scope or parameter list throws before Context is
        // fetched.
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");

        org.koin.core.qualifier.Qualifier qualifier = null;
        Function0 parameters = null;
        // Context is the single lookup, so resolving PermissionChecker starts no further chain
        // through the factories shown.
        Object obj = receiver$0.get(Reflection.getOrCreateKotlinClass(Context.class), qualifier, parameters);
        Context context = (Context) obj;

        return new PermissionChecker(context);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        // A wrong argument type fails here with ClassCastException.
        return createPermissionChecker((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.DefinitionParameters) params);
    }
}
