// Stands in for the obfuscated kotlin.NotImplementedError (kotlin-stdlib), which is final and so can't be extended: the error TODO() throws.
package kotlin;

public class k extends Error {
    public k(String message) {
        super(message);
    }
}
