/*
 * Success callback for loading a profile: it unwraps the Optional, setting the profile when
 * present and null when empty. Together with the error callback, null means either no profile or a
 * failed load.
 */
package ui.devices;

import androidx.lifecycle.MutableLiveData;

import com.fendetix.radicallyreusable.base.components.Optional;

import io.reactivex.functions.Consumer;

import models.Profile;

final class ProfileLoadSuccessObserver<T> implements Consumer {
    final MutableLiveData liveData;

    @Override
    public void accept(Object o) {
        onSuccess((Optional) o);
    }

    ProfileLoadSuccessObserver(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    public final void onSuccess(Optional<Profile> profileOptional) {
        if (!profileOptional.isEmpty()) {
            this.liveData.setValue((Profile)profileOptional.get());
        } else {
            this.liveData.setValue((Object)null);
        }
    }
}
