// Stands in for Koin's obfuscated org.koin.core.definition.Kind, over koin-core 2.2.3.
package org.koin.core.b;

import org.koin.core.definition.Kind;

public enum e_2 {
    Single(Kind.Single),
    Factory(Kind.Factory);

    final Kind kind;

    e_2(Kind kind) {
        this.kind = kind;
    }
}
