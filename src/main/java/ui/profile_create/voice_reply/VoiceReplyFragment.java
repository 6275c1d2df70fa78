/*
 * Asks whether a new profile should use voice replies, and gates the yes choice on purchase access
 * and the record-audio permission. onResume sets up the upgrade link and enables the yes button
 * only when PurchaseManager reports some access. A yes click then requests the record-audio
 * permission. On a grant, either a Bluetooth dialog is shown or true goes to the
 * OnVoiceReplySelectedListener. A no click reports false at once. Views are looked up through a
 * per-fragment cache keyed by resource id, which is cleared when the view is destroyed.
 */
package ui.profile_create.voice_reply;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.databinding.ResourceIds;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.fendetix.radicallyreusable.base.mvp.core.BaseMvpFragment;

import data.SpeechSettings;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import managers.PermissionChecker;
import managers.PurchaseManager;

import robj.readit.tomefree.R;

import ui.purchase.PurchaseFragment;

import utils.StringProvider;
import utils.UiHelper;

/**
 * Lets the user choose whether a new profile uses voice replies.
 *
 */
public final class VoiceReplyFragment extends BaseMvpFragment implements View.OnClickListener {

    /**
     * This and the next two collaborators are taken from the Koin root scope in the constructor
     * and never reassigned.
     */
    private final PermissionChecker permissionManager;

    private final PurchaseManager purchaseManager;

    private final StringProvider stringProvider;

    /**
     * Set by the host screen; while it is null, yes and no choices go nowhere.
     */
    private OnVoiceReplySelectedListener voiceReplyListener;

    public interface OnVoiceReplySelectedListener {
        void onVoiceReplySelected(boolean emitVoiceReply);
    }

    public final void setVoiceReplyListener(OnVoiceReplySelectedListener voiceReplySelectedListener1) {
        // Throws on null, so the listener can't be cleared through this setter.
        Intrinsics.checkParameterIsNotNull(voiceReplySelectedListener1, "onVoiceReplySelectedListener");
        voiceReplyListener = voiceReplySelectedListener1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_voice_reply;
    }

    @Override
    public MvpPresenter createPresenter() {
        return createVoiceReplyPresenter();
    }

    public VoiceReplyPresenter createVoiceReplyPresenter() {
        return new VoiceReplyPresenter();
    }

    /**
     * Returns the view with the given id and calls findViewById only on a cache miss. For example,
     * the first call for btn_voice_reply_yes finds the Button and stores it, and later calls
     * return that Button until clearViewCache runs. Returns null when the fragment has no view. A
     * null found by findViewById is stored but counts as a miss again next time.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Called from onDestroyView so the cache can't hand back views from an old layout after the
     * view is recreated.
     */
    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; a null view or any other id does nothing.
        Integer num;
        if (view != null) {
            num = Integer.valueOf(view.getId());
        } else {
            num = null;
        }
        // Yes, upgrade and no are checked in that order; only the yes branch lives in the trailing
        // else-if below.
        if (num == null || num.intValue() != R.id.btn_voice_reply_yes) {
            if (num == null || num.intValue() != R.id.voice_reply_upgrade) {
                if (num != null && num.intValue() == R.id.btn_voice_reply_no) {
                    // No: reports false straight away, with no access or permission check.
                    OnVoiceReplySelectedListener onVoiceReplySelectedListener = voiceReplyListener;
                    if (onVoiceReplySelectedListener != null) {
                        onVoiceReplySelectedListener.onVoiceReplySelected(false);
                        return;
                    }
                    return;
                }
                return;
            }
            // Upgrade link: opens the purchase dialog on the child fragment manager, with a
            // dismiss callback that does nothing.
            PurchaseFragment.PurchaseDialogLauncher purchaseDialogLauncher = PurchaseFragment.launcher;
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
            purchaseDialogLauncher.show(childFragmentManager, (PurchaseFragment.DismissListener) new PurchaseFragment.DismissListener() {
                @Override
                public void onDismissed() {
                }
            });
        } else if (purchaseManager.hasAnyAccess()) {
            // With access, yes asks for the record-audio permission instead of reporting at once.
            // Without access the click does nothing, and onResume also disables the button in that
            // case.
            requestVoicePermission();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        // Only request code 102 is handled here; any other code goes to the base class.
        if (requestCode != 102) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (permissionManager.isGrantResultOk(grantResults)) {
            // On a grant, the yes click is replayed through onClick, which checks access again and
            // asks PermissionChecker for the permission once more. If the view is gone,
            // findCachedView returns null and onClick does nothing.
            onClick((Button) findCachedView(ResourceIds.Ids.btn_voice_reply_yes));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(tag, "On resume called..");
        // Access is read once per resume. The same value decides the upgrade link's state and
        // whether yes is enabled, so the screen is rebuilt from PurchaseManager each time the
        // fragment resumes.
        boolean hasAnyAccess = purchaseManager.hasAnyAccess();
        if (hasAnyAccess) {
            // With some access but not pro access, the description is refilled with the trial-day
            // count from PurchaseManager.
            if (!purchaseManager.hasProAccess()) {
                TextView textView = (TextView) findCachedView(ResourceIds.Ids.voice_reply_desc);
                Intrinsics.checkExpressionValueIsNotNull(textView, "voice_reply_desc");
                textView.setText((CharSequence) this.stringProvider.getFormattedString(R.string.create_voice_reply_desc, Integer.valueOf(this.purchaseManager.getTrialDays())));
            }
            ((TextView) findCachedView(ResourceIds.Ids.voice_reply_upgrade)).setOnClickListener((View.OnClickListener) null);
            // With access, the upgrade link loses its click listener and is set to GONE.
            TextView textView2 = (TextView) findCachedView(ResourceIds.Ids.voice_reply_upgrade);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "voice_reply_upgrade");
            textView2.setVisibility(8);
        } else {
            ((TextView) findCachedView(ResourceIds.Ids.voice_reply_upgrade)).setOnClickListener((View.OnClickListener) this);
            // Without access, the upgrade link gets this fragment as its click listener, shows the
            // expired text with the trial-day count, and is set to VISIBLE.
            TextView textView3 = (TextView) findCachedView(ResourceIds.Ids.voice_reply_upgrade);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "voice_reply_upgrade");
            textView3.setText((CharSequence) this.stringProvider.getFormattedString(R.string.create_voice_reply_desc_expired, Integer.valueOf(this.purchaseManager.getTrialDays())));
            TextView textView4 = (TextView) findCachedView(ResourceIds.Ids.voice_reply_upgrade);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "voice_reply_upgrade");
            textView4.setVisibility(0);
        }
        Button button = (Button) findCachedView(ResourceIds.Ids.btn_voice_reply_yes);
        Intrinsics.checkExpressionValueIsNotNull(button, "btn_voice_reply_yes");
        // The yes button is enabled only with access, matching the check in onClick.
        button.setEnabled(hasAnyAccess);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Only yes and no are wired here. The upgrade link's listener is set or cleared in
        // onResume, which runs after this.
        bindButtons();
    }

    private final void bindButtons() {
        Button button = (Button) findCachedView(ResourceIds.Ids.btn_voice_reply_yes);
        View.OnClickListener onClickListener = this;
        button.setOnClickListener(onClickListener);
        ((Button) findCachedView(ResourceIds.Ids.btn_voice_reply_no)).setOnClickListener(onClickListener);
    }

    private final void requestVoicePermission() {
        // The listener below decides what follows the permission check: report or dialog on a
        // grant, rationale on a denial.
        this.permissionManager.verifyRecordAudio((PermissionChecker.PermissionListener) new PermissionChecker.PermissionListener() {
            @Override
            public void onGranted() {
                SpeechSettings.SpeechSettingsStore speechSettingsStore = SpeechSettings.store;
                FragmentActivity activity = VoiceReplyFragment.this.getActivity();
                // getActivity() is null when the fragment is detached; then this throws a
                // NullPointerException.
                if (activity == null) {
                    Intrinsics.throwNpe();
                }
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                // If the store says the Bluetooth popup hasn't been shown, the dialog is shown and
                // no choice is reported from this call.
                if (!speechSettingsStore.isVoiceBtPopupShown((Context) activity)) {
                    UiHelper.showVoiceReplyBluetoothDialog((Context) VoiceReplyFragment.this.getActivity());
                    return;
                }
                // Once the popup has been shown, yes is reported as true if a listener is set.
                OnVoiceReplySelectedListener listener = VoiceReplyFragment.this.voiceReplyListener;
                if (listener != null) {
                    listener.onVoiceReplySelected(true);
                }
            }

            @Override
            public void onDenied(String permission, int requestCode, int rationaleRes) {
                Intrinsics.checkParameterIsNotNull(permission, "permission");
                // A denial shows the rationale against this fragment, using the request code and
                // text resource passed in by PermissionChecker.
                VoiceReplyFragment.this.permissionManager.showRationale((Fragment) VoiceReplyFragment.this, permission, requestCode, rationaleRes);
            }
        });
    }

    public VoiceReplyFragment() {
        org.koin.core.qualifier.Qualifier qualifier = null;
        Function0 parameters = null;
        // Each dependency is fetched with no qualifier and no parameters, at construction time,
        // before the fragment is attached.
        this.permissionManager = (PermissionChecker) org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PermissionChecker.class), qualifier, parameters);
        this.purchaseManager = (PurchaseManager) org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PurchaseManager.class), qualifier, parameters);
        this.stringProvider = (StringProvider) org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StringProvider.class), qualifier, parameters);
    }

    /**
     * Maps a view id to its found view; created on the first lookup.
     */
    private HashMap viewCache;
}
