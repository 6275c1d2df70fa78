/*
 * Offers support contact options and builds a diagnostic email: the send button shows a progress
 * dialog, computes a four-digit status code from purchase state, contacts and stored apps on the
 * IO scheduler, then on the main thread dismisses the progress and opens an email chooser carrying
 * that code, the value 131, the SDK level and the device model. The other public methods answer
 * one question from the repository or show a fixed dialog.
 */
package utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ralnovan.sdk.ui.main_activity.RalnovanActivity;
import com.fendetix.deviceutils.AppUtils;
import com.fendetix.radicallyreusable.base.components.Optional;

import data.AppDataManager;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import managers.PurchaseManager;
import models.Contact;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import robj.readit.tomefree.R;

import ui.faq.FaqActivity;

public class SupportDialog {
    /**
     * Digit values 0 to 3 set in the constructor; buildSupportInfo starts every digit at levelNone
     * and uses the other three for the purchase level.
     */
    private final int levelNone;
    private final int levelOne;
    private final int levelTwo;
    private final int levelThree;

    private final AppDataManager repository;
    private final PurchaseManager purchaseManager;

    public SupportDialog(AppDataManager repository, PurchaseManager purchaseManager) {
        this.levelNone = 0;
        this.levelOne = 1;
        this.levelTwo = 2;
        this.levelThree = 3;
        this.repository = repository;
        this.purchaseManager = purchaseManager;
    }

    private static void openRalnovanSupport(Context context, DialogInterface dialog, int which) {
        context.startActivity(new Intent(context, RalnovanActivity.class));
    }

    private static void openFaq(Context context, DialogInterface dialog, int which) {
        context.startActivity(new Intent(context, FaqActivity.class));
    }

    public boolean hasStoredApps() {
        // Blocks the calling thread until the repository emits its first value.
        return (Boolean) repository.hasAnyApps().blockingFirst();
    }

    /**
     * Returns the display name of the default SMS app only when its package is not stored in the
     * repository; it returns null when the package is stored, or when any step throws, after
     * printing the stack trace.
     */
    public String getDefaultSmsAppLabel(Context context) {
        try {
            ArrayList<String> packages = new ArrayList<>();
            final PackageManager packageManager = context.getPackageManager();
            // Reads the system's default SMS package name from secure settings.
            String defaultApp = Settings.Secure.getString(context.getContentResolver(), "sms_default_application");
            Intent launchIntent = packageManager.getLaunchIntentForPackage(defaultApp);
            ActivityInfo ai = packageManager.resolveActivity(launchIntent, 0).activityInfo;
            packages.add(ai.packageName);

            for (String packageName : packages) {
                if (!((Optional) repository.getAppByPackageName(packageName).blockingFirst()).isPresent()) {
                    return AppUtils.getAppName(context, packageName);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private void buildSupportInfo(ObservableEmitter emitter) {
        // Each flag is one decimal digit; the purchase digit takes the first matching state in the
        // order pro installed (3), purchased (2), trial active (1), else 0.
        int lvl = this.levelNone;
        int selectedFlag = this.levelNone;
        int blockedFlag = this.levelNone;
        int appsFlag = this.levelNone;
        if(purchaseManager.isProInstalled()) {
            lvl = this.levelThree;
        } else if(purchaseManager.hasPurchased()) {
            lvl = this.levelTwo;
        } else if(purchaseManager.isTrialActive()) {
            lvl = this.levelOne;
        }

        List<Contact> contacts = (List<Contact>) this.repository.getAllContacts().blockingFirst();
        Iterator<Contact> iterator = contacts.iterator();

        // Stops scanning once both a selected and a blocked contact have been seen, since neither
        // flag can change after that.
        while(iterator.hasNext()) {
            Contact contact = iterator.next();
            if(selectedFlag == 0 && contact.isSelected()) {
                selectedFlag = 1;
            }

            if(blockedFlag == 0 && contact.isBlocked()) {
                blockedFlag = 1;
            }

            if(selectedFlag == 1 && blockedFlag == 1) {
                break;
            }
        }

        if(((List) this.repository.getAllApps().blockingFirst()).size() > 0) {
            appsFlag = 1;
        }

        // The leading empty string makes each + a string concatenation, giving four characters
        // rather than an integer sum; purchased, one selected contact, none blocked and some apps
        // gives "2101", where plain addition would give 4.
        emitter.onNext("" + lvl + selectedFlag + blockedFlag + appsFlag);
    }

    private Observable<String> gatherSupportInfo(Context context) {
        return Observable.create(this::buildSupportInfo);
    }

    private void gatherAndSendInfo(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.gathering_info));
        progressDialog.show();
        // Runs on the IO scheduler because buildSupportInfo blocks on repository reads; results
        // come back to the main thread, where the dialog and activity calls are made.
        this.gatherSupportInfo(context)
                .subscribeOn(SchedulerProvider.ioScheduler())
                .observeOn(SchedulerProvider.mainThreadScheduler())
                .subscribe(info -> sendSupportEmail(progressDialog, context, info), error -> showErrorAndDismiss(progressDialog, context, error));
    }

    private static void sendSupportEmail(ProgressDialog progressDialog, Context context, String info) {
        // The progress dialog is dismissed on both the success path and the error path.
        progressDialog.dismiss();
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email addresses.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@app.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.email_subject));
        // Arguments for email_text, in order: the value 131, the four-digit code, the SDK level
        // and the device model.
        emailIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.email_text, Integer.valueOf(131), info, Integer.valueOf(Build.VERSION.SDK_INT), Build.MODEL));
        context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.more_title_contact)));
    }

    private static void showErrorAndDismiss(ProgressDialog progressDialog, Context context, Throwable error) {
        error.printStackTrace();
        progressDialog.dismiss();
        Toast.makeText(context, R.string.error_generic, Toast.LENGTH_SHORT).show();
    }

    /**
     * Positive gathers info and sends the email, neutral opens the FAQ screen, negative opens the
     * support SDK's activity.
     */
    public void showContactDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme_Dialog);
        builder.setTitle(R.string.more_title_contact);
        builder.setMessage(context.getString(R.string.get_in_touch_dialog_text));
        builder.setPositiveButton(R.string.rating_feedback_positive, (dialog, which) -> onSendClicked(context, dialog, which));
        builder.setNeutralButton(R.string.check_faq, (dialog, which) -> openFaq(context, dialog, which));
        builder.setNegativeButton(R.string.more_title_ralnovan, (dialog, which) -> openRalnovanSupport(context, dialog, which));
        builder.show();
    }

    private void onSendClicked(Context context, DialogInterface dialog, int which) {
        // Gathering uses the context passed to showContactDialog, not the dialog, so dismissing
        // the dialog next does not stop it.
        gatherAndSendInfo(context);
        dialog.dismiss();
    }

    public void showDuplicateSmsDialog(Context context, String app) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme_Dialog);
        builder.setTitle(R.string.duplicate_sms_title);
        builder.setMessage(context.getString(R.string.duplicate_sms_text, app));
        builder.setPositiveButton(R.string.got_it, null);
        // Not cancelable, so only the button closes it; its null listener just dismisses.
        builder.setCancelable(false);
        builder.show();
    }
}
