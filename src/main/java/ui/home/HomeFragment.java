/*
 * Shows the home list of sections and routes each tap to the matching screen. onViewCreated binds
 * views, wires the snack bar, starts ReceiverService, runs startup checks, shows the permission
 * notification, and then asks the HomePresenter to check the purchase and load the sections. On
 * each resume the presenter starts polling the notification listener state, which drives
 * showMessage and hideMessage, and any pending OPEN_TO argument is opened. Sections that need
 * notification access, contacts permission or a purchase show a dialog first. The results come
 * back through onActivityResult and onRequestPermissionsResult.
 */
package ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendetix.notifications.utils.NotificationListenerUtils;
import com.fendetix.radicallyreusable.base.components.SnackBarView;
import com.fendetix.radicallyreusable.base.list.BaseListFragment;
import com.fendetix.radicallyreusable.base.list.ProgressAdapter;
import com.fendetix.simplechangelog.ui.ChangelogLauncher;

import data.AppDataManager;
import data.PreferencesStore;
import data.SpeechSettings;

import managers.PermissionChecker;
import managers.PurchaseManager;

import robj.readit.tomefree.R;

import services.NotificationListener;
import services.ReceiverService;

import ui.apps.AppListActivity;
import ui.contacts.ContactList;
import ui.more.MoreActivity;
import ui.profile_list.ProfileListActivity;
import ui.purchase.PurchaseFragment;
import ui.speech.SpeechActivity;
import ui.translations.TranslationsActivity;

import utils.BuildSetup;
import utils.NotificationHelper;
import utils.PermissionNotifier;
import utils.UiHelper;

public class HomeFragment extends BaseListFragment implements HomeView, BaseHomeAdapter.ItemClickListener<HomeSection>
{
    private PreferencesStore appPreferences;
    private AppDataManager dataManager;
    private PurchaseManager purchaseManager;
    private PermissionChecker permissionManager;
    private PermissionNotifier permissionNotifier;

    private BuildSetup buildSetup;

    /**
     * Bound by ButterKnife in onViewCreated. It displays the listener warnings pushed by the
     * presenter.
     */
    @BindView(R.id.snack_bar) SnackBarView snackBar;

    /**
     * Dependencies are resolved from Koin at construction, so they exist before any view callback
     * runs.
     */
    public HomeFragment()
    {
        appPreferences = org.koin.java.KoinJavaComponent.get(PreferencesStore.class);
        dataManager = org.koin.java.KoinJavaComponent.get(AppDataManager.class);
        purchaseManager = org.koin.java.KoinJavaComponent.get(PurchaseManager.class);
        permissionManager = org.koin.java.KoinJavaComponent.get(PermissionChecker.class);
        permissionNotifier = org.koin.java.KoinJavaComponent.get(PermissionNotifier.class);
        buildSetup = org.koin.java.KoinJavaComponent.get(BuildSetup.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public com.hannesdorfmann.mosby.mvp.MvpPresenter createPresenter() {
        return createHomePresenter();
    }

    @Override
    public HomePresenter getPresenter() {
        // This cast holds because createPresenter returns createHomePresenter's result, which is
        // typed HomePresenter.
        return (HomePresenter) super.getPresenter();
    }

    public HomePresenter createHomePresenter() {
        return new HomePresenter();
    }

    @Override
    public void hideMessage() {
        snackBar.hide();
    }

    @Override
    protected String getEmptyMessage() {
        return getString(R.string.progress_home);
    }

    @Override
    protected ProgressAdapter createAdapter() {
        return createHomeAdapter();
    }

    /**
     * The fragment itself is the click listener, so row taps arrive in onItemClick.
     */
    protected HomeAdapter createHomeAdapter() {
        HomeAdapter adapter = new HomeAdapter(requireContext());
        adapter.setItemClickListener(this);
        return adapter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before setupSnackBar, which dereferences snackBar.
        ButterKnife.bind(this, view);

        setupSnackBar();
        ReceiverService.start(requireContext());
        runStartupChecks();

        permissionNotifier.showPermissionNotification(requireContext());

        // checkPurchase may end in showPurchaseSuccess or showTrialExpired. loadSections fills the
        // list with every HomeSection in declaration order.
        getPresenter().checkPurchase();
        getPresenter().loadSections();
    }

    private void setupSnackBar() {
        snackBar.setOnSnackBarActionListener(new SnackBarView.OnSnackBarActionListener() {
            @Override
            public void onAction() {
                // This flag is set before leaving for the settings screen. If access is still off
                // on return, the presenter then shows the disabled-again text instead of the
                // first-time text.
                getPresenter().setListenerWasDisabled(true);
                NotificationListenerUtils.requestNotificationAccess(requireActivity());
            }

            @Override
            public void onDismiss() {
                snackBar.hide();
            }
        });
    }

    private void runStartupChecks() {
        // Runs the new build setup only for installs that SpeechSettings reports as old.
        if (SpeechSettings.isOldInstall(requireContext())) {
            buildSetup.runNewBuildSetup();
        }

        // Shows the changelog only when ChangelogLauncher reports a new version.
        if (ChangelogLauncher.checkNewVersion(requireContext())) {
            showChangelog();
        }

        // These run on every view creation: the channel group is ensured first, then the channels
        // are recreated.
        NotificationHelper.ensureChannelGroup(requireContext());
        NotificationHelper.recreateChannels(requireContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // startPolling disposes any earlier subscription, so repeated resumes keep a single
        // polling stream.
        getPresenter().startPolling(requireContext());
        openRequestedSection(getArguments());
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // While the fragment is detached, the section is not opened here. onResume later reads the
        // same Bundle through getArguments and opens it then.
        if (getActivity() != null && isAdded()) {
            openRequestedSection(args);
        }
    }

    private void openRequestedSection(Bundle args) {
        // Missing arguments or a missing key do nothing. The key is removed after reading, so a
        // later onResume or setArguments does not open the same section twice. For example,
        // OPEN_TO set to "APPS" opens the apps section once. valueOf throws for a name that
        // matches no HomeSection.
        if (args == null || !args.containsKey("OPEN_TO")) return;

        HomeSection section = HomeSection.valueOf(args.getString("OPEN_TO"));
        args.remove("OPEN_TO");

        openSection(section);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onItemClick(HomeSection item) {
        openSection(item);
    }

    /**
     * Most sections map straight to an activity started at the end of the method. APPS and
     * SMS_CALLS first check listener access; when access is missing, they show a dialog with
     * request code 10011 if the listener is not enabled, or 10010 if it is enabled but not
     * running. UPGRADE and SMS_CALLS do their own work and leave intent null.
     */
    public void openSection(HomeSection section) {
        Intent intent = null;

        switch (section) {
            case PROFILES: {
                intent = new Intent(requireContext(), ProfileListActivity.class);
                break;
            }
            case APPS: {
                // Without any access, the purchase sheet is shown and the method returns before
                // anything is started.
                if (!purchaseManager.hasAnyAccess()) {
                    PurchaseFragment.show(getChildFragmentManager());
                    return;
                }

                if (!NotificationListenerUtils.isNotificationListenerEnabled(requireContext(), NotificationListener.class)) {
                    UiHelper.showNotificationAccessDialog(this, R.string.notification_listener, R.string.notification_listener_required, 10011);
                    // break leaves intent null, so only the dialog appears. Its result returns
                    // through onActivityResult.
                    break;
                }

                if (!NotificationListenerUtils.isNotificationListenerRunning(requireContext())) {
                    UiHelper.showNotificationAccessDialog(this, R.string.notification_listener, R.string.notification_listener_required, 10010);
                    break;
                }

                intent = new Intent(requireContext(), AppListActivity.class);
                break;
            }
            case SMS_CALLS: {
                // Legacy SMS mode only swaps the requirement text. The access checks match APPS
                // but have no purchase check.
                @StringRes int requirementString = R.string.notification_listener_required_sms;
                if (PreferencesStore.useLegacySms(requireContext())) {
                    requirementString = R.string.notification_listener_required_sms_legacy;
                }

                if (!NotificationListenerUtils.isNotificationListenerEnabled(requireContext(), NotificationListener.class)) {
                    UiHelper.showNotificationAccessDialog(this, R.string.notification_listener, requirementString, 10011);
                    break;
                }

                if (!NotificationListenerUtils.isNotificationListenerRunning(requireContext())) {
                    UiHelper.showNotificationAccessDialog(this, R.string.notification_listener, requirementString, 10010);
                    break;
                }

                // openContacts requests the contacts permission and starts the activity itself, so
                // intent stays null here.
                openContacts();
                break;
            }
            case SPEECH_VOICE: {
                intent = new Intent(requireContext(), SpeechActivity.class);
                break;
            }
            case TRANSLATIONS: {
                intent = new Intent(requireContext(), TranslationsActivity.class);
                break;
            }
            case MORE: {
                intent = new Intent(requireContext(), MoreActivity.class);
                break;
            }
            case UPGRADE: {
                showUpgradeDialog();
                break;
            }
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    private void openContacts() {
        // onGranted starts the contact list, and onDenied shows the rationale. When request 103 is
        // later granted, onRequestPermissionsResult calls this method again.
        this.permissionManager.verifyReadContacts(new PermissionChecker.PermissionListener() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(requireContext(), ContactList.class);
                startActivity(intent);
            }

            @Override
            public void onDenied(String permission, @StringRes int title, @StringRes int body) {
                permissionManager.showRationale(HomeFragment.this, permission, title, body);
            }
        });
    }

    @Override
    public void showMessage(@StringRes int message) {
        snackBar.setText(message);
        snackBar.show();
    }

    @Override
    public void showPurchaseSuccess() {
        // Informs the user of a purchase that is new since the last check. The dialog must be
        // closed with its single button.
        new AlertDialog.Builder(requireContext())
            .setTitle(R.string.purchase_success_title)
            .setMessage(R.string.purchase_success_text)
            .setPositiveButton(R.string.thanks, null)
            .setCancelable(false)
            .show();
    }

    private void showChangelog() {
        ChangelogLauncher.show(requireContext(), UiHelper.buildChangelog(requireContext()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Each case matches a request code from a dialog or activity opened elsewhere. 10010
            // and 10011 recheck the same condition their dialog was opened for, then reopen APPS
            // or explain that access is still off.
            case 10007: {
                UiHelper.showTutorialLaterDialog(requireContext(), null);
                break;
            }
            case 10008: {
                // If the voice data check did not pass, the system's text-to-speech data installer
                // is started.
                if (resultCode != TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                    Intent installIntent = new Intent();
                    installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    startActivity(installIntent);
                }
                break;
            }
            case 10010: {
                if (!NotificationListenerUtils.isNotificationListenerRunning(requireContext())) {
                    showListenerDisabledDialog();
                }
                else {
                    openSection(HomeSection.APPS);
                }
                break;
            }
            case 10011: {
                if (!NotificationListenerUtils.isNotificationListenerEnabled(requireContext(), NotificationListener.class)) {
                    showListenerDisabledDialog();
                }
                else {
                    openSection(HomeSection.APPS);
                }
                break;
            }
            case 10012: {
                showChangelog();
                break;
            }
            default: {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void showListenerDisabledDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.AppTheme_Dialog);
        builder.setTitle(R.string.error_listener_still_disabled_title);
        builder.setMessage(R.string.error_listener_still_disabled_text);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any other request code, or a denied grant, is ignored.
        if (requestCode == 103
         && this.permissionManager.isGrantResultOk(grantResults)) {
            openContacts();
        }
    }

    /**
     * Declining leads to a notice, and accepting opens the purchase sheet. The service flag is set
     * to true as soon as the dialog appears, before any choice is made.
     * HomePresenter.notifyTrialExpired only calls this method while dataManager.isServiceEnabled()
     * is false.
     */
    @Override
    public void showTrialExpired(String message) {
        new AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitle(R.string.dialog_trial_expired_title)
            .setMessage(message)
            .setNegativeButton(R.string.no_thanks, (a,b) -> onTrialDeclined(a,b))
            .setPositiveButton(R.string.dialog_trial_expired_positive, (a,b) -> onTrialAccepted(a,b))
            .show();

        dataManager.setServiceEnabled(true);
    }

    private void onTrialDeclined(DialogInterface dialog, int which) {
        showIgnoreUpgradeDialog();
    }

    private void showIgnoreUpgradeDialog() {
        new AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitle(R.string.dialog_ignore_upgrade_title)
            .setMessage(R.string.dialog_ignore_upgrade_text)
            .setPositiveButton(R.string.ok, null)
            .show();
    }

    private void onTrialAccepted(DialogInterface dialogInterface, int which) {
        showUpgradeDialog();
    }

    /**
     * Opens the purchase sheet as a child fragment; UPGRADE taps and trial acceptance both come
     * here.
     */
    private void showUpgradeDialog() {
        PurchaseFragment.show(getChildFragmentManager(), new PurchaseFragment.DismissListener() {
            @Override
            public void onDismissed() {

            }
        });
    }
}
