/*
 * Gives BaseFragmentActivity the class name of ProfileCreateFragment through getFragmentClassName.
 */
package ui.profile_create;

import component.BaseFragmentActivity;

public class ProfileCreateActivity extends BaseFragmentActivity {
    @Override
    protected String getFragmentClassName() {
        return ProfileCreateFragment.class.getName();
    }
}
