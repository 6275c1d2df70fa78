/*
 * Edits a profile list in place inside a doOnNext step. It appends a disabled "Default" profile
 * with the ALWAYS trigger and a disabled "Headphones" profile with the HEADPHONES trigger when no
 * profile has those ids. On API level 24 and above it also drops the first "quick_tile" profile if
 * that profile is disabled. One shared instance serves every call.
 */
package data;

import android.os.Build;

import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

import models.Profile;
import models.Trigger;

/**
 * Uses a raw Consumer, so accept gets an Object and casts it to a List.
 */
final class DefaultProfilesEnsurer<T> implements Consumer {
    public static final DefaultProfilesEnsurer instance;

    /**
     * Ids are compared with equals and only the first match counts. The list must accept add and
     * remove.
     */
    public final void ensureDefaultProfiles(final List<Profile> profiles) {
        Profile defaultProfile = null;
        for (final Profile profile : profiles) {
            if ("Default".equals(profile.getId())) {
                defaultProfile = profile;
                break;
            }
        }

        // A missing Default profile is appended at the end, after all stored profiles, and is then
        // moved by the later sort.
        if (defaultProfile == null) {
            final Profile defaultProfileLocal = new Profile("Default", "Default", false, false,
                    false, false, false, false, false, false, false, null, 0, 0, false, null, 65532, null);
            // The trigger and the disabled state are set explicitly after construction.
            defaultProfileLocal.setTrigger(Trigger.ALWAYS);
            defaultProfileLocal.setEnabled(false);
            profiles.add(defaultProfileLocal);
        }

        Profile headphonesProfile = null;
        for (final Profile profile : profiles) {
            if ("Headphones".equals(profile.getId())) {
                headphonesProfile = profile;
                break;
            }
        }

        if (headphonesProfile == null) {
            final Profile headphonesProfileLocal = new Profile("Headphones", "Headphones", false, false,
                    false, false, false, false, false, false, false, null, 0, 0,
                    false, null, 65532, null);
            headphonesProfileLocal.setTrigger(Trigger.HEADPHONES);
            headphonesProfileLocal.setEnabled(false);
            profiles.add(headphonesProfileLocal);
        }

        // Below API level 24 a quick_tile profile is left in place whether or not it is enabled.
        if (Build.VERSION.SDK_INT >= 24) {
            int indexOfQuickTile;
            int index = 0;
            final Iterator<Profile> iterator = profiles.iterator();
            // Finds the index of the first quick_tile profile, or -1; e.g. for [Default,
            // quick_tile, Headphones] the loop stops with index 1.
            while (true) {
                if (!iterator.hasNext()) {
                    indexOfQuickTile = -1;
                    break;
                }
                final Profile item = iterator.next();
                if ("quick_tile".equals(item.getId())) {
                    indexOfQuickTile = index;
                    break;
                }
                ++index;
            }

            if (indexOfQuickTile >= 0) {
                // The quick tile profile is only kept while it is enabled
                if (!profiles.get(indexOfQuickTile).isEnabled()) {
                    // Removal by index, so only that first match goes.
                    profiles.remove(indexOfQuickTile);
                }
            }
        }
    }

    DefaultProfilesEnsurer() {
    }

    static {
        instance = new DefaultProfilesEnsurer();
    }

    /**
     * A non-List argument fails the cast with ClassCastException.
     */
    public void accept(Object profiles) {
        this.ensureDefaultProfiles((List) profiles);
    }
}
