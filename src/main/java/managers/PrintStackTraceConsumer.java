/*
 * A stateless RxJava Consumer, shared through INSTANCE, that prints each received Throwable's
 * stack trace. A non-Throwable input throws ClassCastException.
 */
package managers;

import io.reactivex.functions.Consumer;

public final class PrintStackTraceConsumer implements Consumer {
    public static final PrintStackTraceConsumer INSTANCE = new PrintStackTraceConsumer();

    private PrintStackTraceConsumer() {
    }

    @Override
    public final void accept(Object value) {
        ((Throwable) value).printStackTrace();
    }
}
