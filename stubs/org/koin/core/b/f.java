// Stands in for Koin's obfuscated org.koin.core.definition.Options, over koin-core 2.2.3.
package org.koin.core.b;

import org.koin.core.definition.Options;

public final class f {
    final Options options;

    public f(Options options) {
        this.options = options;
    }
}
