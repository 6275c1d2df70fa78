/*
 * RxJava error callback used when loading the profile list; one shared instance casts each value
 * it receives to Throwable and prints its stack trace.
 */
package ui.profile_list;

import io.reactivex.functions.Consumer;

final class LoadProfilesErrorConsumer<T> implements Consumer<T> {

    public static final LoadProfilesErrorConsumer INSTANCE = new LoadProfilesErrorConsumer();

    public final void logError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void accept(final T t) {
        this.logError((Throwable) t);
    }
}
