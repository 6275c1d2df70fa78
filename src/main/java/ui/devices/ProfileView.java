package ui.devices;

import com.hannesdorfmann.mosby.mvp.MvpView;

import models.Profile;

/**
 * The edit screen as ProfilePresenter drives it.
 */
public interface ProfileView extends MvpView {

    void showProfile(Profile profile);

    void returnIdAndFinish(String id);

    void setResultId(String id);

    void showErrorAndFinish(int messageRes);
}
