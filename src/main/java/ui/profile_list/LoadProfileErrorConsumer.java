/*
 * RxJava error callback used when loading one profile; one shared instance casts each value it
 * receives to Throwable and prints its stack trace.
 */
package ui.profile_list;

import io.reactivex.functions.Consumer;

final class LoadProfileErrorConsumer<T> implements Consumer<T> {

    public static final LoadProfileErrorConsumer INSTANCE = new LoadProfileErrorConsumer();

    public final void logError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void accept(final T t) {
        this.logError((Throwable) t);
    }
}
