// Stands in for the obfuscated kotlin.jvm.internal.Intrinsics (kotlin-stdlib): hands each check on to it.
package kotlin.e.b;

import kotlin.jvm.internal.Intrinsics;

public final class l {
    private l() {
    }

    /** checkParameterIsNotNull */
    public static void b(Object value, String name) {
        Intrinsics.checkParameterIsNotNull(value, name);
    }

    /** checkExpressionValueIsNotNull */
    public static void a(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    /** throwNpe */
    public static void a() {
        Intrinsics.throwNpe();
    }
}
