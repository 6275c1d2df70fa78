/*
 * Supplies the four pages of the profile creation wizard and funnels the choice each page reports
 * into one Listener. getItem creates a page fragment and points its callback at a dispatch method.
 * instantiateItem points the callback again for every page it returns, which covers fragments that
 * the FragmentManager restored. Each dispatch method reads the listener when the event arrives and
 * drops the event while none is set, so setListener may be called before or after the pages exist.
 */
package ui.profile_create;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import models.Trigger;

import robj.readit.tomefree.R;

import ui.profile_create.bluetoothhelper.BluetoothHelperFragment;
import ui.profile_create.devicepicker.DeviceItem;
import ui.profile_create.devicepicker.DevicePickerFragment;
import ui.profile_create.trigger_type.ProfileTriggerFragment;
import ui.profile_create.voice_reply.VoiceReplyFragment;

public class ProfileCreatePagerAdapter extends FragmentPagerAdapter{

    private static final String TAG = ProfileCreatePagerAdapter.class.getSimpleName();

    /**
     * Receives the trigger type, the chosen device, and the Bluetooth SCO and voice reply choices
     * as the user makes them on the pages.
     */
    public interface Listener {
        void onTriggerTypeChanged(Trigger triggerType);
        void onDeviceChanged(DeviceItem device);
        void onVoiceReplyChanged(boolean enabled);
        void onBluetoothScoChanged(boolean enabled);
    }

    private final Context context;
    private Listener listener;

    public ProfileCreatePagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    private Context getContext() {
        return context;
    }

    private void dispatchTriggerType(Trigger triggerType) {
        if(listener != null)
            listener.onTriggerTypeChanged(triggerType);
    }

    private void dispatchDevice(DeviceItem device) {
        if(listener != null)
            listener.onDeviceChanged(device);
    }

    private void dispatchVoiceReply(boolean enabled) {
        if(listener != null)
            listener.onVoiceReplyChanged(enabled);
    }

    private void dispatchBluetoothSco(boolean enabled) {
        if(listener != null)
            listener.onBluetoothScoChanged(enabled);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem: positions 0 to 3 each have a page, and any other
        // position gets null.
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for the position.
        // Fragments restored by the FragmentManager skip this; instantiateItem attaches theirs.
        switch (position){
            case 0:
                // Fragment.instantiate builds the page from its class name with the no-argument
                // constructor; the cast then reaches the page's own listener setter.
                Fragment profileTriggerFragmentFragment = Fragment.instantiate(context, ProfileTriggerFragment.class.getName());
                ((ProfileTriggerFragment) profileTriggerFragmentFragment).setTriggerTypeListener(profileTriggerFragmentTrigger -> dispatchTriggerType(profileTriggerFragmentTrigger));
                return profileTriggerFragmentFragment;
            case 1:
                Fragment devicePickerFragment = Fragment.instantiate(context, DevicePickerFragment.class.getName());
                ((DevicePickerFragment) devicePickerFragment).setTriggerListener(deviceItem -> dispatchDevice(deviceItem));
                return devicePickerFragment;
            case 2:
                Fragment bluetoothHelperFragmentFragment = Fragment.instantiate(context, BluetoothHelperFragment.class.getName());
                ((BluetoothHelperFragment) bluetoothHelperFragmentFragment).setBluetoothSettingsListener(enabled -> dispatchBluetoothSco(enabled));
                return bluetoothHelperFragmentFragment;
            case 3:
                Fragment voiceReplyFragmentFragment = Fragment.instantiate(context, VoiceReplyFragment.class.getName());
                ((VoiceReplyFragment) voiceReplyFragmentFragment).setVoiceReplyListener(enabled -> dispatchVoiceReply(enabled));
                return voiceReplyFragmentFragment;
        }
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns either the fragment from getItem or one the FragmentManager already held,
        // for example after the activity was recreated. A restored fragment has no callback into
        // this adapter yet, so it is wired here.
        Object page = super.instantiateItem(container, position);
        // A page that is fresh from getItem is wired a second time here to the same dispatch
        // method, so both paths end in the same state.
        if (page instanceof ProfileTriggerFragment) ((ProfileTriggerFragment) page).setTriggerTypeListener(this::dispatchTriggerType);
        else if (page instanceof DevicePickerFragment) ((DevicePickerFragment) page).setTriggerListener(this::dispatchDevice);
        else if (page instanceof BluetoothHelperFragment) ((BluetoothHelperFragment) page).setBluetoothSettingsListener(this::dispatchBluetoothSco);
        else if (page instanceof VoiceReplyFragment) ((VoiceReplyFragment) page).setVoiceReplyListener(this::dispatchVoiceReply);
        return page;
    }

    @Override
    public CharSequence getPageTitle(int position){
        // Titles exist for positions 0, 1 and 3; every other position gets null.
        switch (position){
            case 0:
                return getContext().getString(R.string.profile_create_type_title);
            case 1:
                return getContext().getString(R.string.profile_create_trigger_title);
            case 3:
                return getContext().getString(R.string.profile_create_voice_reply_title);
        }
        return null;
    }


}
