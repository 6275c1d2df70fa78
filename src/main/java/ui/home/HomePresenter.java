/*
 * Drives the home screen's state through a HomeView. startPolling reloads all apps every 100 ms.
 * When any are stored, it checks whether the notification listener is enabled and running, then
 * shows or hides the warning. loadSections hands every HomeSection to the list. checkPurchase
 * compares pro access before and after a purchase check to choose between a success dialog and the
 * trial-expired prompt. listenerWasDisabled, set by the fragment when the user goes to settings,
 * switches the warning text.
 */
package ui.home;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.fendetix.notifications.utils.NotificationListenerUtils;
import com.fendetix.radicallyreusable.base.mvp.core.BaseMvpPresenter;

import data.AppDataManager;

import managers.PurchaseManager;
import managers.TrialManager;

import robj.readit.tomefree.R;

import services.NotificationListener;

import utils.SchedulerProvider;
import utils.StringProvider;

class HomePresenter extends BaseMvpPresenter<HomeView> {

    private StringProvider resourceProvider;
    private AppDataManager dataManager;
    private PurchaseManager purchaseManager;
    private TrialManager trialDaysProvider;

    private boolean listenerWasDisabled;
    private Disposable subscription;

    @SuppressWarnings("ConstantConditions")
    public HomePresenter() {
        resourceProvider = org.koin.java.KoinJavaComponent.get(StringProvider.class);
        dataManager = org.koin.java.KoinJavaComponent.get(AppDataManager.class);
        purchaseManager = org.koin.java.KoinJavaComponent.get(PurchaseManager.class);
        trialDaysProvider = org.koin.java.KoinJavaComponent.get(TrialManager.class);
    }

    public void startPolling(Context context) {
        // Disposing the previous subscription first keeps one stream per presenter, even though
        // the fragment calls this on every resume.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }

        // switchMap drops the previous tick's load when the next tick arrives, so slow loads do
        // not pile up. Results are delivered on the main thread, and the context is captured for
        // the life of the stream.
        subscription = Observable.interval(100L, TimeUnit.MILLISECONDS)
            .switchMap((tick) -> loadApps(tick))
            .subscribeOn(SchedulerProvider.ioScheduler())
            .observeOn(SchedulerProvider.mainThreadScheduler())
            .subscribe((apps) -> checkNotificationListener(context, (List) apps));

        addDisposable(subscription);
    }

    private ObservableSource loadApps(Long tick) {
        return dataManager.getAllApps();
    }

    private void checkNotificationListener(Context context, List apps) {
        // An empty app list always hides the message. Otherwise the warning shows when the
        // listener is either not enabled or not running. Example: apps present, listener enabled
        // but stopped, and listenerWasDisabled false gives notification_listener_required.
        if (!apps.isEmpty() && (!NotificationListenerUtils.isNotificationListenerEnabled(context, NotificationListener.class) || !NotificationListenerUtils.isNotificationListenerRunning(context))) {
            getView().showMessage(!listenerWasDisabled ? R.string.notification_listener_required : R.string.notification_listener_disabled_again);
        }
        else {
            getView().hideMessage();
        }
    }

    public void loadSections() {
        // Sections are fixed, so progress ends at once and every enum value is added in
        // declaration order.
        getView().hideProgress();
        List<HomeSection> sections = Arrays.asList(HomeSection.values());
        getView().addItems(sections);
    }

    public void setListenerWasDisabled(boolean listenerWasDisabled) {
        this.listenerWasDisabled = listenerWasDisabled;
    }

    public void checkPurchase() {
        // hadPro is captured before the check, so a change from no pro to pro can be recognised as
        // a fresh purchase.
        boolean hadPro = this.purchaseManager.hasProAccess();
        this.purchaseManager.checkPurchase()
            .observeOn(SchedulerProvider.mainThreadScheduler())
            .subscribe((result) -> onPurchaseStatus(hadPro, result), (error) -> onPurchaseError(hadPro, error));
    }

    /**
     * Example outcomes: hadPro false with result true shows the success dialog. Result false goes
     * to the trial-expired check. hadPro true with result true does nothing.
     */
    private void onPurchaseStatus(boolean hadPro, Boolean result) {
        if (!hadPro && result) {
            getView().showPurchaseSuccess();
        }
        else if (!result) {
            notifyTrialExpired();
        }
    }

    private void onPurchaseError(boolean hadPro, Throwable error) {
        error.printStackTrace();

        // On failure, a user who already had pro sees nothing. Otherwise the failure is treated
        // like a false result.
        if (!hadPro) {
            notifyTrialExpired();
        }
    }

    private void notifyTrialExpired() {
        // The dialog needs no access at all, a disabled service and an attached view. The message
        // is formatted with getTrialDays().
        if (!this.purchaseManager.hasAnyAccess() && !dataManager.isServiceEnabled() && getView() != null) {
            String message = this.resourceProvider.getFormattedString(R.string.dialog_trial_expired_text, this.trialDaysProvider.getTrialDays());
            getView().showTrialExpired(message);
        }
    }
}
