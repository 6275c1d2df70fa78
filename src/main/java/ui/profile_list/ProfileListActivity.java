package ui.profile_list;

import component.BaseFragmentActivity;

/**
 * Display the list of profiles the user has created.
 *
 */
public class ProfileListActivity extends BaseFragmentActivity {

    /**
     * Gives the base activity the fully qualified class name of ProfileListFragment.
     */
    @Override
    protected String getFragmentClassName() {
        return ProfileListFragment.class.getName();
    }
}
