// Stands in for Koin's obfuscated org.koin.core.scope.Scope, over koin-core 2.2.3.
package org.koin.core.i;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import org.koin.core.scope.Scope;

public final class a_2 {
    private final Scope scope;

    public a_2(Scope scope) {
        this.scope = scope;
    }

    /** get(type, qualifier, parameters). */
    public final Object b(KClass type, org.koin.core.g.a_2 qualifier, Function0 parameters) {
        return scope.get(type, qualifier, parameters);
    }
}
