/*
 * Shows the user's saved profiles and handles creating, opening, toggling and deleting them.
 * ProfileListPresenter loads profiles and sends results back through the ProfileListView
 * callbacks. ProfileAdapter reports row clicks, toggles and selection changes through
 * ProfileActionListener, which this fragment implements. Starting a selection opens a contextual
 * ActionMode, whose delete item leads to a confirmation dialog and then to the presenter. The
 * create and edit screens are started for a result, and a returned profile id is reloaded through
 * the presenter.
 */
package ui.profile_list;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ResourceIds;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.fendetix.radicallyreusable.base.list.BaseListFragment;
import com.fendetix.radicallyreusable.base.list.ProgressAdapter;

import data.PreferencesStore;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import managers.PermissionChecker;

import models.Profile;

import robj.readit.tomefree.R;

import ui.devices.ProfileActivity;
import ui.profile_create.ProfileCreateActivity;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import utils.StringProvider;

/**
 * Display the list of profiles the user has created.
 *
 */
public final class ProfileListFragment extends BaseListFragment implements ActionMode.Callback, ProfileAdapter.ProfileActionListener, ProfileListView {

    /**
     * Used here only to record that the profile tutorial has been shown.
     */
    private final PreferencesStore preferences;

    /**
     * Checks the read-phone-state permission when a profile is switched on.
     */
    private final PermissionChecker permissionManager;

    /**
     * The two request codes tell create and edit results apart in onActivityResult, though both
     * lead to the same reload of the returned id.
     */
    private final int createRequestCode = 1002;

    private final int editRequestCode = 1001;

    private final StringProvider stringProvider;

    /**
     * The open contextual action mode, stored in onCreateActionMode so onSelectionEmptied can
     * finish it.
     */
    private ActionMode actionMode;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // After the base setup, the add button gets its click and long-click handlers, and then
        // the presenter is asked to load all profiles.
        super.onViewCreated(view, savedInstanceState);
        ((FloatingActionButton) findCachedView(ResourceIds.Ids.fab)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Opens the create screen for a result; the new profile's id comes back in
                // onActivityResult under createRequestCode.
                ProfileListFragment.this.startActivityForResult(new Intent((Context) ProfileListFragment.this.getActivity(), ProfileCreateActivity.class), ProfileListFragment.this.createRequestCode);
            }
        });
        ((FloatingActionButton) findCachedView(ResourceIds.Ids.fab)).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View it) {
                // A long press replays the add-button tutorial. Passing true keeps it from going
                // on to the toggle tutorial, and returning true consumes the long press.
                ProfileListFragment.this.showCreateTutorial(true);
                return true;
            }
        });
        ((ProfileListPresenter) getPresenter()).loadProfiles();
    }

    public ProfileListFragment() {
        org.koin.core.qualifier.Qualifier qualifier = null;
        Function0 parameters = null;
        // Each dependency is fetched from the Koin root scope with no qualifier or parameters, at
        // construction time.
        this.preferences = (PreferencesStore) org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PreferencesStore.class), qualifier, parameters);
        this.permissionManager = (PermissionChecker) org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PermissionChecker.class), qualifier, parameters);
        this.stringProvider = (StringProvider) org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StringProvider.class), qualifier, parameters);
    }

    private final void showDeleteConfirmation(final ActionMode mode) {
        // The selection is read once when the dialog is built and captured for the delete button,
        // so a later change in selection doesn't change what gets deleted.
        final List<Profile> selected = ((ProfileAdapter) getAdapter()).getSelectedItems();
        // For example, 3 selected uses the plural title, message and button, and the message is
        // formatted with 3. One selected, and also zero, uses the singular texts.
        boolean plural = selected.size() > 1;
        new AlertDialog.Builder((Context) requireActivity()).setTitle(plural ? R.string.dialog_delete_profiles : R.string.dialog_delete_profile).setMessage(plural ? getString(R.string.dialog_delete_profiles_text, Integer.valueOf(selected.size())) : getString(R.string.dialog_delete_profile_text)).setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // Cancel only ends the action mode. setCancelable(false) means the dialog closes
                // only through one of its two buttons.
                if (mode != null) {
                    mode.finish();
                }
            }
        }).setPositiveButton(plural ? R.string.delete_device_profiles : R.string.delete_device_profile, (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                ((ProfileListPresenter) ProfileListFragment.this.getPresenter()).deleteProfiles(selected);
                // The rows are not removed here; removal happens in onProfilesDeleted.
                if (mode != null) {
                    mode.finish();
                }
            }
        }).setCancelable(false).show();
    }

    /**
     * Shows a tap-target prompt on the add button and makes click_intercept visible while it is
     * up. isLongPress decides whether closing it goes on to the toggle tutorial.
     */
    private final void showCreateTutorial(final boolean isLongPress) {
        View clickInterceptView = findCachedView(ResourceIds.Ids.click_intercept);
        Intrinsics.checkExpressionValueIsNotNull(clickInterceptView, "click_intercept");
        clickInterceptView.setVisibility(0);
        new MaterialTapTargetPrompt.Builder((Activity) requireActivity()).setTarget((FloatingActionButton) findCachedView(ResourceIds.Ids.fab)).setPrimaryText(R.string.tutorial_create_profile_primary).setSecondaryText(R.string.tutorial_create_profile_secondary).setPromptStateChangeListener((MaterialTapTargetPrompt.PromptStateChangeListener) new MaterialTapTargetPrompt.PromptStateChangeListener() {
            @Override
            public final void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
                Intrinsics.checkParameterIsNotNull(prompt, "prompt");
                // Focal or non-focal area tapped: close the prompt
                if (state == 3 || state == 6) {
                    // The preference is written only while an activity is attached; the prompt is
                    // closed either way.
                    if (ProfileListFragment.this.getActivity() != null) {
                        ProfileListFragment.this.preferences.setProfileTutorialShown(true);
                    }
                    View clickIntercept = ProfileListFragment.this.findCachedView(ResourceIds.Ids.click_intercept);
                    Intrinsics.checkExpressionValueIsNotNull(clickIntercept, "click_intercept");
                    clickIntercept.setVisibility(8);
                    prompt.finish();
                    // Only the run started by showEmptyState goes on to the toggle tutorial.
                    if (!isLongPress) {
                        ProfileListFragment.this.showToggleTutorial();
                    }
                }
            }
        }).show();
    }

    /**
     * Targets the toggle view inside the first child of the list. With no children, or a first row
     * without a toggle view, nothing is shown and click_intercept stays hidden.
     */
    private final void showToggleTutorial() {
        RecyclerView recyclerView = getRecyclerView();
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "list");
        if (recyclerView.getChildCount() > 0 && getRecyclerView().getChildAt(0) != null) {
            View toggle = getRecyclerView().getChildAt(0).findViewById(R.id.toggle);
            if (toggle != null) {
                View clickInterceptView = findCachedView(ResourceIds.Ids.click_intercept);
                Intrinsics.checkExpressionValueIsNotNull(clickInterceptView, "click_intercept");
                clickInterceptView.setVisibility(0);
                new MaterialTapTargetPrompt.Builder((Activity) requireActivity()).setTarget(toggle).setPrimaryText(R.string.tutorial_toggle_profile_primary).setSecondaryText(R.string.tutorial_toggle_profile_secondary).setPromptStateChangeListener((MaterialTapTargetPrompt.PromptStateChangeListener) new MaterialTapTargetPrompt.PromptStateChangeListener() {
                    @Override
                    public final void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
                        Intrinsics.checkParameterIsNotNull(prompt, "prompt");
                        // Closes on the same two states as the create prompt, but records no
                        // preference and starts nothing after it.
                        if (state == 3 || state == 6) {
                            View clickIntercept = ProfileListFragment.this.findCachedView(ResourceIds.Ids.click_intercept);
                            Intrinsics.checkExpressionValueIsNotNull(clickIntercept, "click_intercept");
                            clickIntercept.setVisibility(8);
                            prompt.finish();
                        }
                    }
                }).show();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_list;
    }

    @Override
    public void onSelectionStarted() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Starts the contextual action mode with this fragment as its callback; skipped when
            // detached.
            activity.startActionMode(this);
        }
    }

    /**
     * Count changes need no handling, because the delete dialog reads the selection size when it
     * opens.
     */
    @Override
    public void onSelectionCountChanged(int i) {
    }

    @Override
    public void onSelectionEmptied() {
        ActionMode actionMode2 = this.actionMode;
        // Ends the action mode once nothing is selected; onDestroyActionMode then turns off
        // adapter selection mode.
        if (actionMode2 != null) {
            actionMode2.finish();
        }
    }

    @Override
    public void showProfileRemoved(String profileId) {
        Intrinsics.checkParameterIsNotNull(profileId, "profileId");
        ProfileAdapter profileAdapter = (ProfileAdapter) getAdapter();
        Intrinsics.checkExpressionValueIsNotNull(profileAdapter, "adapter");
        // The row is looked up by the profile's id.
        int index = profileAdapter.indexOfProfile(profileId);
        // Only a non-negative index is removed, so an id not found in the adapter leaves the list
        // unchanged.
        if (index >= 0) {
            ((ProfileAdapter) getAdapter()).removeProfileAt(index);
        }
    }

    @Override
    public void onProfilesDeleted(List<Profile> selectedDeleteItems) {
        Intrinsics.checkParameterIsNotNull(selectedDeleteItems, "selectedDeleteItems");
        ((ProfileAdapter) getAdapter()).removeItems(selectedDeleteItems);
    }

    @Override
    public void onProfileClicked(Profile profile) {
        Intrinsics.checkParameterIsNotNull(profile, "profile");
        Intent intent = new Intent((Context) getActivity(), ProfileActivity.class);
        // The profile id travels in the "id" extra, and onActivityResult reads the edited
        // profile's id back under the same key.
        intent.putExtra("id", profile.getId());
        startActivityForResult(intent, this.editRequestCode);
    }

    @Override
    public void onProfileToggled(Profile profile, boolean isActivating) {
        Intrinsics.checkParameterIsNotNull(profile, "profile");
        // The model is changed before the presenter sees it, so activateProfile works with the new
        // enabled state.
        profile.setEnabled(isActivating);
        ProfileListPresenter profileListPresenter = (ProfileListPresenter) getPresenter();
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
        profileListPresenter.activateProfile((Context) requireActivity, profile);
        // The phone-state permission is checked only when the profile reports active after
        // activation. A grant needs nothing more; a denial shows the rationale with the code and
        // text given by PermissionChecker.
        if (profile.isActive()) {
            this.permissionManager.verifyReadPhoneState((PermissionChecker.PermissionListener) new PermissionChecker.PermissionListener() {
                @Override
                public void onGranted() {
                }

                @Override
                public void onDenied(String permission, int requestCode, int rationaleRes) {
                    Intrinsics.checkParameterIsNotNull(permission, "permission");
                    ProfileListFragment.this.permissionManager.showRationale((Fragment) ProfileListFragment.this, permission, requestCode, rationaleRes);
                }
            });
        }
    }

    @Override
    public void showProfile(Profile profile) {
        Intrinsics.checkParameterIsNotNull(profile, "profile");
        ((ProfileAdapter) getAdapter()).updateProfile(profile);
    }

    @Override
    public MvpPresenter createPresenter() {
        return createProfileListPresenter();
    }

    protected ProfileAdapter createProfileAdapter() {
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
        ProfileAdapter profileAdapter = new ProfileAdapter((Context) requireActivity, this.stringProvider);
        // The adapter reports clicks, toggles and selection changes back to this fragment.
        profileAdapter.setProfileActionListener(this);
        return profileAdapter;
    }

    @Override
    protected String getEmptyMessage() {
        String string = getString(R.string.progress_profile_list);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.progress_profile_list)");
        // The base list shows this text as its empty-state message; the resource is the
        // profile-list progress string.
        return string;
    }

    public ProfileListPresenter createProfileListPresenter() {
        return new ProfileListPresenter();
    }

    @Override
    public ProgressAdapter createAdapter() {
        return createProfileAdapter();
    }

    @Override
    public void showEmptyState() {
        // An empty list starts the tutorial chain: first the add button, then, once that prompt
        // closes, the first row's toggle if a row exists.
        showCreateTutorial(false);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        Intrinsics.checkParameterIsNotNull(mode, "mode");
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        mode.getMenuInflater().inflate(R.menu.profile_delete, menu);
        // Stored so onSelectionEmptied can finish the mode; returning true lets the mode start.
        this.actionMode = mode;
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        Intrinsics.checkParameterIsNotNull(mode, "mode");
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        // False tells the framework the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        boolean handled = false;
        // Only the delete item is handled; the dialog's buttons, not this click, finish the mode.
        if (item.getItemId() == R.id.action_delete) {
            showDeleteConfirmation(mode);
            handled = true;
        }
        return handled;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        Intrinsics.checkParameterIsNotNull(mode, "mode");
        ProfileAdapter profileAdapter = (ProfileAdapter) getAdapter();
        if (profileAdapter != null) {
            // Whichever way the mode ends (a dialog button, an emptied selection or the system
            // closing it), adapter selection mode is turned off.
            profileAdapter.setSelectionMode(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String result;
        if (requestCode == this.editRequestCode) {
            // Both request codes take the same path. With RESULT_OK (-1) and a non-null "id"
            // extra, only that one profile is reloaded. A cancel, no data or a missing id changes
            // nothing.
            if (resultCode == -1 && data != null && (result = data.getStringExtra("id")) != null) {
                ((ProfileListPresenter) getPresenter()).loadProfile(result);
            }
        } else if (requestCode == this.createRequestCode) {
            if (resultCode == -1 && data != null && (result = data.getStringExtra("id")) != null) {
                ((ProfileListPresenter) getPresenter()).loadProfile(result);
            }
        } else {
            // Any other request code goes to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Returns the view with the given id and calls findViewById only on a cache miss. It returns
     * null when the fragment has no view. A null lookup result is stored but is tried again next
     * time.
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

    public void clearViewCache() {
        // Called from onDestroyView so views from a destroyed layout are never returned after the
        // view is recreated.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Maps a view id to its found view; created on the first lookup.
     */
    private HashMap viewCache;
}
