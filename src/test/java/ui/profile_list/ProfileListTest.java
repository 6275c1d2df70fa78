/*
 * Robolectric tests for the profile list. One test runs the create wizard for a Bluetooth profile
 * end to end, then edits the profile and deletes it through the edit screen. The other seeds a
 * disabled Bluetooth profile and checks the sort order, the one-time tutorial overlay, the switch
 * with its phone-state permission request, and the long-press delete. Static helpers poll the main
 * looper until a condition holds, read profile ids from the adapter, click laid-out rows and find
 * wizard pages. Results between activities are passed by hand: the finished activity's result code
 * and data are fed to the list's receiveResult for the intent it started. Koin is stopped after
 * each test.
 */
package ui.profile_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fendetix.radicallyreusable.base.list.ProgressAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import data.AppDataManager;
import data.PreferencesStore;
import models.Profile;
import models.Trigger;
import robj.readit.tomefree.R;
import ui.devices.ProfileActivity;
import ui.devices.ProfileFragment;
import ui.devices.ProfilePresenter;
import ui.profile_create.ProfileCreateActivity;
import ui.profile_create.bluetoothhelper.BluetoothHelperFragment;
import ui.profile_create.devicepicker.DevicePickerFragment;
import ui.profile_create.trigger_type.ProfileTriggerFragment;
import ui.profile_create.voice_reply.VoiceReplyFragment;

/** Home → Profiles: the list, its first-open tutorial, the on/off switch and the long-press delete. */
@RunWith(RobolectricTestRunner.class)
public class ProfileListTest {

    @After
    public void tearDown() {
        // tests that register their own modules come after this one
        GlobalContextExtKt.stopKoin();
    }

    /**
     * Polls the condition, idling the main looper and sleeping 20 ms between checks, and fails
     * with "timed out" once more than 10,000 ms have passed. A condition already true returns at
     * once without idling. An interrupt during the sleep is rethrown as RuntimeException.
     */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /**
     * Returns the ids in adapter order, so comparing them with a fixed list also checks the sort;
     * each item is cast to Profile.
     */
    static List<String> ids(ProfileAdapter adapter) {
        List<String> ids = new ArrayList<>();
        for (Object item : adapter.getItems()) ids.add(((Profile) item).getId());
        return ids;
    }

    /**
     * measure(0, 0) passes unspecified specs, and the layout at 1000 by 2000 binds the rows so the
     * view holder at the position exists. For an unbound position the lookup gives null and the
     * click throws.
     */
    static void clickRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * The wizard's first fragment holds its pages as child fragments. This returns the first page
     * of the given type, or fails naming the type when none is attached.
     */
    static <T extends Fragment> T page(ProfileCreateActivity wizard, Class<T> type) {
        Fragment create = wizard.getSupportFragmentManager().getFragments().get(0);
        for (Fragment page : create.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) return type.cast(page);
        }
        throw new AssertionError(type + " not shown");
    }

    @Test
    public void theWizardSavesABluetoothProfileThatAppearsInTheList() {
        Application app = RuntimeEnvironment.getApplication();
        // Sets up the scan permission, an enabled adapter and one bonded device named Car; its
        // address becomes the new profile's id, as the checks below expect.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        bluetooth.enable();
        BluetoothDevice car = bluetooth.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(car).setName("Car");
        shadowOf(bluetooth).setBondedDevices(Collections.singleton(car));

        ProfileListActivity activity = Robolectric.buildActivity(ProfileListActivity.class).setup().get();
        ProfileAdapter adapter = (ProfileAdapter) ((RecyclerView) activity.findViewById(R.id.list)).getAdapter();
        // Two profiles are listed before the wizard runs, and the count is back to 2 after the
        // delete at the end.
        waitFor(() -> adapter.getItems().size() == 2);
        activity.findViewById(R.id.fab).performClick();
        // The FAB starts the wizard for a result; this intent builds the wizard and is handed back
        // with the wizard's result later.
        Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
        // restored once (as after a rotation): the restored pages still report their choices
        ProfileCreateActivity wizard = Robolectric.buildActivity(ProfileCreateActivity.class, create).setup().recreate().get();

        // trigger type → device → Bluetooth helper → voice reply
        RecyclerView types = page(wizard, ProfileTriggerFragment.class).getView().findViewById(R.id.list);
        waitFor(() -> types.getAdapter().getItemCount() > 0);
        // The Bluetooth row is found by the position of Trigger.BLUETOOTH among the adapter's
        // items, not by a fixed index.
        clickRow(types, ((ProgressAdapter) types.getAdapter()).getItems().indexOf(Trigger.BLUETOOTH));
        // Bluetooth asks for its permission with an explanation first; a denial gives the generic message
        DevicePickerFragment picker = page(wizard, DevicePickerFragment.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling after the explanation's positive button lets the permission request be recorded.
        shadowOf(Looper.getMainLooper()).idle();
        String[] asked = shadowOf(wizard).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.BLUETOOTH_CONNECT, asked[0]);
        // The results are delivered straight to the picker with the same code twice. A denial
        // comes first, and its generic error shows in the progress label. A grant follows after
        // the permission is granted on the shadow application, and the device list then fills.
        picker.onRequestPermissionsResult(105, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.error_unknown), ((TextView) picker.getView().findViewById(R.id.progress_label)).getText().toString());
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        picker.onRequestPermissionsResult(105, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        RecyclerView devices = picker.getView().findViewById(R.id.list);
        waitFor(() -> devices.getAdapter().getItemCount() > 0);
        clickRow(devices, 0);
        shadowOf(Looper.getMainLooper()).idle();
        page(wizard, BluetoothHelperFragment.class).getView().findViewById(R.id.btn_car_no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page(wizard, VoiceReplyFragment.class).getView().findViewById(R.id.btn_voice_reply_no).performClick();
        // Answering no on both helper pages is expected to end the wizard; waitFor covers a finish
        // that comes later.
        waitFor(wizard::isFinishing);

        // The wizard's result code and data are delivered to the list for the intent that started
        // the wizard.
        shadowOf(activity).receiveResult(create, shadowOf(wizard).getResultCode(), shadowOf(wizard).getResultIntent());
        waitFor(() -> ids(adapter).contains("00:11:22:33:44:55"));
        // The stored profile is found by the device address and checked for its trigger, in
        // addition to its row.
        assertEquals(Trigger.BLUETOOTH, KoinJavaComponent.get(AppDataManager.class).getProfileOptional("00:11:22:33:44:55").blockingFirst().get().getTrigger());

        // its row opens the edit screen; a saved change shows in the list, a delete takes the row away
        boolean translated = ((Profile) adapter.getItems().get(2)).isTranslated();
        // Position 2 is the new profile, after the two listed before, matching the order Default,
        // Headphones, then an address seen in the other test; openFromRow also checks its id.
        ProfileActivity edit = openFromRow(activity, 2);
        edit.findViewById(R.id.cbTranslate).performClick();
        // Ticking translate and saving is expected to finish the edit screen, and the row must
        // then show the flipped value.
        assertTrue(shadowOf(edit).clickMenuItem(R.id.action_save));
        returnResult(activity, edit);
        waitFor(() -> ((Profile) adapter.getItems().get(2)).isTranslated() != translated);
        ProfileActivity delete = openFromRow(activity, 2);
        // Delete asks for a confirmation before finishing; its positive button is clicked next.
        assertTrue(shadowOf(delete).clickMenuItem(R.id.action_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        returnResult(activity, delete);
        waitFor(() -> adapter.getItems().size() == 2);
    }

    /**
     * Peeks rather than removes the started intent, so returnResult can remove it later and
     * deliver the result for it. The edit screen is used only after its presenter has loaded the
     * profile, so the clicks act on loaded data.
     */
    private static ProfileActivity openFromRow(ProfileListActivity list, int position) {
        clickRow(list.findViewById(R.id.list), position);
        Intent intent = shadowOf(list).peekNextStartedActivityForResult().intent;
        assertEquals("00:11:22:33:44:55", intent.getStringExtra("id"));
        ProfileActivity edit = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        ProfilePresenter presenter = (ProfilePresenter) ((ProfileFragment) edit.getSupportFragmentManager().getFragments().get(0)).getPresenter();
        waitFor(() -> presenter.getProfile() != null);
        return edit;
    }

    /**
     * Waits for the edit screen to finish, then removes the intent that openFromRow peeked and
     * delivers the screen's result code and data for it.
     */
    private static void returnResult(ProfileListActivity list, ProfileActivity edit) {
        waitFor(edit::isFinishing);
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    @Test
    public void listsSortedProfilesTogglesOneAndDeletesACustomOne() {
        AppDataManager data = KoinJavaComponent.get(AppDataManager.class);
        Profile car = new Profile("00:11:22:33:44:55");
        car.setName("Car");
        car.setTrigger(Trigger.BLUETOOTH);
        car.setEnabled(false);
        // The profile is saved as disabled before the list opens, so the switch below has
        // something to turn on.
        data.updateProfile(car).blockingFirst();

        ProfileListActivity activity = Robolectric.buildActivity(ProfileListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        ProfileAdapter adapter = (ProfileAdapter) list.getAdapter();
        waitFor(() -> adapter.getItems().size() == 3);
        // The two default profiles come first, then the custom one under its address id.
        assertEquals("[Default, Headphones, 00:11:22:33:44:55]", ids(adapter).toString());

        // the first open shows the tap-target tutorial; once tapped away, the next open doesn't
        assertEquals(View.VISIBLE, activity.findViewById(R.id.click_intercept).getVisibility());
        // The last child of the decor view is taken as the tutorial overlay and gets one
        // ACTION_DOWN at (1, 1). The dismissal is stored later, hence the waitFor.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.getChildAt(decor.getChildCount() - 1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        waitFor(() -> KoinJavaComponent.get(PreferencesStore.class).isEmptyStateDismissed());
        // A second list activity shows the effect of the stored dismissal: its overlay stays
        // hidden.
        ProfileListActivity again = Robolectric.buildActivity(ProfileListActivity.class).setup().get();
        waitFor(() -> ((ProfileAdapter) ((RecyclerView) again.findViewById(R.id.list)).getAdapter()).getItems().size() == 3);
        assertEquals(View.GONE, again.findViewById(R.id.click_intercept).getVisibility());

        // the switch turns the profile on, and asks for the phone state
        list.measure(0, 0);
        // Lays out the first activity's list again so the row at position 2, the custom profile,
        // is bound.
        list.layout(0, 0, 1000, 2000);
        View carRow = list.findViewHolderForAdapterPosition(2).itemView;
        carRow.findViewById(R.id.toggle).performClick();
        waitFor(() -> data.getProfileOptional(car.getId()).blockingFirst().get().isEnabled());
        // Turning the profile on shows a rationale dialog, and its positive button requests
        // READ_PHONE_STATE.
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // a default profile can't be selected, a custom one is deleted after the confirmation
        assertFalse(list.findViewHolderForAdapterPosition(0).itemView.performLongClick());
        // A long press on a default row returns false, so it starts no selection; on the custom
        // row it returns true. The delete action is then fed straight to the fragment with a null
        // action mode and a fake menu item.
        assertTrue(carRow.performLongClick());
        ((ProfileListFragment) activity.getSupportFragmentManager().getFragments().get(0)).onActionItemClicked(null, new RoboMenuItem(R.id.action_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the confirmation the row goes away, and the store gives an empty Optional for the
        // id.
        waitFor(() -> adapter.getItems().size() == 2);
        assertTrue(data.getProfileOptional(car.getId()).blockingFirst().isEmpty());
    }
}
