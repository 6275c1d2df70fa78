/*
 * Error callback for saving a profile: it prints the stack trace and sets false, so observers see
 * a failed save as a false result.
 */
package ui.devices;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

final class ProfileSaveErrorObserver<T> implements Consumer {
    final MutableLiveData liveData;

    @Override
    public void accept(Object o) {
        onError((Throwable) o);
    }

    ProfileSaveErrorObserver(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    public final void onError(Throwable it) {
        it.printStackTrace();
        this.liveData.setValue(false);
    }
}
