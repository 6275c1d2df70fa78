/*
 * Drives the profile list screen: it loads the sorted profiles, loads one profile by id, deletes a
 * selection and saves an activated profile. Every result is observed on the main thread scheduler
 * before it touches the view. Each callback fetches the view again with getView() and skips the
 * call when that returns null, so a result that arrives after the view is gone is dropped. The
 * three dependencies are fetched from Koin when the presenter is constructed, and all methods
 * share them. Failures go to the small error consumers, which print the stack trace.
 */
package ui.profile_list;

import android.content.Context;

import com.fendetix.radicallyreusable.base.mvp.core.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import data.AppDataManager;
import data.PreferencesStore;

import managers.ConnectionProfileManager;

import models.Profile;

import robj.readit.tomefree.R;

import services.ReceiverService;

import utils.SchedulerProvider;

public final class ProfileListPresenter extends BasePresenter<ProfileListView> {

    // Dependencies resolved through Koin with the default qualifier and parameters
    private final ConnectionProfileManager profileManager =
            org.koin.java.KoinJavaComponent.get(ConnectionProfileManager.class);
    private final AppDataManager profileRepository =
            org.koin.java.KoinJavaComponent.get(AppDataManager.class);
    private final PreferencesStore settings =
            org.koin.java.KoinJavaComponent.get(PreferencesStore.class);

    /**
     * Shows the empty layout first. The subscriber then runs once for each emission, and each time
     * it hides progress, adds the items and may show the empty-state hint.
     */
    public final void loadProfiles() {

        ProfileListView view = getView();
        if (view != null)
            view.showEmpty();

        // The subscription is passed to addDisposable so the base presenter tracks it along with
        // the presenter's other subscriptions.
        addDisposable(profileRepository.getProfilesSortedObservable()
                .observeOn(SchedulerProvider.mainThreadScheduler())
                .subscribe(profiles -> {

                    ProfileListView progressView = getView();
                    if (progressView != null)
                        progressView.hideProgress();

                    ProfileListView itemsView = getView();
                    if (itemsView != null)
                        itemsView.addItems(new ArrayList<Object>(profiles));

                    // The hint depends only on the stored dismissal flag and not on whether the
                    // list is empty, so it appears after every load until it is dismissed.
                    if (!settings.isEmptyStateDismissed()) {
                        ProfileListView emptyView = getView();
                        if (emptyView != null) emptyView.showEmptyState();
                    }

                }, LoadProfilesErrorConsumer.INSTANCE));
    }

    /**
     * The view hears about the deletion only on success. Errors are printed and the progress
     * dialog is hidden.
     */
    public final void deleteProfiles(List<Profile> selectedDeleteItems) {
        ProfileListView view = getView();
        if (view != null) view.showProgressDialog(R.string.progress_deleting_profiles);

        profileRepository.deleteProfiles(selectedDeleteItems)
                .observeOn(SchedulerProvider.mainThreadScheduler())
                .subscribe(success -> {
                    // The deletion is reported before the dialog is hidden, and each of the two
                    // steps is skipped on its own if the view is gone.
                    ProfileListView deletedView = getView();
                    if (deletedView != null) deletedView.onProfilesDeleted(selectedDeleteItems);
                    ProfileListView progressView = getView();
                    if (progressView != null) progressView.hideProgressDialog();
                }, error -> {
                    DeleteErrorConsumer.INSTANCE.accept(error);
                    ProfileListView errorView = getView();
                    if (errorView != null) errorView.hideProgressDialog();
                });
    }

    public final void loadProfile(final String profileId) {

        addDisposable(profileRepository.getProfileOptional(profileId)
                .observeOn(SchedulerProvider.mainThreadScheduler())
                .subscribe(profile -> {
                    // If no profile matches profileId, the result is treated as a removal rather
                    // than an error, and the id is handed back to the view.
                    if (profile.isEmpty()) {
                        ProfileListView view = getView();
                        if (view != null)
                            view.showProfileRemoved(profileId);
                    } else {
                        ProfileListView view = getView();
                        if (view != null)
                            view.showProfile(profile.get());
                    }
                }, LoadProfileErrorConsumer.INSTANCE));
    }

    public final void activateProfile(Context context, Profile profile) {
        profileRepository.updateProfile(profile)
                .observeOn(SchedulerProvider.mainThreadScheduler())
                .subscribe(success -> {
                    // Only the first matching type starts a receiver, checked in this order:
                    // headphones, then Bluetooth, then Wi-Fi. A profile of none of these types
                    // starts no receiver.
                    if (profile.isHeadphones()) ReceiverService.startHeadphonesReceiver(context);
                    else if (profile.isBluetooth()) ReceiverService.startBluetoothReceiver(context);
                    else if (profile.isWifi()) ReceiverService.startWifiReceiver(context);
                    // The manager is re-evaluated on every successful update, whether or not a
                    // receiver was started.
                    profileManager.reevaluate();
                }, ActivateErrorConsumer.INSTANCE);
    }
}
