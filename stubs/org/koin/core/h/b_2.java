// Stands in for Koin's obfuscated org.koin.core.registry.ScopeRegistry, over koin-core 2.2.3.
package org.koin.core.h;

import org.koin.core.registry.ScopeRegistry;

public final class b_2 {
    private final ScopeRegistry registry;

    public b_2(ScopeRegistry registry) {
        this.registry = registry;
    }

    /** getRootScope. */
    public final org.koin.core.i.a_2 d() {
        return new org.koin.core.i.a_2(registry.getRootScope());
    }
}
