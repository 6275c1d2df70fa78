// Stands in for the obfuscated kotlin.collections.ArraysKt (kotlin-stdlib): hands on to it.
package kotlin.a;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class b_2 {
    private b_2() {
    }

    /** toList */
    public static <T> List<T> c(T[] array) {
        return ArraysKt.toList(array);
    }
}
