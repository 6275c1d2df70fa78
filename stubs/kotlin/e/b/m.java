// Stands in for the obfuscated kotlin.jvm.internal.Lambda (kotlin-stdlib): the base of the code's lambda classes.
package kotlin.e.b;

public abstract class m extends kotlin.jvm.internal.Lambda {
    public m(int arity) {
        super(arity);
    }
}
