package ui.upgrade.dialog;

import com.hannesdorfmann.mosby.mvp.MvpView;

/** What the purchase presenter drives: the offer, its outcome and the owned state. */
public interface PurchaseView extends MvpView {
    void showMessage(int messageResId);

    void setBuyButtonText(CharSequence message);

    void closeWithResult();

    void showTitle(String message);

    void showPurchasedState(int purchaseMessage);
}
