// Stands in for Koin's obfuscated org.koin.dsl.ModuleKt (module {...}), over koin-core 2.2.3.
package org.koin.a;

import kotlin.jvm.functions.Function1;
import org.koin.core.module.Module;

public final class a_2 {
    private a_2() {
    }

    /** module$default: builds a real Koin module and runs the declaration on its facade. */
    public static org.koin.core.e.a_2 a(boolean createdAtStart, boolean override, Function1 declaration, int mask, Object marker) {
        org.koin.core.e.a_2 module = new org.koin.core.e.a_2(new Module((mask & 1) == 0 && createdAtStart, (mask & 2) == 0 && override));
        declaration.invoke(module);
        return module;
    }
}
