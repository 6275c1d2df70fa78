/*
 * Presents an upgrade offer screen as an MVP fragment: onViewCreated binds the layout's views,
 * attaches click listeners and starts the presenter with the host activity. The presenter then
 * drives the screen back through the PurchaseView callbacks (buy button text, title, messages,
 * purchased state, closing). A buy click either hands the purchase to the presenter or, when the
 * PurchaseManager obtained from Koin already reports pro access, finishes the activity with
 * RESULT_OK.
 */
package ui.upgrade.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.fendetix.radicallyreusable.base.mvp.core.BaseMvpFragment;

import org.koin.java.KoinJavaComponent;

import managers.PurchaseManager;

import robj.readit.tomefree.R;

public class PurchaseDialogFragment
        extends BaseMvpFragment
        implements PurchaseView, View.OnClickListener {

    @BindView(R.id.container)
    View container;
    @BindView(R.id.btn_no_thanks)
    TextView btnNoThanks;
    @BindView(R.id.btn_buy_it)
    TextView btnBuyIt;
    @BindView(R.id.btn_promo_code)
    TextView btnPromoCode;
    @BindView(R.id.offer_title)
    TextView title;

    @Override public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before bindClickListeners and the presenter start, since both use the
        // bound fields, which are null until this call.
        ButterKnife.bind(this, view);
        bindClickListeners();
        ((PurchasePresenter) getPresenter()).start(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchase;
    }

    protected String getProgressMessage() {
        return getString(R.string.progress_purchase_dialog);
    }

    private void bindClickListeners() {
        btnNoThanks.setOnClickListener(this);
        btnBuyIt.setOnClickListener(this);
        btnPromoCode.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_no_thanks:
                // Declining goes through the activity's back handling instead of closeWithResult,
                // so no RESULT_OK is set on this path.
                getActivity().onBackPressed();
                break;
            case R.id.btn_buy_it:
                // Start the purchase flow unless the upgrade is already owned
                if (!KoinJavaComponent.get(PurchaseManager.class).hasProAccess()) {
                    ((PurchasePresenter) getPresenter()).purchase(getActivity());
                } else {
                    closeWithResult();
                }
                break;
        }
    }

    public PurchasePresenter newPresenter() {
        return new PurchasePresenter();
    }

    @Override
    public void showMessage(int messageRestId) {
        // The dialog cannot be cancelled, so the user must tap OK; that button has no listener and
        // only dismisses the dialog.
        new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setMessage(messageRestId)
                .setNegativeButton(android.R.string.ok, null)
                .show();
    }

    public void onRefresh() {
    }

    @Override
    public void setBuyButtonText(CharSequence message) {
        btnBuyIt.setText(message);
    }

    @Override
    public void closeWithResult() {
        // The result is set before finish so the activity that started this screen receives
        // RESULT_OK.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void showTitle(String message) {
        title.setVisibility(View.VISIBLE);
        title.setText(message);
    }

    @Override
    public void showPurchasedState(int purchaseMessage) {
        // Shows the message through the base class, skipping this class's dialog and hideProgress,
        // so the container stays visible and shows the purchased state.
        super.showMessage(purchaseMessage);
        btnBuyIt.setText(R.string.got_it);
        // header_container has no bound field, so it is looked up through getView, which requires
        // the fragment's view to exist.
        getView().findViewById(R.id.header_container).setVisibility(View.GONE);
        btnNoThanks.setVisibility(View.GONE);
    }

    public void hideContainer() {
        container.setVisibility(View.GONE);
    }

    public void showContainer() {
        container.setVisibility(View.VISIBLE);
    }

    public void showMessageAndHideContainer(int purchaseMessage) {
        // Uses the base class's showMessage rather than this class's dialog override, then hides
        // the whole container instead of switching it to the purchased state.
        super.showMessage(purchaseMessage);
        container.setVisibility(View.GONE);
    }
}
