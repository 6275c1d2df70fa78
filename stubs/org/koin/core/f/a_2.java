// Stands in for Koin's obfuscated org.koin.core.parameter.DefinitionParameters, over koin-core 2.2.3.
package org.koin.core.f;

import java.util.List;
import org.koin.core.parameter.DefinitionParameters;

public final class a_2 extends DefinitionParameters {
    public a_2(List<?> values) {
        super(values);
    }

    /** component1: the first parameter. */
    public final Object a() {
        return get(0);
    }
}
