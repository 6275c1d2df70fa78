/*
 * Shows one stored profile for editing and passes user actions to a ProfilePresenter, which owns
 * the Profile being edited. onViewCreated binds the views and asks the presenter to load the
 * profile named by the "id" argument. The presenter answers through the ProfileView callbacks such
 * as showProfile and showErrorAndFinish. Checkbox clicks and spinner selections either write into
 * presenter.getProfile() or start a runtime permission request, whose outcome
 * onRequestPermissionsResult handles by its request code. The menu saves or deletes, and a back
 * press is intercepted while the presenter reports unsaved changes.
 */
package ui.devices;

import android.Manifest.permission;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.fendetix.radicallyreusable.base.mvp.core.BaseMvpFragment;
import com.fendetix.radicallyreusable.base.utils.PermissionHelper;
import com.fendetix.radicallyreusable.base.utils.VersionUtils;

import data.Preferences;
import data.UserFlags;

import models.ActiveProfileHolder;
import models.AskToReadMode;
import models.Profile;
import models.TestReadable;

import robj.readit.tomefree.R;
import robj.readit.tomefree.databinding.FragmentProfileBinding;

import ui.devices.voice_reply.VoiceReplyInfoActivity;

import utils.PermissionUtils;
import utils.SpeechPlayer;
import utils.VoiceReplyHelper;
import utils.VoiceReplyUtils;

/**
 * Fragment for viewing and editing a profile
 **/
public class ProfileFragment extends BaseMvpFragment implements View.OnClickListener,
		AdapterView.OnItemSelectedListener, ProfileView {

	/**
	 * Parallel to delayValuesSeconds: entry i is the same delay in milliseconds, e.g. index 3 is
	 * shown as 1.5 in the spinner and is 1500 here. onItemSelected stores the spinner position
	 * rather than a duration, so an index read back from the profile converts to milliseconds
	 * through this array.
	 */
	public final static int[] delayValuesMs = {0, 500, 1000, 1500, 2000, 2500, 3000, 3500, 4000, 4500, 5000};
	/**
	 * Labels for the delay spinner. They must keep the same length and order as delayValuesMs, or
	 * a stored index would map to a different delay than the one the user picked.
	 */
	private final static Float[] delayValuesSeconds = {0f, 0.5f, 1f, 1.5f, 2f, 2.5f, 3f, 3.5f, 4f, 4.5f, 5f};

    /**
     * Data-binding view over the same layout that ButterKnife binds. It is set in onViewCreated
     * and read by showProfile and onResume, so neither can run before the view exists.
     */
    private FragmentProfileBinding binding;
	//Views
	@BindView(R.id.test_device_profile) Button testProfile;
	@BindView(R.id.cbEnabled) SwitchCompat cbEnabled;
	@BindView(R.id.cbLowerVolume) CheckBox cbLowerVolume;
	@BindView(R.id.cbTranslate) CheckBox cbTranslate;
	@BindView(R.id.cbHideIcon) CheckBox cbHideIcon;
	@BindView(R.id.cbMusicStream) CheckBox cbMusicStream;
	@BindView(R.id.cbRingtoneStream) CheckBox cbRingtoneStream;
	@BindView(R.id.cbSpeakerFix) CheckBox cbSpeakerFix;
	@BindView(R.id.cbBtSco) CheckBox cbBtSco;
	@BindView(R.id.cbPrivacy) CheckBox cbPrivacy;
	@BindView(R.id.cbAskToRead) CheckBox cbAskToRead;
	@BindView(R.id.cbAskToReadAlways) CheckBox cbAskToReadAlways;
	@BindView(R.id.cbAskToReadPrivacy) CheckBox cbAskToReadPrivacy;
	@BindView(R.id.cbPriority) CheckBox cbPriority;
	@BindView(R.id.cbCancelButton) CheckBox cbCancelButton;
	@BindView(R.id.cbScreenOnButton) CheckBox cbScreenOnButton;
	@BindView(R.id.cbVoiceReply) CheckBox cbVoiceReply;
	@BindView(R.id.cbBluetoothVoiceReplyFix) CheckBox cbBluetoothVoiceReplyFix;
	@BindView(R.id.voiceReplyMore) TextView tellMeMore;
	@BindView(R.id.bluetoothVoiceReplyFixLabel) TextView bluetoothVoiceReplyFixLabel;
	@BindView(R.id.sp_repeat_announcement) Spinner repeat_announcements;
	@BindView(R.id.sp_delay_announcement) Spinner delay_announcements;

	/**
	 * Shared factory that holds no state; each newInstance call returns a new fragment.
	 */
	public static final Factory factory = new Factory();

	/**
	 * Builds the fragment with the activity's extras (the profile "id") as its arguments.
	 */
	public static class Factory {
		/**
		 * The Bundle should carry the profile "id" string. Without it, onViewCreated shows an
		 * error and finishes the activity.
		 */
		public ProfileFragment newInstance(Bundle arguments) {
			ProfileFragment fragment = new ProfileFragment();
			fragment.setArguments(arguments);
			return fragment;
		}
	}

	/**
	 * Called by the hosting activity. It returns true when the press was consumed, for example by
	 * the unsaved-changes dialog.
	 */
	public boolean handleBackPressed() {
		return onBackPressed();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_profile;
	}

	@Override
	public MvpPresenter createPresenter() {
		return createProfilePresenter();
	}
	
	/**
	 * Every getPresenter() cast to ProfilePresenter in this class relies on createPresenter
	 * returning this type.
	 */
	public ProfilePresenter createProfilePresenter() {
		return new ProfilePresenter();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// ButterKnife must bind before setupClickListeners, which dereferences the bound fields.
		ButterKnife.bind(this, view);

		setupClickListeners();
		binding = DataBindingUtil.bind(view);

		//Get the ID of the profile we are looking at
		if (getArguments() != null && getArguments().containsKey("id")) {
			((ProfilePresenter) getPresenter()).loadProfile(getArguments().getString("id"));
		}
		else {
			// With no id there is no profile to edit, so the screen closes instead of showing
			// empty controls.
			showErrorAndFinish(R.string.error_profile_not_found);
		}

		// Adapters are set here, but the item-selected listeners are attached only in showProfile,
		// so spinner events reach getProfile() only after a profile has been shown.
		setupRepeatSpinner();
		setupDelaySpinner();

		setHasOptionsMenu(true);
	}

	private void setupClickListeners() {
		cbEnabled.setOnClickListener(this);
		testProfile.setOnClickListener(this);
		cbRingtoneStream.setOnClickListener(this);
		cbLowerVolume.setOnClickListener(this);
		cbTranslate.setOnClickListener(this);
		cbMusicStream.setOnClickListener(this);
		cbHideIcon.setOnClickListener(this);
        cbSpeakerFix.setOnClickListener(this);
        cbBtSco.setOnClickListener(this);
		cbPrivacy.setOnClickListener(this);
		cbAskToRead.setOnClickListener(this);
		cbAskToReadAlways.setOnClickListener(this);
		cbAskToReadPrivacy.setOnClickListener(this);
		cbCancelButton.setOnClickListener(this);
		cbScreenOnButton.setOnClickListener(this);
		cbVoiceReply.setOnClickListener(this);
		cbBluetoothVoiceReplyFix.setOnClickListener(this);
		tellMeMore.setOnClickListener(this);
		bluetoothVoiceReplyFixLabel.setOnClickListener(this);

		// Before Lollipop the priority option stays hidden and gets no listener, so its onClick
		// case can fire only on Lollipop and later.
		if (VersionUtils.isLollipopOrAbove()) {
			cbPriority.setVisibility(View.VISIBLE);
			cbPriority.setOnClickListener(this);
			if (VersionUtils.isAtLeastMarshmallow()) {
				cbPriority.setText(R.string.profile_priority_marshmallow);
			}
		}
	}

	/**
	 * Called by the presenter once the profile is loaded; the binding fills the controls from the
	 * profile.
	 */
	@Override
	public void showProfile(Profile profile) {
        //Populate profile data
        binding.setProfile(profile);

		//Get notified when items are selected
		repeat_announcements.setOnItemSelectedListener(this);
		delay_announcements.setOnItemSelectedListener(this);
	}

	@Override
	public void returnIdAndFinish(String id) {
		// The result is set before finish so the caller receives RESULT_OK with the profile id.
		setResultId(id);
		getActivity().finish();
	}

	@Override
	public void setResultId(String id) {
		Intent data = new Intent();
		data.putExtra("id", id);
		getActivity().setResult(Activity.RESULT_OK, data);
	}

	@Override
	public void showErrorAndFinish(int messageRes) {
		showMessage(messageRes);
		getActivity().finish();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.profile_menu, menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Both handled items return true to stop further menu dispatch; any other item goes to the
		// superclass.
		switch (item.getItemId()) {
			case R.id.action_delete:
				showDeleteDialog();
				return true;
			case R.id.action_save:
				((ProfilePresenter) getPresenter()).saveProfile();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onBackPressed() {
		//if changes have been made, prompt user to confirm back press
		if (((ProfilePresenter) getPresenter()).hasUnsavedChanges()) {
			// Returning true swallows the back press. The dialog then either saves through the
			// presenter or finishes the activity directly, dropping the edits.
			showUnsavedChangesDialog();
			return true;
		}

		return super.onBackPressed();
	}

	private void showUnsavedChangesDialog() {
		new AlertDialog.Builder(getActivity())
		.setTitle(R.string.dialog_save_profile)
		.setMessage(R.string.dialog_unsaved_changes_msg)
		.setPositiveButton(R.string.save_changes, this::onSaveConfirmed)
		.setNegativeButton(R.string.discard, this::onDiscardConfirmed)
		.show();
	}

	private void onSaveConfirmed(DialogInterface dialog, int which) {
		((ProfilePresenter) getPresenter()).saveChanges();
	}

	private void onDiscardConfirmed(DialogInterface dialog, int which) {
		getActivity().finish();
	}

	private void setupRepeatSpinner() {
		/* Populate spinner with values */
		Integer[] values = {0, 1, 2, 3, 4, 5};
		@SuppressWarnings("unchecked")
		ArrayAdapter<Integer> timesAdapter = new ArrayAdapter<Integer>(getActivity(), android.R.layout.simple_spinner_item, values);
		
		// Each value equals its position, 0 to 5, so onItemSelected passes the position straight
		// to setRepeatCount.
		repeat_announcements.setAdapter(timesAdapter);
	}
	
	
	private void setupDelaySpinner() {
		@SuppressWarnings("unchecked")
		ArrayAdapter<Float> delayAdapter = new ArrayAdapter<Float>(getActivity(), android.R.layout.simple_spinner_item, delayValuesSeconds);
		
		delay_announcements.setAdapter(delayAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();
        binding.setVoiceReplyAvailable(VoiceReplyUtils.isVoiceReplyAvailable(getActivity()));


		/* Refresh Voice Reply checkbox label */
		if (VoiceReplyUtils.isVoiceReplyUnlocked(getActivity())) {
			cbVoiceReply.setText(R.string.label_voice_reply);
		}
		else if (VoiceReplyUtils.isTrialActive(getActivity())) {
			cbVoiceReply.setText(R.string.label_voice_reply_trial);
		}
		else {
			cbVoiceReply.setText(R.string.label_voice_reply_upgrade);
		}
	}

	@Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
    	// Guards against a null parent before its id is read.
    	if (parent == null) return;
    	
    	//Get the selected index of the appropriate Spinner
        switch (parent.getId()) {
			// The position is stored, not the seconds value; delayValuesMs maps that index to
			// milliseconds.
			case R.id.sp_delay_announcement:
				((ProfilePresenter) getPresenter()).getProfile().setDelay(pos);
				break;
			case R.id.sp_repeat_announcement:
				((ProfilePresenter) getPresenter()).getProfile().setRepeatCount(pos);
				break;
			default:
				break;
        }
    }
    
	@Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.bluetoothVoiceReplyFixLabel:
				showBluetoothFixDialog();
				break;

			// Checking the box needs RECORD_AUDIO. Without it, a request with code 224 starts and
			// onRequestPermissionsResult sets the mode later. Unchecking always sets ATR_NEVER.
			case R.id.cbAskToRead:
				if (cbAskToRead.isChecked()) {
					if (!PermissionUtils.hasPermission(getActivity(), permission.RECORD_AUDIO)) {
						PermissionUtils.requestPermission(this, permission.RECORD_AUDIO, 224, R.string.ask_read_permission);
					}
					else {
						maybeShowAskToReadNotice();
						((ProfilePresenter) getPresenter()).getProfile().setAskToRead(AskToReadMode.ATR_ALWAYS);
					}
				}
				else {
					((ProfilePresenter) getPresenter()).getProfile().setAskToRead(AskToReadMode.ATR_NEVER);
				}

				break;

			case R.id.cbAskToReadAlways:
				((ProfilePresenter) getPresenter()).getProfile().setAskToRead(AskToReadMode.ATR_ALWAYS);
				break;

			case R.id.cbAskToReadPrivacy:
				((ProfilePresenter) getPresenter()).getProfile().setAskToRead(AskToReadMode.ATR_PRIVACY);
				break;

			case R.id.cbVoiceReply:
				// Nothing happens while Voice Reply is unavailable. When the box is checked,
				// permissions are requested one at a time: RECORD_AUDIO (225) first, then SEND_SMS
				// (226) only if SMS replies are on in Preferences. Setup is prompted only once
				// every needed permission is held.
				if (VoiceReplyUtils.isVoiceReplyAvailable(getActivity())) {

					// After this block, the Bluetooth fix box shows the stored fix value only
					// while Voice Reply is checked. The stored value itself is not changed here.
					if (cbVoiceReply.isChecked()) {
						if (!PermissionUtils.hasPermission(getActivity(), permission.RECORD_AUDIO)) {
							PermissionUtils.requestPermission(this, permission.RECORD_AUDIO, 225, R.string.voice_reply_permission);
						}
						else if ((Boolean) Preferences.smsReplies().get() && !PermissionHelper.hasPermission(getActivity(), permission.SEND_SMS)) {
							PermissionUtils.requestPermission(this, permission.SEND_SMS, 226, R.string.request_send_sms_permission);
						}
						else {
							promptVoiceReplySetup();
						}
					}

					//If Voice Reply gets turned off, uncheck the Bluetooth fix option
					cbBluetoothVoiceReplyFix.setChecked(((ProfilePresenter) getPresenter()).getProfile().getBluetoothVoiceReplyFix() && cbVoiceReply.isChecked());

				}
				break;

			case R.id.cbBluetoothVoiceReplyFix:
				// The fix flag is written only while the Voice Reply checkbox is enabled. Turning
				// the fix on also shows the experimental warning.
				if (cbVoiceReply.isEnabled()) {
					((ProfilePresenter) getPresenter()).getProfile().setBluetoothVoiceReplyFix(cbBluetoothVoiceReplyFix.isChecked());

					if (cbBluetoothVoiceReplyFix.isChecked()) {
						showBluetoothFixDialog();
					}
				}
				break;
			// toggleEnabled runs first, so isEnabled below reads the new state. The phone-state
			// permission (227) is therefore requested only when switching the profile on.
			case R.id.cbEnabled:
				((ProfilePresenter) getPresenter()).toggleEnabled();

				/* Request phone state permission when needed */
				if (((ProfilePresenter) getPresenter()).getProfile().isEnabled() && !PermissionUtils.hasPermission(getActivity(), permission.READ_PHONE_STATE)) {
					PermissionUtils.requestPermission(this, permission.READ_PHONE_STATE, 227, R.string.request_phone_permission);
				}
				break;

			case R.id.test_device_profile:
				sendTestMessage();
				break;

			case R.id.voiceReplyMore:
				Intent intent = new Intent(getActivity(), VoiceReplyInfoActivity.class);
				startActivity(intent);
				break;

			// The active profile is refreshed only when it equals the one being edited. Pending
			// notifications are cleared in either case.
			case R.id.cbPriority:

				/* If this profile is the active one, refresh it */
				if (ActiveProfileHolder.getInstance().getActiveProfile() != null &&
						ActiveProfileHolder.getInstance().getActiveProfile().equals(((ProfilePresenter) getPresenter()).getProfile())) {
					ActiveProfileHolder.getInstance().refresh();
				}

				VoiceReplyHelper.clearNotifications();

				break;

			case R.id.cbPrivacy:
				/* If this profile is the active one, refresh it */
				if (ActiveProfileHolder.getInstance().getActiveProfile() != null &&
						ActiveProfileHolder.getInstance().getActiveProfile().equals(((ProfilePresenter) getPresenter()).getProfile())) {

					ActiveProfileHolder.getInstance().refresh();
				}

				break;

			// Unlike priority and privacy, this refreshes the active profile whichever profile is
			// being edited.
			case R.id.cbHideIcon:
				/* Refresh after the icon setting changed */
				ActiveProfileHolder.getInstance().refresh();
				break;
		}
	}

	private void showDeleteDialog() {
		new AlertDialog.Builder(getActivity())
		.setTitle(R.string.dialog_delete_profile)
		.setMessage(R.string.dialog_delete_profile_text)
		.setNegativeButton(R.string.cancel, null)
		.setPositiveButton(R.string.delete_device_profile, this::onDeleteConfirmed)
		.setCancelable(false)
		.show();
	}

	private void onDeleteConfirmed(DialogInterface dialog, int which) {
		((ProfilePresenter) getPresenter()).deleteProfile();
	}

	/**
	 * Send a test message to this device
	 */
	private void sendTestMessage() {
		/* If this profile is the active one, play a test message */
		if (ActiveProfileHolder.getInstance().hasActiveProfile() &&
				ActiveProfileHolder.getInstance().getActiveProfile().equals(((ProfilePresenter) getPresenter()).getProfile())) {

			//Append the last 3 digits of the current time, separated by spaces
			String systemTime = Long.toString(System.currentTimeMillis());
			// Example: a time ending in 123 gives "123". The regex adds a space after every
			// character except the last, giving "1 2 3", which is appended to the test text with
			// no separator.
			String lastThreeDigits = systemTime.substring(systemTime.length() - 3);
			lastThreeDigits = lastThreeDigits.replaceAll(".(?!$)", "$0 ");

			TestReadable testMsg = new TestReadable(getString(R.string.test_msg) +
					lastThreeDigits, "Read It To Me ");

			SpeechPlayer.play(testMsg);
		}

		else {
			// When the edited profile is not the active one, a test notification is sent instead
			// of speaking directly.
			VoiceReplyHelper.sendTestNotification(getActivity());
		}
	}

	private void showBluetoothFixDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		alert.setTitle(R.string.experimental);
		alert.setMessage(R.string.experimental_bluetooth_fix_dialog_text);
		alert.setPositiveButton(R.string.i_understand, null);
		alert.setCancelable(false);
		alert.show();
	}

	/**
	 * Help the user finish setting up Voice Reply if any of its notices haven't been shown yet.
	 */
	private void promptVoiceReplySetup() {
		// && binds tighter than ||, so setup shows only if the box is checked and at least one of
		// the accessibility, Ask To Read or Voice Reply notices has not been shown yet.
		if (cbVoiceReply.isChecked()
				&& (VoiceReplyHelper.isAccessibilityAvailable(getActivity()) && !UserFlags.isAccessibilityNoticeShown(getActivity())
					|| ((ProfilePresenter) getPresenter()).getProfile().isAskToReadEnabled() && !UserFlags.isAskToReadNoticeShown(getActivity())
					|| !UserFlags.isVoiceReplyNoticeShown(getActivity()))
				&& getActivity() != null
				&& ((ProfilePresenter) getPresenter()).getProfile() != null) {
			VoiceReplyHelper.showVoiceReplySetup(getActivity(), ((ProfilePresenter) getPresenter()).getProfile().isAskToReadEnabled());
		}
	}

	/**
	 * Show the "Ask To Read" notice if it hasn't been shown yet
	 */
	private void maybeShowAskToReadNotice() {
		// Returns early while detached or before the profile has loaded.
		if (getActivity() == null || ((ProfilePresenter) getPresenter()).getProfile() == null) {
			return;
		}

		// The notice shows only if one of the two features is checked, the profile's Ask To Read
		// mode is enabled, and the notice has not been shown.
		if ((cbVoiceReply.isChecked() || cbAskToRead.isChecked()) &&
			((ProfilePresenter) getPresenter()).getProfile().isAskToReadEnabled() &&
			!UserFlags.isAskToReadNoticeShown(getActivity())) {

			VoiceReplyHelper.showAskToReadNotice(getActivity());
		}
	}


	/**
	 * After the user has granted us RECORD_AUDIO permission, help them enable voice
	 * reply. Otherwise, set CB to off because they have denied this permission
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		// Codes match the requests made in onClick: 224 for Ask To Read, 225 and 226 for Voice
		// Reply, 227 for phone state.
		switch (requestCode) {
			// Only a non-empty result whose first entry is not granted counts as a denial; an
			// empty result array takes the granted branch.
			case 224: {
				//If permission was revoked
				if (grantResults.length > 0 &&
						grantResults[0] != PackageManager.PERMISSION_GRANTED) {

					((ProfilePresenter) getPresenter()).getProfile().setAskToRead(AskToReadMode.ATR_NEVER);
					cbAskToRead.setChecked(false);
					cbAskToReadAlways.setChecked(false);
					cbAskToReadPrivacy.setChecked(false);
				} //If permission was granted
				else {
					cbAskToReadAlways.setChecked(true);
					cbAskToReadPrivacy.setChecked(false);

					//Maybe show Ask To Read Notice
					maybeShowAskToReadNotice();
					((ProfilePresenter) getPresenter()).getProfile().setAskToRead(AskToReadMode.ATR_ALWAYS);
				}

				// The Always and Privacy options stay usable only while the main Ask To Read box
				// is checked.
				cbAskToReadAlways.setEnabled(cbAskToRead.isChecked());
				cbAskToReadPrivacy.setEnabled(cbAskToRead.isChecked());

			}
			break;

			// A denial of either Voice Reply permission turns off Voice Reply and its Bluetooth
			// fix. A grant runs promptVoiceReplySetup, which does not request the other permission
			// itself.
			case 225:
			case 226: {

				//If permission was revoked
				if (grantResults.length > 0 &&
						grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					((ProfilePresenter) getPresenter()).getProfile().setVoiceReply(false);
					cbVoiceReply.setChecked(false);
					cbBluetoothVoiceReplyFix.setChecked(false);
				} //If permission was granted
				else {
					promptVoiceReplySetup();
				}

			}
			break;
			
			// The phone-state result is not acted on; the profile stays enabled either way.
			case 227:
				break;
		}
	}
}
