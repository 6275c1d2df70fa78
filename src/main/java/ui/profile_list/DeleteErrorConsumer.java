/*
 * RxJava error callback used when deleting profiles; one shared instance casts each value it
 * receives to Throwable and prints its stack trace.
 */
package ui.profile_list;

import io.reactivex.functions.Consumer;

final class DeleteErrorConsumer<T> implements Consumer<T> {

    public static final DeleteErrorConsumer INSTANCE = new DeleteErrorConsumer();

    public final void logError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void accept(final T t) {
        this.logError((Throwable) t);
    }
}
