/*
 * Error callback for profile deletion: it prints the stack trace and sets false on the shared
 * LiveData, so observers see a failed delete as a false result.
 */
package ui.devices;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

final class ProfileDeleteErrorObserver<T> implements Consumer {
    final MutableLiveData liveData;

    @Override
    public void accept(Object o) {
        onError((Throwable) o);
    }

    ProfileDeleteErrorObserver(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    public final void onError(Throwable it) {
        it.printStackTrace();
        this.liveData.setValue(false);
    }
}
