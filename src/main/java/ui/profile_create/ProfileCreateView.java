package ui.profile_create;

import com.fendetix.radicallyreusable.base.mvp.core.BaseView;

/**
 *   View of the profile creation flow.
 */
public interface ProfileCreateView extends BaseView {

    /**
     * Shows the name of the profile that was just saved.
     */
    void showName(String s);
}
