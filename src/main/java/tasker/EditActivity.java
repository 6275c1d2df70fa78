/*
 * Plugin edit screen that lists the saved profiles flagged as Tasker, followed by a final row for
 * adding a new one. Picking a profile returns a result intent whose bundle holds the profile id
 * and the state of the enable switch, plus a readable blurb. Picking the last row opens a name
 * dialog instead. The new profile is saved on the IO scheduler, and on success it is returned in
 * the same way.
 */
package tasker;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import data.AppDataManager;

import models.Profile;
import models.Trigger;

import org.koin.java.KoinJavaComponent;

import robj.readit.tomefree.R;

import ui.base.dialog.BaseDialogActivity;
import ui.base.dialog.SelectableArrayAdapter;

import utils.SchedulerProvider;

public class EditActivity extends BaseDialogActivity<Profile>
{
	@BindView(R.id.swAction)
	SwitchCompat enabled;

	private AppDataManager dataManager = KoinJavaComponent.get(AppDataManager.class);

	/**
	 * A blank or whitespace-only name sets an error on the field and leaves the dialog open.
	 * Otherwise the id is the name with a "tasker:" prefix, so "Car" gets the id "tasker:Car".
	 */
	private void saveProfile(EditText editText, DialogInterface dialog, int w)
	{
		String name = editText.getText().toString().trim();

		if (TextUtils.isEmpty(name))
		{
			editText.setError("");
		}

		else
		{
			dialog.dismiss();
			Profile profile = new Profile("tasker:" + name);
			profile.setName(name);
			profile.setTrigger(Trigger.TASKER);

			setLoading(true);

			// The save runs on the IO scheduler and results come back on the main thread, because
			// both paths touch views and show toasts; on failure the loading state is cleared and
			// the dialog is already gone.
			dataManager.updateProfile(profile)
					.subscribeOn(SchedulerProvider.ioScheduler())
					.observeOn(SchedulerProvider.mainThreadScheduler())
					.subscribe(result ->
					{
						onProfileSaved(profile, result);
					}, e ->
					{
						setLoading(false);
						e.printStackTrace();

						Toast.makeText(this, R.string.error_saving_profile, Toast.LENGTH_LONG).show();
					});
		}
	}

	private void finishWithResult(Profile profile)
	{
		Intent resultIntent = new Intent();
		Bundle bundle = new Bundle();
		// TaskerReceiver reads these two keys back from the bundle when the host fires the action.
		bundle.putString("PROFILE_ID", profile.getId());
		bundle.putBoolean("ENABLE_STATUS", enabled.isChecked());

		resultIntent.putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", bundle);
		// The blurb text depends on the switch and is formatted with the profile name.
		int stringId = enabled.isChecked() ? R.string.tasker_enable_profile : R.string.tasker_disable_profile;

		resultIntent.putExtra("com.twofortyfouram.locale.intent.extra.BLURB", getString(stringId, profile.getName()));

		setResult(RESULT_OK, resultIntent);
		finish();
	}

	private void onProfileSaved(Profile profile, Boolean result)
	{
		setLoading(false);
		Toast.makeText(this, R.string.create_profile_success, Toast.LENGTH_SHORT).show();

		finishWithResult(profile);
	}

	private void showCreateProfileDialog()
	{
		View view = getLayoutInflater().inflate(R.layout.tasker_add_dialog, null);
		EditText editText = view.findViewById(R.id.etTaskerProfileName);

		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
		builder.setTitle(R.string.tasker_create_profile).setView(view)
				.setMessage(R.string.tasker_create_text)
				.setPositiveButton(R.string.save, null)
				.setNegativeButton(R.string.cancel, null).setCancelable(false);

		AlertDialog dialog = builder.show();
		// Replacing the positive button's listener after show stops the dialog from closing by
		// itself, so saveProfile decides whether to dismiss.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
				v -> saveProfile(editText, dialog, DialogInterface.BUTTON_POSITIVE));
	}

	@Override
	protected void loadItems()
	{
		// The adapter is cleared first so that reloading does not duplicate rows.
		getAdapter().clear();

		for (Profile profile : dataManager.getProfilesNow())
		{
			if (profile.isTasker())
			{
				getAdapter().add(profile);
			}
		}
		// This placeholder row is always added last, and onItemClick treats the last position as
		// the request to create a profile.
		Profile addMore = new Profile("tasker:");
		addMore.setEnabled(false);
		addMore.setName(getString(R.string.add_profile_tasker));
		getAdapter().add(addMore);

		setLoading(false);
	}

	@Override
	public void onItemClick(int position)
	{
		if (position == getAdapter().getCount() - 1)
		{
			showCreateProfileDialog();
		}

		else
		{
			finishWithResult(getAdapter().getItem(position));
		}
	}

	@Override
	protected SelectableArrayAdapter createAdapter()
	{
		return new TaskerProfileAdapter(this);
	}
}
