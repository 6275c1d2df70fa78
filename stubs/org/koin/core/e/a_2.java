// Stands in for Koin's obfuscated org.koin.core.module.Module, over koin-core 2.2.3.
package org.koin.core.e;

import org.koin.core.module.Module;

public final class a_2 {
    public final Module module;

    public a_2(Module module) {
        this.module = module;
    }

    /** getRootScope: the scope definition that definitions are saved into. */
    public final org.koin.core.i.c_2 a() {
        return new org.koin.core.i.c_2(module);
    }

    /** makeOptions(override, createdAtStart). */
    public final org.koin.core.definition.Options a(boolean override, boolean createdAtStart) {
        return module.makeOptions(override, createdAtStart);
    }

    /** makeOptions$default. */
    public static org.koin.core.definition.Options a(a_2 module, boolean override, boolean createdAtStart, int mask, Object marker) {
        return module.a((mask & 1) == 0 && override, (mask & 2) == 0 && createdAtStart);
    }
}
