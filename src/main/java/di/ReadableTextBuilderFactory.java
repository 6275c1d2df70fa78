/*
 * Builds a ReadableTextBuilder from a Koin scope using only the resolved Context. invoke casts the
 * scope and parameters and delegates to createReadableTextBuilder.
 */
package di;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import utils.ReadableTextBuilder;

final class ReadableTextBuilderFactory extends Lambda implements Function2 {

    public static final ReadableTextBuilderFactory instance = new ReadableTextBuilderFactory();

    ReadableTextBuilderFactory() {
        super(2);
    }

    /**
     * Returns ReadableTextBuilder, which needs only Context. No factory in these modules resolves
     * it, so it is built only when something outside them requests it.
     */
    public final ReadableTextBuilder createReadableTextBuilder(org.koin.core.scope.Scope receiver$0, org.koin.core.parameter.DefinitionParameters it) {
        // The null checks run first and throw before Context is fetched if either argument is
        // null.
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        Intrinsics.checkParameterIsNotNull(it, "it");

        org.koin.core.qualifier.Qualifier qualifier = null;
        Function0 parameters = null;
        // Context is the only lookup; a missing Context definition fails this call before a
        // ReadableTextBuilder is built.
        Object obj = receiver$0.get(Reflection.getOrCreateKotlinClass(Context.class), qualifier, parameters);
        Context context = (Context) obj;

        return new ReadableTextBuilder(context);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        // A wrong argument type fails here with ClassCastException.
        return createReadableTextBuilder((org.koin.core.scope.Scope) scope, (org.koin.core.parameter.DefinitionParameters) params);
    }
}
