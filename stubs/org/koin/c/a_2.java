// Stands in for Koin's obfuscated org.koin.java.KoinJavaComponent, over koin-core 2.2.3's.
package org.koin.c;

import kotlin.jvm.functions.Function0;
import org.koin.java.KoinJavaComponent;

public final class a_2 {
    private a_2() {
    }

    /** get(type). */
    public static <T> T b(Class<T> type) {
        return KoinJavaComponent.get(type);
    }

    /** get$default(type, qualifier, parameters). */
    public static <T> T b(Class<T> type, org.koin.core.g.a_2 qualifier, Function0 parameters, int mask, Object marker) {
        return (T) KoinJavaComponent.get(type, qualifier, parameters);
    }
}
