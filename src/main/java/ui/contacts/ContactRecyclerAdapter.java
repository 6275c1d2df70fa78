/*
 * Adapter for the contact settings list, where each row has checkboxes for per-contact reading
 * options. The click handler built in bindViewHolder dispatches on the clicked checkbox id: the
 * row whose id is -1 applies the choice to every item, and any other row changes only its own
 * contact. Changed contacts are added to or removed from Prefs and a delayed database save is
 * queued. Enabling SMS or incoming call reading without the matching runtime permission asks the
 * RequestAppPermission callback to request it. Turning on the title or privacy option turns the
 * other off.
 */
package ui.contacts;

import android.Manifest;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.fendetix.radicallyreusable.base.BaseSearchAdapter;

import java.util.ArrayList;

import models.ContactObject;
import models.Prefs;

import robj.readit.tomefree.R;

import utils.PermissionUtils;

public class ContactRecyclerAdapter extends BaseSearchAdapter {
	/**
	 * Passed to every ContactViewHolder this adapter creates, so all rows share one long-click
	 * handler.
	 */
	private View.OnLongClickListener longClickListener;
	private RequestAppPermission permissionRequester;

	@Override
	protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
		return createContactViewHolder(parent, viewType);
	}

	@Override
	protected void bindItemHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
		bindViewHolder((ContactViewHolder) holder, position, viewType);
	}

	public ContactRecyclerAdapter(Context context, View.OnLongClickListener longClickListener, RequestAppPermission requestAppPermission) {
		super(context);
		this.longClickListener = longClickListener;
		this.permissionRequester = requestAppPermission;
	}

	protected ContactViewHolder createContactViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(getContext()).inflate(R.layout.contact_row, parent, false);
		return new ContactViewHolder(v, longClickListener);
	}

	protected void bindViewHolder(ContactViewHolder holder, final int position, final int model) {
		// The handler captures only the position and looks the contact up again on click, so it
		// acts on whatever item sits at that position at click time.
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// the row with id -1 applies the setting to every contact
				if (((ContactObject) getItem(position)).id == -1) {
					applySettingToAll(v.getId(), ((CheckBox) v).isChecked());
				} else {
					applyContactSetting(v.getId(), position, ((CheckBox) v).isChecked());
				}
			}
		};

		ContactObject contact = (ContactObject) getItem(position);
		holder.bind(contact, clickListener);
	}

	/**
	 * buttonSelected is the view id of the clicked checkbox; an id outside these cases changes
	 * nothing but still refreshes the list.
	 */
	private void applyContactSetting(int buttonSelected, final int position, boolean isChecked) {
		switch (buttonSelected) {
			case R.id.btnReadSms:
				((ContactObject) getItem(position)).readSms = isChecked;
				syncContactPrefs((ContactObject) getItem(position), isChecked);

				// The permission is requested only when enabling and it is missing; the setting is
				// stored and saved either way.
				if (isChecked && !PermissionUtils.hasPermission(Manifest.permission.READ_SMS)) {
					permissionRequester.requestPermission(Manifest.permission.READ_SMS, 225, R.string.request_sms_permission);
				}
				break;

			case R.id.btnSmsTitle:
				// Turning title on clears privacy before title is set, so enabling one through
				// this method leaves the other off; turning it off touches only title.
				if (isChecked) {
					((ContactObject) getItem(position)).smsPrivacy = false;
				}
				((ContactObject) getItem(position)).smsTitle = isChecked;
				syncContactPrefs((ContactObject) getItem(position), isChecked);
				break;

			case R.id.btnSmsPrivacy:
				if (isChecked) {
					((ContactObject) getItem(position)).smsTitle = false;
				}
				((ContactObject) getItem(position)).smsPrivacy = isChecked;
				syncContactPrefs((ContactObject) getItem(position), isChecked);
				break;

			case R.id.btnReadIncomingCall:
				((ContactObject) getItem(position)).readIncomingCall = isChecked;
				syncContactPrefs((ContactObject) getItem(position), isChecked);

				if (isChecked && !PermissionUtils.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
					permissionRequester.requestPermission(Manifest.permission.READ_PHONE_STATE, 122, R.string.request_call_permission);
				}
				break;

			case R.id.btnOnHeadphones:
				((ContactObject) getItem(position)).onHeadphones = isChecked;
				syncContactPrefs((ContactObject) getItem(position), isChecked);
				break;

			case R.id.btnOnBluetooth:
				((ContactObject) getItem(position)).onBluetooth = isChecked;
				syncContactPrefs((ContactObject) getItem(position), isChecked);
				break;

			case R.id.btnMute:
				((ContactObject) getItem(position)).mute = isChecked;
				syncContactPrefs((ContactObject) getItem(position), isChecked);
				break;
		}
		// Refreshes every row so a checkbox cleared as a side effect, such as privacy when title
		// is enabled, shows its new state.
		notifyDataSetChanged();
	}

	/**
	 * Keeps Prefs' contact list in step with the saved flag. A checked box adds a contact that is
	 * not yet saved, and a saved contact left with no enabled settings is removed. For example,
	 * unchecking mute on a saved contact whose only setting was mute removes it. In every case a
	 * delayed database save is queued.
	 */
	private void syncContactPrefs(ContactObject contact, boolean isChecked) {
		if (isChecked && !contact.isSaved()) {
			Prefs.getInstance().addContact(contact);
			contact.setSaved(true);
		} else if (!contact.hasEnabledSettings() && contact.isSaved()) {
			Prefs.getInstance().removeContact(contact);
			contact.setSaved(false);
		}
		Prefs.getInstance().saveContactsToDBWithDelay();
	}

	/**
	 * Sets the same field on every item, including index 0, and marks every item except index 1 as
	 * saved. Unlike the single-contact path, it does not call syncContactPrefs.
	 */
	private void applySettingToAll(int buttonSelected, boolean isChecked) {
		// The count is read once before the loops, and each loop casts every item to
		// ContactObject.
		int size = getItemCount();

		switch (buttonSelected) {
			case R.id.btnReadSms:
				for (int i = 0; i < size; i++) {
					((ContactObject) getItem(i)).readSms = isChecked;
					((ContactObject) getItem(i)).setSaved(i != 1 ? true : false);
				}

				if (isChecked && !PermissionUtils.hasPermission(Manifest.permission.READ_SMS)) {
					permissionRequester.requestPermission(Manifest.permission.READ_SMS, 225, R.string.request_sms_permission);
				}
				break;
			case R.id.btnSmsTitle:
				for (int i = 0; i < size; i++) {
					((ContactObject) getItem(i)).smsTitle = isChecked;
					if (isChecked) {
						((ContactObject) getItem(i)).smsPrivacy = false;
					}
					((ContactObject) getItem(i)).setSaved(i != 1 ? true : false);
				}
				break;
			case R.id.btnSmsPrivacy:
				for (int i = 0; i < size; i++) {
					((ContactObject) getItem(i)).smsPrivacy = isChecked;
					if (isChecked) {
						((ContactObject) getItem(i)).smsTitle = false;
					}
					((ContactObject) getItem(i)).setSaved(i != 1 ? true : false);
				}
				break;
			case R.id.btnReadIncomingCall:
				for (int i = 0; i < size; i++) {
					((ContactObject) getItem(i)).readIncomingCall = isChecked;
					((ContactObject) getItem(i)).setSaved(i != 1 ? true : false);
				}

				if (isChecked && !PermissionUtils.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
					permissionRequester.requestPermission(Manifest.permission.READ_PHONE_STATE, 122, R.string.request_call_permission);
				}
				break;
			case R.id.btnOnHeadphones:
				for (int i = 0; i < size; i++) {
					((ContactObject) getItem(i)).onHeadphones = isChecked;
					((ContactObject) getItem(i)).setSaved(i != 1 ? true : false);
				}
				break;
			case R.id.btnOnBluetooth:
				for (int i = 0; i < size; i++) {
					((ContactObject) getItem(i)).onBluetooth = isChecked;
					((ContactObject) getItem(i)).setSaved(i != 1 ? true : false);
				}
				break;
			case R.id.btnMute:
				for (int i = 0; i < size; i++) {
					((ContactObject) getItem(i)).mute = isChecked;
					((ContactObject) getItem(i)).setSaved(i != 1 ? true : false);
				}
				break;
		}

		if (isChecked) {
			// When enabling, Prefs gets the items from index 2 onward with item 0 put first. Five
			// items [a,b,c,d,e] give [a,c,d,e]. Fewer than three items give [a].
			ArrayList list = new ArrayList<>(getItems().subList(Math.min(2, getItems().size()), getItems().size()));
			list.add(0, getItem(0));
			Prefs.getInstance().setContacts(list);
		} else {
			// Disabling queues only the delayed save; no contacts are removed from Prefs here.
			Prefs.getInstance().saveContactsToDBWithDelay();
		}

		notifyDataSetChanged();
	}

	/**
	 * Implemented by the host so the adapter can ask for a runtime permission, passing the
	 * permission name, a result id and a string resource id.
	 */
	public interface RequestAppPermission {
		void requestPermission(String permission, int resultId, int rationaleResource);
	}
}
