/*
 * Dialog-styled activity with two buttons. OK opens the system notification settings for this app,
 * and Done closes the dialog. Touches outside the dialog do not close it.
 */
package ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.databinding.ResourceIds;

import java.util.HashMap;

import robj.readit.tomefree.R;

public final class HideNotifDialogActivity extends AppCompatActivity
{
	private HashMap _$_findViewCache;

	/**
	 * Views are looked up once and cached by id in a map created on first use. A cached null reads
	 * the same as a miss, so findViewById runs again for that id.
	 */
	public View _$_findCachedViewById(int id)
	{
		if (this._$_findViewCache == null)
		{
			this._$_findViewCache = new HashMap();
		}

		View view = (View)this._$_findViewCache.get(id);
		if (view == null)
		{
			view = this.findViewById(id);
			this._$_findViewCache.put(id, view);
		}

		return view;
	}


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_dialog_hide_notif);
		TextView okButton = (TextView)this._$_findCachedViewById(ResourceIds.Ids.btn_ok);
		okButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener()
		{
			public final void onClick(View it)
			{
				Intent intent = new Intent();
				// This settings action, with the package extra, opens the notification page for
				// this app only.
				intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
				intent.putExtra("android.provider.extra.APP_PACKAGE", HideNotifDialogActivity.this.getPackageName());
				HideNotifDialogActivity.this.startActivity(intent);
			}
		}));

		TextView doneButton = (TextView)this._$_findCachedViewById(ResourceIds.Ids.btn_done);
		doneButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener()
		{
			public final void onClick(View it)
			{
				HideNotifDialogActivity.this.finish();
			}
		}));

		// Outside touches are ignored, so the dialog closes only through Done or the back button.
		this.setFinishOnTouchOutside(false);
	}
}
