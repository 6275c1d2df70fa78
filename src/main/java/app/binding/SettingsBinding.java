/*
 * Finds the edit screen's views through an id-to-slot table and hands them to SettingsBaseBinding.
 * Eight check boxes get listeners that copy their state into the current profile. executeBindings
 * copies the profile's flags, repeat count and delay into the boxes and spinners. setProfile and
 * setVoiceReplyAvailable store their value and bind at once. Until a profile is set, the
 * write-back listeners do nothing and only the voice reply box's enabled state is applied.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import android.widget.CompoundButton;

import models.Profile;

import robj.readit.tomefree.R;

/**
 * Shows a profile in the edit screen's views and writes the plain switches back into it.
 */
public class SettingsBinding extends SettingsBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each layout id maps to its slot in the bindings array. Slot 0 is the root, so these 22
        // entries plus the root make the 23 slots requested below. A layout change must keep these
        // slots in line with the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.scrGeneral, 2);
        sViewsWithIds.put(R.id.cbEnabled, 3);
        sViewsWithIds.put(R.id.cbTranslate, 4);
        sViewsWithIds.put(R.id.cbSpeakerFix, 5);
        sViewsWithIds.put(R.id.cbBtSco, 6);
        sViewsWithIds.put(R.id.cbIgnoreDND, 7);
        sViewsWithIds.put(R.id.cbPrivacy, 8);
        sViewsWithIds.put(R.id.cbAskToRead, 9);
        sViewsWithIds.put(R.id.cbAskToReadAlways, 10);
        sViewsWithIds.put(R.id.cbAskToReadPrivacy, 11);
        sViewsWithIds.put(R.id.cbCancelButton, 12);
        sViewsWithIds.put(R.id.cbScreenOnButton, 13);
        sViewsWithIds.put(R.id.cbHideIcon, 14);
        sViewsWithIds.put(R.id.cbVoiceReply, 15);
        sViewsWithIds.put(R.id.tellMeMore, 16);
        sViewsWithIds.put(R.id.cbBluetoothVoiceReplyFix, 17);
        sViewsWithIds.put(R.id.bluetoothVoiceReplyFixLabel, 18);
        sViewsWithIds.put(R.id.sp_repeat_announcement, 19);
        sViewsWithIds.put(R.id.sp_delay_announcement, 20);
        sViewsWithIds.put(R.id.testProfileBtn, 21);
        sViewsWithIds.put(R.id.progress, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public SettingsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match SettingsBaseBinding's constructor. For example, slot 3
        // (cbEnabled) is passed as a SwitchCompat, so the layout view with that id must be one.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[22]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.Spinner) bindings[20]
            , (android.widget.Spinner) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Button) bindings[21]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // The boxes the fragment doesn't handle itself write straight back into the profile.
        bindBack(cbTranslate, (v, on) -> mProfile.setTranslate(on));
        // The lambdas read mProfile when a box changes, not when registered, so they follow later
        // setProfile calls. setChecked in executeBindings fires them for any box whose state
        // changes, so binding a profile writes the values just read back into that profile.
        bindBack(cbHideIcon, (v, on) -> mProfile.setHideIcon(on));
        bindBack(cbBtSco, (v, on) -> mProfile.setBluetoothSco(on));
        bindBack(cbIgnoreDND, (v, on) -> mProfile.setIgnoreDnd(on));
        bindBack(cbPrivacy, (v, on) -> mProfile.setPrivacyMode(on));
        bindBack(cbCancelButton, (v, on) -> mProfile.setCancelButton(on));
        bindBack(cbScreenOnButton, (v, on) -> mProfile.setIgnoreWhenScreenOn(on));
        bindBack(cbVoiceReply, (v, on) -> mProfile.setVoiceReply(on));
        // Schedules the first pass. With no profile yet, that pass only sets cbVoiceReply's
        // enabled state.
        invalidateAll();
    }

    /**
     * Null until setProfile is called. Both the write-back guard and the early return in
     * executeBindings depend on it.
     */
    private Profile mProfile;
    /**
     * Starts false, so the first pass disables cbVoiceReply until setVoiceReplyAvailable(true) is
     * called.
     */
    private boolean mVoiceReplyAvailable;

    /**
     * Wraps a writer so that toggles made before a profile exists, or after it is set back to
     * null, are ignored.
     */
    private void bindBack(CompoundButton box, CompoundButton.OnCheckedChangeListener write) {
        box.setOnCheckedChangeListener((v, on) -> {
            if (mProfile != null) write.onCheckedChanged(v, on);
        });
    }

    @Override
    public void setProfile(@Nullable Profile profile) {
        mProfile = profile;
        invalidateAll();
        executePendingBindings();
    }

    @Override
    public void setVoiceReplyAvailable(boolean voiceReplyAvailable) {
        mVoiceReplyAvailable = voiceReplyAvailable;
        invalidateAll();
        executePendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because executeBindings never tests the flags and rebinds
                // everything on each pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        // The flags are cleared but not inspected, so every pass sets all views, whatever
        // triggered it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Applied before the null check, so voice reply availability shows even with no profile.
        cbVoiceReply.setEnabled(mVoiceReplyAvailable);
        Profile profile = mProfile;
        // Without a profile, the boxes and spinners keep whatever state they had.
        if (profile == null) return;
        // cbEnabled, cbBluetoothVoiceReplyFix, the three ask-to-read boxes and both spinners are
        // only filled here. This class writes none of them back to the profile.
        cbEnabled.setChecked(profile.isEnabled());
        cbTranslate.setChecked(profile.isTranslate());
        cbHideIcon.setChecked(profile.isHideIcon());
        cbBtSco.setChecked(profile.isBluetoothSco());
        cbIgnoreDND.setChecked(profile.isIgnoreDnd());
        cbPrivacy.setChecked(profile.isPrivacyMode());
        cbCancelButton.setChecked(profile.isCancelButton());
        cbScreenOnButton.setChecked(profile.getIgnoreWhenScreenOn());
        cbVoiceReply.setChecked(profile.isVoiceReply());
        cbBluetoothVoiceReplyFix.setChecked(profile.getBluetoothVoiceReplyFix());
        cbAskToRead.setChecked(profile.isAskToReadEnabled());
        cbAskToReadAlways.setChecked(profile.isAskToReadAlways());
        cbAskToReadPrivacy.setChecked(profile.isAskToReadPrivacy());
        // The repeat count and the delay are used directly as spinner positions, so each value
        // selects the entry at that position.
        spRepeatAnnouncement.setSelection(profile.getRepeatCount());
        spDelayAnnouncement.setSelection(profile.getDelay());
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
