// Stands in for the obfuscated kotlin.jvm.functions.Function1 (kotlin-stdlib) under the name the code uses.
package kotlin.e.a;

public interface b_2<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
