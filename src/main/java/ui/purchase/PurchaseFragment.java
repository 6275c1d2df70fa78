/*
 * A bottom sheet that offers the full-version unlock and leaves the store purchase to
 * PurchasePresenter. The static show methods open it through PurchaseDialogLauncher, which
 * attaches an optional DismissListener first. onViewCreated wires the two buttons, then attaches
 * and starts the presenter, which may switch the sheet straight to its purchased state;
 * onDestroyView detaches it. The presenter reports back through the PurchaseView methods: errors
 * appear in a dialog, and a successful purchase shows a toast and turns the buy button into a "got
 * it" button that closes the sheet.
 */
package ui.purchase;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.koin.java.KoinJavaComponent;

import managers.PurchaseManager;

import robj.readit.tomefree.R;

import ui.upgrade.dialog.PurchasePresenter;
import ui.upgrade.dialog.PurchaseView;

/**
 * The purchase sheet that the gated screens open: offers the unlock and runs the purchase through
 * the same presenter as PurchaseDialogFragment.
 */
public class PurchaseFragment extends BottomSheetDialogFragment implements PurchaseView, View.OnClickListener {
    /**
     * A single shared launcher, used by both show overloads.
     */
    public static final PurchaseDialogLauncher launcher = new PurchaseDialogLauncher();

    /**
     * Resolved from Koin when the fragment is constructed; each fragment instance creates its own
     * presenter.
     */
    private final PurchaseManager purchaseManager = KoinJavaComponent.get(PurchaseManager.class);
    private final PurchasePresenter presenter = new PurchasePresenter();
    /**
     * Set only by the launcher. A sheet the system recreates through the no-argument constructor
     * comes back without a listener.
     */
    private DismissListener dismissListener;

    public static void show(FragmentManager fragmentManager) {
        launcher.show(fragmentManager, null);
    }

    public static void show(FragmentManager fragmentManager, DismissListener listener) {
        launcher.show(fragmentManager, listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_purchase, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_buy_it).setOnClickListener(this);
        view.findViewById(R.id.btn_no_thanks).setOnClickListener(this);
        // The view must be attached before start, because start updates only an attached view.
        presenter.attachView(this);
        presenter.start(requireActivity());
    }

    @Override
    public void onClick(View v) {
        // Any click other than the buy button is "no thanks" and just closes the sheet.
        if (v.getId() != R.id.btn_buy_it) {
            dismiss();
        } else if (!purchaseManager.hasProAccess()) {
            presenter.purchase(requireActivity());
        } else {
            closeWithResult();
        }
    }

    @Override
    public void showMessage(int messageResId) {
        new AlertDialog.Builder(requireContext())
                .setMessage(messageResId)
                .setNegativeButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void setBuyButtonText(CharSequence message) {
        ((TextView) requireView().findViewById(R.id.btn_buy_it)).setText(message);
    }

    @Override
    public void closeWithResult() {
        dismiss();
    }

    @Override
    public void showTitle(String message) {
        ((TextView) requireView().findViewById(R.id.offer_title)).setText(message);
    }

    @Override
    public void showPurchasedState(int purchaseMessage) {
        Toast.makeText(requireContext(), purchaseMessage, Toast.LENGTH_SHORT).show();
        // After a purchase the buy button becomes the closing button, which matches the onClick
        // branch that dismisses when pro access is held.
        setBuyButtonText(getString(R.string.got_it));
        // Only the button is left, because the offer header and the decline choice no longer
        // apply.
        requireView().findViewById(R.id.header_container).setVisibility(View.GONE);
        requireView().findViewById(R.id.btn_no_thanks).setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Passing false clears the presenter's pending purchase subscription, so a result that
        // arrives after the view is gone is not delivered.
        presenter.detachView(false);
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether it comes from a button, closeWithResult or the sheet
        // being swiped or backed away.
        if (dismissListener != null) dismissListener.onDismissed();
    }

    public interface DismissListener {
        void onDismissed();
    }

    public static final class PurchaseDialogLauncher {
        public void show(FragmentManager fragmentManager, DismissListener listener) {
            PurchaseFragment fragment = new PurchaseFragment();
            // The listener is set on the instance before show because it can't be passed through
            // fragment arguments.
            fragment.dismissListener = listener;
            fragment.show(fragmentManager, PurchaseFragment.class.getSimpleName());
        }
    }
}
