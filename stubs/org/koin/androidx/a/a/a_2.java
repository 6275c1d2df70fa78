// Stands in for Koin's obfuscated org.koin.androidx.viewmodel.dsl.ModuleExtKt, over koin-androidx-viewmodel 2.2.3.
package org.koin.androidx.a.a;

import org.koin.androidx.viewmodel.dsl.ModuleExtKt;

public final class a_2 {
    private a_2() {
    }

    /** setIsViewModel(). */
    public static void a(org.koin.core.b.a_2 definition) {
        ModuleExtKt.setIsViewModel(definition.definition);
    }
}
