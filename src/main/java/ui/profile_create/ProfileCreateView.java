package ui.profile_create;

import com.fendetix.radicallyreusable.base.mvp.core.BaseView;

/**
 *   View of the profile creation flow.
 */
public interface ProfileCreateView extends BaseView {

    /**
     * Hands the id of the profile that was just saved back to the screen that opened the wizard.
     */
    void finishWithProfile(String profileId);

    void showMessage(int message);

    /**
     * The fragment's own progress dialog is optional: by default saving shows none.
     */
    default void showProgress(int message) {
    }

    default void hideProgress() {
    }
}
