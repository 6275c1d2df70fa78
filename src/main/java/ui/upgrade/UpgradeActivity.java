/*
 * Screen that offers an in-app purchase upgrade. onCreate inflates the layout, binds the views
 * from the root view, wires the click listeners and then starts billing setup. When setup
 * succeeds, a purchase query either shows the already-upgraded state or shows the price. In both
 * outcomes, and on a query error, the progress bar is hidden. The upgrade button launches the
 * purchase flow; its result comes back through onActivityResult into the helper and then to
 * onIabPurchaseFinished. getSku, buildUpgradeText, showUpgradePrompt and onPurchaseSucceeded are
 * protected so a subclass can change the product and the texts.
 */
package ui.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import billing_utils.IabHelper;
import billing_utils.IabResult;
import billing_utils.Purchase;
import billing_utils.SkuDetails;

import butterknife.ButterKnife;
import butterknife.InjectView;

import models.Prefs;

import robj.readit.tomefree.R;

import utils.AppUtils;
import utils.IabUtils;
import utils.TopicSubscriber;
import utils.UpgradeUtils;

public class UpgradeActivity extends Activity implements View.OnClickListener, IabHelper.OnIabPurchaseFinishedListener {

    @InjectView(R.id.cancel_btn)
    Button cancel;
    @InjectView(R.id.upgrade_btn)
    Button upgrade;
    @InjectView(R.id.upgrade_extra_text)
    View extraText;
    @InjectView(R.id.upgrade_text)
    TextView text;
    @InjectView(R.id.upgrade_title)
    protected TextView title;
    @InjectView(R.id.upgrade_progress)
    ProgressBar progress;
    @InjectView(R.id.upgrade_pro_text)
    TextView proText;

    /**
     * Created in setupBilling, then disposed and set to null in onDestroy.
     */
    private IabHelper helper;
    /**
     * Set only by showAlreadyUpgraded; it decides whether the upgrade button buys or just closes.
     */
    private boolean purchased;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade);
        // Must follow setContentView so the ids exist, and precede bindClickListeners, which
        // dereferences the bound fields.
        ButterKnife.inject(this, findViewById(R.id.root));
        bindClickListeners();
        setupBilling();
    }

    private void setupBilling() {
        helper = UpgradeUtils.createHelper(this);
        helper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

            @Override
            public void onIabSetupFinished(IabResult iabResult) {
                // On setup failure the result is only logged and the UI is left as it is.
                if (!iabResult.isSuccess()) {
                    Log.d("", "Problem setting up In-app Billing: " + iabResult);
                } else {
                    IabUtils.queryPurchases(helper, new IabUtils.OnPurchaseCheckListener() {
                        @Override
                        public void onError() {
                            text.setText(R.string.error_generic);
                            progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onPurchased() {
                            showAlreadyUpgraded();
                            progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onSkuDetailsLoaded(SkuDetails full, SkuDetails sub) {
                            // sub may be null, in which case null is passed as originalPrice; the
                            // default buildUpgradeText ignores that argument.
                            showUpgradePrompt(full.getPrice(), (sub != null ? sub.getPrice() : null));
                            progress.setVisibility(View.GONE);
                        }

                        @Override
                        public String getSku() {
                            // Delegates so that a subclass's getSku also drives the purchase
                            // query.
                            return UpgradeActivity.this.getSku();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (helper != null) {
            helper.dispose();
        }
        helper = null;
    }

    private void bindClickListeners() {
        cancel.setOnClickListener(this);
        upgrade.setOnClickListener(this);
        proText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                if (helper != null) {
                    // Clears the helper's in-progress marker before closing; the null check covers
                    // a helper already disposed.
                    helper.flagEndAsync();
                }
                finish();
                break;
            case R.id.upgrade_pro_text:
                AppUtils.showProApp(this);
                break;
            case R.id.upgrade_btn:
                // Clears any earlier operation's in-progress marker so the helper does not treat
                // the new purchase as overlapping it.
                helper.flagEndAsync();
                // start the purchase unless the app is already upgraded
                if (!purchased) {
                    // Request code 10001 identifies this purchase when the result returns through
                    // onActivityResult.
                    helper.launchPurchaseFlow(this, getSku(),
                            10001, this);
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * The helper returns true when it consumed the result, in which case it reports through
     * onIabPurchaseFinished.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (!helper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled by the billing helper
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d("UpgradeActivity", "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase info) {
        // A failed purchase leaves the screen open with no message to the user.
        if (result.isFailure()) {
            Log.d("", "Error purchasing: " + result);
            return;
        } else {
            // Only a purchase of this screen's SKU counts as success, but the in-progress marker
            // is cleared for any successful result.
            if (info.getSku().equals(getSku())) {
                onPurchaseSucceeded();
            }
            helper.flagEndAsync();
        }
    }

    /**
     * Records the tutorial as shown, refreshes topic subscriptions, thanks the user and closes the
     * screen.
     */
    protected void onPurchaseSucceeded() {
        Prefs.getInstance().setPurchaseTutorialShown(true);
        TopicSubscriber.updateTrialTopics();
        Toast.makeText(UpgradeActivity.this, R.string.thank_you_purchase, Toast.LENGTH_SHORT).show();
        finish();
    }

    protected void showUpgradePrompt(String price, String originalPrice) {
        text.setText(buildUpgradeText(price, originalPrice));
        title.setVisibility(View.VISIBLE);
        extraText.setVisibility(View.VISIBLE);
        proText.setVisibility(View.VISIBLE);
    }

    /**
     * The default text uses only the current price; originalPrice is available for subclasses.
     */
    protected String buildUpgradeText(String price, String originalPrice) {
        return getString(R.string.upgrade_dialog_push, price);
    }

    /**
     * With purchased set, the upgrade button becomes a "got it" button that finishes the activity,
     * and cancel is hidden.
     */
    protected void showAlreadyUpgraded() {
        Prefs.getInstance().setPurchaseTutorialShown(true);
        purchased = true;
        text.setText(R.string.already_upgraded);
        cancel.setVisibility(View.GONE);
        upgrade.setVisibility(View.VISIBLE);
        upgrade.setText(R.string.got_it);
    }

    /**
     * Used for the purchase query, the purchase flow and the success check.
     */
    protected String getSku() {
        return "unlock_full_version.1";
    }
}
