// Stands in for the obfuscated kotlin.jvm.functions.Function2 (kotlin-stdlib) under the name the code uses.
package kotlin.e.a;

public interface m<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
