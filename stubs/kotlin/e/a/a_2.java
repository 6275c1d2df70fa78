// Stands in for the obfuscated kotlin.jvm.functions.Function0 (kotlin-stdlib) under the name the code uses.
package kotlin.e.a;

public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
}
