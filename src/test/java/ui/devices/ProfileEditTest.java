/*
 * Tests ProfileActivity opened with an id extra. open builds the activity, optionally recreates
 * it, checks that it holds exactly one fragment, and waits until that fragment's presenter has
 * loaded its profile, so each test acts on a filled-in form. Profiles are stored beforehand
 * through the Koin-provided AppDataManager and read back through it after the screen finishes.
 * confirm clicks the positive button of the latest AlertDialog; it answers both the
 * unsaved-changes prompt and the microphone rationale.
 */
package ui.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import data.AppDataManager;
import models.Profile;
import models.Trigger;
import robj.readit.tomefree.R;

import static ui.profile_list.ProfileListTest.waitFor;

/** The profile edit screen as the list opens it: a field kept through the unsaved-changes prompt, a permission asked for and granted (delete: ProfileListTest). */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    @After
    public void tearDown() {
        GlobalContextExtKt.stopKoin();
    }

    private ProfileActivity open(String id) {
        // Opens without recreating the activity.
        return open(id, false);
    }

    /** rotated: built again from its saved state, as after a rotation; either way it holds one edit screen. */
    private ProfileActivity open(String id, boolean rotated) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("id", id);
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class, intent).setup();
        // recreate rebuilds the activity through the saved-state path, and get then returns the
        // rebuilt instance.
        ProfileActivity activity = (rotated ? controller.recreate() : controller).get();
        // Also checked after recreation, so a restored fragment sitting beside a newly added one
        // fails here.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        ProfilePresenter presenter = (ProfilePresenter) ((ProfileFragment) activity.getSupportFragmentManager().getFragments().get(0)).getPresenter();
        // The presenter is reached through the fragment, and the wait polls until getProfile
        // returns non-null.
        waitFor(() -> presenter.getProfile() != null);
        return activity;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aChangedFieldIsKeptAfterTheUnsavedChangesPrompt() {
        AppDataManager data = KoinJavaComponent.get(AppDataManager.class);
        Profile car = new Profile("00:11:22:33:44:55");
        car.setName("Car");
        car.setTrigger(Trigger.BLUETOOTH);
        // blockingFirst makes sure the save has finished before the edit screen loads the profile.
        data.updateProfile(car).blockingFirst();

        // back after a change asks first, also after a rotation; "save changes" stores it and hands the id back
        ProfileActivity edit = open(car.getId(), true);
        // One click is the whole change. Because it leaves isTranslated false below, the box
        // started ticked for this profile.
        edit.findViewById(R.id.cbTranslate).performClick();
        edit.onBackPressed();
        // With a pending change, back shows the prompt instead of finishing.
        assertFalse(edit.isFinishing());
        confirm();
        waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals(car.getId(), shadowOf(edit).getResultIntent().getStringExtra("id"));
        // The stored profile reflects the single click.
        assertFalse(data.getProfileOptional(car.getId()).blockingFirst().get().isTranslated());
    }

    @Test
    public void askToReadAsksForTheMicrophone() {
        AppDataManager data = KoinJavaComponent.get(AppDataManager.class);
        data.updateProfile(new Profile("Default")).blockingFirst();
        ProfileActivity edit = open("Default");

        // Ask To Read needs the microphone: after the rationale it is asked for; the grant (code 224) ticks "always"
        CheckBox askToRead = edit.findViewById(R.id.cbAskToRead);
        askToRead.performClick();
        confirm();
        // Idling after the rationale is confirmed lets the posted permission request happen.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(edit).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The grant is made in the shadow and also passed in the result array, so both this
        // callback and any later permission check see it granted.
        edit.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(askToRead.isChecked());
        assertTrue(((CheckBox) edit.findViewById(R.id.cbAskToReadAlways)).isChecked());
        // saved as the screen shows it
        assertTrue(shadowOf(edit).clickMenuItem(R.id.action_save));
        waitFor(edit::isFinishing);
        assertTrue(data.getProfileOptional("Default").blockingFirst().get().isAskToReadAlways());
    }

    @Test
    public void everyControlSaysWhatItDoes() {
        KoinJavaComponent.get(AppDataManager.class).updateProfile(new Profile("Default")).blockingFirst();
        // The first child of scrGeneral is the container whose children are checked one by one.
        ViewGroup controls = (ViewGroup) ((ViewGroup) open("Default").findViewById(R.id.scrGeneral)).getChildAt(0);
        for (int i = 0; i < controls.getChildCount(); i++) {
            // a spinner's label is the text just above it
            View control = controls.getChildAt(i) instanceof Spinner ? controls.getChildAt(i - 1) : controls.getChildAt(i);
            // The control's toString is the failure message, naming the control that has no text.
            // A control that is not a TextView fails the cast.
            assertFalse(control.toString(), ((TextView) control).getText().toString().trim().isEmpty());
        }
    }
}
