// Stands in for Koin's obfuscated org.koin.core.definition.Definitions, over koin-core 2.2.3.
package org.koin.core.b;

public final class d_2 {
    public static final d_2 a = new d_2();

    private d_2() {
    }
}
