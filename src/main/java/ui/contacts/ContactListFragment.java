/*
 * Shows the contact list with a tutorial that points at the per-contact toggles. Once the view
 * exists, the presenter loads the contacts, and the adapter reports toggle long clicks and
 * disabled clicks back to this fragment. The full tutorial covers four toggles of the first
 * visible row, while a long click on a toggle starts a one-step tutorial for that toggle alone.
 * When a tutorial finishes, the presenter completes setup with the activity, and closeScreen
 * finishes the activity.
 */
package ui.contacts;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import component.BaseTutorialListFragment;
import component.TutorialStep;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.fendetix.radicallyreusable.base.list.ProgressAdapter;

import java.util.ArrayList;
import java.util.List;

import managers.PermissionChecker;

import robj.readit.tomefree.R;

public class ContactListFragment extends BaseTutorialListFragment<ContactsView, ContactsPresenter, ContactsAdapter, Object> implements ContactsView, ContactsAdapter.ContactClickListener
{
    @BindView(R.id.tutorial_tap_capture) View tutorialTapCapture;

    private PermissionChecker permissionChecker = org.koin.java.KoinJavaComponent.get(PermissionChecker.class);

    @Override protected String getEmptyMessage()
    {
        return getString(R.string.progress_contacts);
    }

    @Override protected ContactsAdapter createAdapter()
    {
        return newAdapter();
    }

    /**
     * Looks up resourceId inside target. View.findViewById also matches target itself, so a toggle
     * passed with its own id yields a step for that toggle. Returns null for any other id, or when
     * the id is not found in target.
     */
    @Override protected TutorialStep createStep(@NonNull View target, @IdRes int resourceId)
    {
        switch(resourceId)
        {
            case R.id.btnReadSms:
                target = target.findViewById(R.id.btnReadSms);
                if(target != null)
                {
                    return new TutorialStep(target, R.string.tutorial_read_sms_primary, R.string.tutorial_read_sms_secondary);
                }
                break;
            case R.id.btnSmsPrivacy:
                target = target.findViewById(R.id.btnSmsPrivacy);
                if(target != null)
                {
                    return new TutorialStep(target, R.string.tutorial_sms_privacy_primary, R.string.tutorial_sms_privacy_secondary);
                }
                break;
            case R.id.btnSmsTitle:
                target = target.findViewById(R.id.btnSmsTitle);
                if(target != null)
                {
                    return new TutorialStep(target, R.string.tutorial_sms_title_primary, R.string.tutorial_sms_title_secondary);
                }
                break;
            case R.id.btnReadIncomingCall:
                target = target.findViewById(R.id.btnReadIncomingCall);
                if(target != null)
                {
                    return new TutorialStep(target, R.string.tutorial_calls_primary, R.string.tutorial_calls_secondary);
                }
                break;
        }

        return null;
    }

    @Override public void onCheckLongClicked(View childView)
    {
        // Passes the toggle together with its own id, so only that toggle gets a step. A view
        // whose id is not one of the four starts no tutorial.
        TutorialStep step = createStep(childView, childView.getId());
        if(step != null)
        {
            List<TutorialStep> steps = new ArrayList<>();
            steps.add(step);
            startTutorial(steps);
        }
    }

    @Override protected List<TutorialStep> createTutorialSteps()
    {
        List<TutorialStep> tutorialSteps = new ArrayList<>();
        RecyclerView list = getRecyclerView();
        // Only the first visible row is used. Before the list has laid out any rows, getChildAt(0)
        // is null and the tutorial has no steps.
        View firstChild = list.getChildAt(0);
        if(firstChild == null)
        {
            return tutorialSteps;
        }
        TutorialStep step;
        // This array sets the tutorial order: read SMS, SMS title, SMS privacy, incoming call. Ids
        // not found in the row are skipped.
        final int[] steps = new int[]{R.id.btnReadSms,
                R.id.btnSmsTitle,
                R.id.btnSmsPrivacy,
                R.id.btnReadIncomingCall
        };
        for(int i = 0; i < steps.length; i++)
        {
            step = createStep(firstChild, steps[i]);
            if(step != null)
            {
                tutorialSteps.add(step);
            }
        }

        return tutorialSteps;
    }

    /**
     * Setup is completed with the hosting activity once a tutorial ends.
     */
    @Override protected void onTutorialFinished()
    {
        ((ContactsPresenter) getPresenter()).completeSetup(getActivity());
    }

    @Override public void closeScreen()
    {
        getActivity().finish();
    }

    @Override @NonNull public ContactsPresenter createPresenter()
    {
        return newPresenter();
    }

    /**
     * Contacts are requested each time the view is created, after the base class has handled the
     * view.
     */
    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        ((ContactsPresenter) getPresenter()).loadContacts(getActivity());
    }

    public ContactsPresenter newPresenter()
    {
        return new ContactsPresenter();
    }

    protected ContactsAdapter newAdapter()
    {
        ContactsAdapter adapter = new ContactsAdapter(getActivity());
        adapter.setListener(this);
        return adapter;
    }

    @Override protected int getLayoutId()
    {
        return R.layout.fragment_list_tutorial;
    }

    /**
     * The toast fills the contact_disabled_from_all string with the presenter's help text for the
     * tapped view.
     */
    @Override public void onDisabledClick(View view)
    {
        Toast.makeText(getActivity(), getString(R.string.contact_disabled_from_all, ((ContactsPresenter) getPresenter()).getHelpText(view)), Toast.LENGTH_SHORT).show();
    }
}
