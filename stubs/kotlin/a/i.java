// Stands in for the obfuscated kotlin.collections.CollectionsKt (kotlin-stdlib): hands on to it.
package kotlin.a;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class i {
    private i() {
    }

    /** emptyList */
    public static <T> List<T> a() {
        return CollectionsKt.emptyList();
    }

    /** firstOrNull */
    public static <T> T c(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }
}
