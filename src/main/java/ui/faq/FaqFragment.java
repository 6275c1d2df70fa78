/*
 * Shows the FAQ list, wiring a FaqAdapter and FaqPresenter through overridable factory methods.
 * Once the view exists it asks the presenter to load topics, which collapses every topic, hides
 * progress and adds all topics in enum order.
 */
package ui.faq;

import android.os.Bundle;
import android.view.View;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.fendetix.radicallyreusable.base.list.BaseListFragment;
import com.fendetix.radicallyreusable.base.list.ProgressAdapter;

import robj.readit.tomefree.R;

public class FaqFragment extends BaseListFragment implements FaqView {

    @Override
    protected ProgressAdapter createAdapter()
    {
        return createFaqAdapter();
    }

    @Override
    public MvpPresenter createPresenter()
    {
        return createFaqPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstancesState)
    {
        super.onViewCreated(view, savedInstancesState);
        ((FaqPresenter) getPresenter()).loadTopics();
    }

    @Override
    protected String getEmptyMessage()
    {
        return getString(R.string.progress_faq);
    }

    /**
     * Empty because the topics come from a fixed enum, so there is nothing to reload.
     */
    @Override
    public void onRefresh()
    {
    }

    public FaqPresenter createFaqPresenter()
    {
        return new FaqPresenter();
    }

    protected FaqAdapter createFaqAdapter()
    {
        return new FaqAdapter(getActivity());
    }
}
