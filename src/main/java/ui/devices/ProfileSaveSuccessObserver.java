/*
 * Success callback for saving a profile: it sets the Boolean emitted by the repository, unchanged,
 * on the LiveData that the caller observes.
 */
package ui.devices;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

final class ProfileSaveSuccessObserver<T> implements Consumer {
    final MutableLiveData liveData;

    @Override
    public void accept(Object o) {
        onSuccess((Boolean) o);
    }

    ProfileSaveSuccessObserver(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    public final void onSuccess(Boolean it) {
        this.liveData.setValue(it);
    }
}
