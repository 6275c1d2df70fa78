/*
 * An RxJava Consumer fixed to one manager and one profile name at construction. Each received
 * Optional is passed with both to ConnectionProfileManager.onProfileLoaded, so the name travels
 * with the asynchronous result.
 */
package managers;

import com.fendetix.radicallyreusable.base.components.Optional;

import io.reactivex.functions.Consumer;

public final class ProfileLoadedConsumer implements Consumer {
    public final ConnectionProfileManager manager;
    public final String profileName;

    public ProfileLoadedConsumer(ConnectionProfileManager manager, String profileName) {
        this.manager = manager;
        this.profileName = profileName;
    }

    @Override
    public final void accept(Object value) {
        ConnectionProfileManager.onProfileLoaded(this.manager, this.profileName, (Optional) value);
    }
}
