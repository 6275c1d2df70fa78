/*
 * Callbacks the profile list presenter makes into its screen, on top of those inherited from
 * ListContract.
 */
package ui.profile_list;

import com.fendetix.radicallyreusable.base.list.ListContract;

import java.util.List;

import models.Profile;

public interface ProfileListView extends ListContract {

    void showProfileRemoved(String profileId);

    void showEmptyState();

    void onProfilesDeleted(List<Profile> deleted);

    void showProfile(Profile profile);
}
