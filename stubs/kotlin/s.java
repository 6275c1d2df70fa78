// Stands in for the obfuscated kotlin.Unit (kotlin-stdlib): s.a is Unit's one instance.
package kotlin;

public final class s {
    public static final Unit a = Unit.INSTANCE;

    private s() {
    }
}
