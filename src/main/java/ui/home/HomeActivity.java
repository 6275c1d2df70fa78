/*
 * Hosts the home screen. onCreate fills the activity with a HomeFragment, passing the launch
 * intent's extras unless the activity was reopened from recents. It then locks the drawer closed,
 * runs the rating check, refreshes connection profile state and sets the toolbar icon. Later
 * intents carrying an OPEN_TO extra are forwarded to the current fragment as new arguments. On
 * each resume the activity asks ServiceLauncher to start the notification listener. While
 * isGdprConsentAsked reports false, it also shows a consent dialog whose two buttons store the
 * answer.
 */
package ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.fendetix.radicallyreusable.base.ui.activity.BaseMvpActivity;
import com.fendetix.radicallyreusable.base.mvp.core.BaseMvpPresenter;

import data.PreferencesStore;

import managers.ConnectionProfileManager;
import managers.RatingAnalytics;

import robj.readit.tomefree.R;

import utils.RatingNotifier;
import utils.ServiceLauncher;

public class HomeActivity extends BaseMvpActivity {

    private ConnectionProfileManager profileManager;
    private PreferencesStore appPreferences;
    private RatingAnalytics ratingAnalytics;
    private RatingNotifier ratingNotifier;
    private AlertDialog gdprDialog;

    /**
     * Dependencies are resolved from Koin at construction, before onCreate, so every lifecycle
     * callback can use them.
     */
    public HomeActivity ()
    {
        profileManager = org.koin.java.KoinJavaComponent.get(ConnectionProfileManager.class);
        appPreferences = org.koin.java.KoinJavaComponent.get(PreferencesStore.class);
        ratingAnalytics = org.koin.java.KoinJavaComponent.get(RatingAnalytics.class);
        ratingNotifier = org.koin.java.KoinJavaComponent.get(RatingNotifier.class);
    }

    @Override
    public com.hannesdorfmann.mosby.mvp.MvpPresenter createPresenter() {
        return new BaseMvpPresenter() {};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args;
        // Extras are ignored when the activity is launched from recents, because they belong to
        // the original launch. A missing intent or missing extras also yields an empty Bundle, so
        // the fragment always receives non-null arguments.
        if (getIntent() == null || getIntent().getExtras() == null || (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            args = new Bundle();
        }
        else {
            args = getIntent().getExtras();
        }
        Fragment fragment = Fragment.instantiate(this, HomeFragment.class.getName(), args);
        setFragment(fragment, false);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Locked closed, the drawer cannot be swiped open on this screen.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        initServices();

        getToolbar().setNavigationIcon(R.mipmap.ic_launcher);

        setupViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void setupViews() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        ServiceLauncher.startNotificationListener(this);

        // The isShowing check keeps repeated resumes from stacking a second dialog over one that
        // is still open.
        if (!appPreferences.isGdprConsentAsked() && (gdprDialog == null || !gdprDialog.isShowing())) {
            showGdprDialog();
        }
    }

    private void initServices() {
        // Analytics records a rating-dialog display only when the dialog built here reports that
        // it should show.
        if (this.ratingNotifier.buildRatingDialog(this).shouldShow()) {
            this.ratingAnalytics.reportRatingDialogShown();
        }
        // Refreshing profile state happens on every onCreate, including recreation after a
        // configuration change.
        profileManager.refreshState();
    }

    private void showGdprDialog() {
        // The dialog is not cancelable, so the user must pick a button. Both buttons store a
        // consent value and show the same toast.
        gdprDialog = new AlertDialog.Builder(this)
            .setTitle(R.string.gdpr_popup_title)
            .setMessage(R.string.gdpr_popup_message)
            .setCancelable(false)
            .setNegativeButton(R.string.gdpr_no, (a, b) -> onGdprDeclined(a, b))
            .setPositiveButton(R.string.gdpr_yes, (a, b) -> onGdprAccepted(a, b))
            .show();
    }

    private void onGdprDeclined(DialogInterface dialog, int which) {
        appPreferences.setGdprConsent(false);
        Toast.makeText(this, R.string.gdpr_change_toast, Toast.LENGTH_LONG).show();
    }

    private void onGdprAccepted(DialogInterface dialog, int which) {
        appPreferences.setGdprConsent(true);
        Toast.makeText(this, R.string.gdpr_change_toast, Toast.LENGTH_LONG).show();
    }

    @SuppressWarnings("UnnecessaryReturnStatement")
    private void handleIntent(Intent data) {
        if (data == null) return;
        if (data.hasExtra("OPEN_TO") && getCurrentFragment() != null) {
            getCurrentFragment().setArguments(data.getExtras());
            return;
        }
    }
}
