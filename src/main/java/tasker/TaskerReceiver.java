/*
 * Applies a profile choice sent by the plugin host, using the bundle that
 * EditActivity.finishWithResult wrote. When ENABLE_STATUS is true, the profile named by PROFILE_ID
 * is activated through ConnectionProfileManager; otherwise the active profile is cleared.
 */
package tasker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.fendetix.radicallyreusable.base.components.Optional;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import data.AppDataManager;

import managers.ConnectionProfileManager;

import models.Profile;

/***
 * Receives Tasker intents
 *
 */

public class TaskerReceiver extends BroadcastReceiver
{
	/**
	 * The data manager is resolved lazily, only when a profile has to be looked up.
	 */
	private Lazy<AppDataManager> dataManager = KoinJavaComponent.inject(AppDataManager.class);

	@Override
	public void onReceive(final Context context, final Intent intent)
	{
		final Bundle extras = intent.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");

		ConnectionProfileManager profileManager = KoinJavaComponent.get(ConnectionProfileManager.class);

		if (extras != null && extras.getBoolean("ENABLE_STATUS"))
		{
			Optional<Profile> intentProfile = dataManager.getValue()
					.getProfileOptional(extras.getString("PROFILE_ID")).blockingFirst();

			if (intentProfile.isPresent())
			{
				profileManager.updateProfile(intentProfile.get(), true);
			}
		}

		else
		{
			// A missing bundle and a false flag both clear the profile.
			profileManager.updateProfile(null, false);
		}


		Log.i("TaskerReceiver", "Action: " + intent.getAction());
	}
}
