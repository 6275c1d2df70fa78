/*
 * Runs one in-app purchase of the unlock product. It queries the product's store details, launches
 * the purchase flow for the first result, and reports the first purchase or any error to the
 * attached view on the main thread. start only reflects pro access the user already has and makes
 * no store call. Subscriptions are kept in a CompositeDisposable, which is cleared when the view
 * detaches without retaining its instance.
 */
package ui.upgrade.dialog;

import android.app.Activity;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import org.koin.java.KoinJavaComponent;

import java.util.Collections;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import managers.BillingManager;
import managers.PurchaseManager;

import robj.readit.tomefree.R;

/** Runs the store's purchase flow for the unlock through BillingManager. */
public class PurchasePresenter extends MvpBasePresenter<PurchaseView> {
    /**
     * Queried as an "inapp" product, not a subscription.
     */
    static final String SKU = "unlock_full_version.1";

    private final PurchaseManager purchaseManager = KoinJavaComponent.get(PurchaseManager.class);
    private final BillingManager billingManager = KoinJavaComponent.get(BillingManager.class);
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void start(Activity activity) {
        if (purchaseManager.hasProAccess() && isViewAttached()) getView().showPurchasedState(R.string.already_upgraded);
    }

    public void purchase(Activity activity) {
        // get(0) needs at least one details entry; if the list is empty, the exception is thrown
        // inside the chain and reaches the error handler.
        disposables.add(billingManager.querySkuDetails(Collections.singletonList(SKU), "inapp")
                .flatMapObservable(details -> billingManager.launchPurchaseFlow(activity, details.get(0)))
                .firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(purchase -> {
                    if (isViewAttached()) getView().showPurchasedState(R.string.thank_you_purchase);
                }, error -> {
                    if (isViewAttached()) getView().showMessage(R.string.error_generic);
                }));
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // clear disposes pending work but leaves the container usable for a later purchase.
        if (!retainInstance) disposables.clear();
    }
}
