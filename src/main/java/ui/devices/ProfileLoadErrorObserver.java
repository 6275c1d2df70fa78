/*
 * Error callback for loading a profile: it prints the trace and sets null, so observers cannot
 * tell a failed load from a missing profile.
 */
package ui.devices;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

final class ProfileLoadErrorObserver<T> implements Consumer {
    final MutableLiveData liveData;

    @Override
    public void accept(Object o) {
        onError((Throwable) o);
    }

    ProfileLoadErrorObserver(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    public final void onError(Throwable it) {
        it.printStackTrace();
        this.liveData.setValue((Object)null);
    }
}
