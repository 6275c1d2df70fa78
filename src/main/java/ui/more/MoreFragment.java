/*
 * Shows the more screen as a list and acts on taps. Once the view exists it asks MorePresenter to
 * load the items, which come back through the MoreView list contract into the SettingsAdapter. The
 * adapter reports taps to onSettingClicked, which dispatches on the tapped MoreItem to dialogs,
 * links, activities or the presenter. The support and rating helpers come from Koin when the
 * fragment is constructed, so Koin must be started before then.
 */
package ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.fendetix.radicallyreusable.base.list.ProgressAdapter;
import com.fendetix.radicallyreusable.base.list.BaseListFragment;
import com.fendetix.simplechangelog.ui.ChangelogLauncher;

import org.koin.java.KoinJavaComponent;

import robj.readit.tomefree.R;

import ui.faq.FaqActivity;
import ui.intro.IntroActivity;
import ui.purchase.PurchaseFragment;

import utils.RatingNotifier;
import utils.SupportDialog;
import utils.UiHelper;

/**
 * Fragment listing the options of the more screen
 */
public class MoreFragment extends BaseListFragment implements MoreView, SettingsAdapter.OnSettingClickListener {

    private SupportDialog feedbackHelper = KoinJavaComponent.get(SupportDialog.class);
    private RatingNotifier rateHelper = KoinJavaComponent.get(RatingNotifier.class);

    @Override
    public void onSettingClicked(MoreItemViewModel settingItem) {
        switch (settingItem.item) {
            case ABOUT:
                UiHelper.showAboutDialog(getActivity());
                break;
            case PRIVACY_POLICY:
                UiHelper.openUrl(getActivity(), "http://developer.example/privacy_policy.html");
                break;
            case BETA:
                UiHelper.showBetaDialog(getActivity());
                break;
            case CHANGELOG:
                // The changelog builder and the launcher both need the activity, so a detached
                // fragment does nothing here.
                if (getActivity() == null) {
                    return;
                }

                ChangelogLauncher.launch(getActivity(), UiHelper.buildChangelog(getActivity()));
                break;
            case FAQ:
                startActivity(new Intent(getActivity(), FaqActivity.class));
                break;
            case DUPLICATES:
                // DUPLICATES is listed only when the presenter's label is non-empty, so a click
                // here always passes a non-empty label.
                feedbackHelper.showDuplicateSmsDialog(getActivity(), ((MorePresenter) getPresenter()).getSmsAppLabel());
                break;
            case CONTACT_US:
                feedbackHelper.showContactDialog(getActivity());
                break;
            // Persists the switch state the view model already holds. Only GDPR needs consent, and
            // loadItems reads this stored value back when it builds that row.
            case GDPR:
                ((MorePresenter) getPresenter()).setItemEnabled(getActivity(), settingItem.item, settingItem.isEnabled());
                break;
            case MORE_FROM_ME:
                UiHelper.openUrl(getActivity(), "https://play.google.com/store/apps/developer?id=Example+Developer");
                break;
            case RATE:
                rateHelper.buildRatingDialog(getActivity()).show();
                break;
            case SHARE:
                UiHelper.openUrl(getActivity(),
                        "https://play.google.com/store/apps/details?id=com.example.app");
                break;
            case TUTORIAL:
                startActivity(new Intent(getActivity(), IntroActivity.class));
                break;
            case UPGRADE:
                // The dialog is shown through the child fragment manager, so it is scoped to this
                // fragment. Dismissal needs no follow-up, hence the empty listener.
                PurchaseFragment.show(getChildFragmentManager(), new PurchaseFragment.DismissListener() {
                    @Override
                    public void onDismissed() {}
                });
                break;
            default:
                break;
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        return createMorePresenter();
    }

    public MorePresenter createMorePresenter() {
        // The presenter looks up the default SMS app label from this context in its constructor,
        // so the activity must be attached when this runs.
        return new MorePresenter(getActivity());
    }

    @Override
    protected String getEmptyMessage() {
        return getString(R.string.progress_more);
    }

    protected SettingsAdapter createSettingsAdapter() {
        SettingsAdapter adapter = new SettingsAdapter(getActivity());
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected ProgressAdapter createAdapter() {
        return createSettingsAdapter();
    }

    @Override
    public void onRefresh() {
        //Nothing to do here
    }

    @Override
    public void onResume() {
        // Redraws position 0. loadItems adds items in enum order and never removes UPGRADE, so
        // that row is UPGRADE, whose icon, title and text are read from PurchaseManager on each
        // call.
        super.onResume();
        ((SettingsAdapter) getAdapter()).notifyItemChanged(0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Loading waits until the view exists because the presenter immediately calls hideProgress
        // and addItems on its view.
        super.onViewCreated(view, savedInstanceState);
        ((MorePresenter) getPresenter()).loadItems(getActivity());
    }
}
