// Stands in for Koin's obfuscated org.koin.core.Koin, over koin-core 2.2.3.
package org.koin.core;

public final class a_2 {
    private final Koin koin;

    public a_2(Koin koin) {
        this.koin = koin;
    }

    /** get_scopeRegistry. */
    public final org.koin.core.h.b_2 a() {
        return new org.koin.core.h.b_2(koin.getScopeRegistry());
    }
}
