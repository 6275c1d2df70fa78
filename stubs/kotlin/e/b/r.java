// Stands in for the obfuscated kotlin.jvm.internal.Reflection (kotlin-stdlib): hands on to it.
package kotlin.e.b;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class r {
    private r() {
    }

    /** getOrCreateKotlinClass */
    public static KClass a(Class<?> javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }
}
