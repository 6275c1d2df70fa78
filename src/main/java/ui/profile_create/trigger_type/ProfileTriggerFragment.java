/*
 * Shows the profile trigger types a user can pick and passes the picked one to a listener. When
 * the view is created, the fragment asks its TriggerTypePresenter to fill the list, and the
 * presenter adds items back through the ListContract methods of TriggerTypeView. Each row click in
 * the TriggerTypeAdapter goes to the OnTriggerTypeSelectedListener. If no listener has been set at
 * click time, the click is dropped.
 */
package ui.profile_create.trigger_type;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.fendetix.radicallyreusable.base.list.BaseListFragment;
import com.fendetix.radicallyreusable.base.list.ProgressAdapter;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import models.Trigger;

import robj.readit.tomefree.R;

/**
 * Show the available profile triggers.
 *
 */
public final class ProfileTriggerFragment extends BaseListFragment implements TriggerTypeView {

    /**
     * Receiver of the chosen trigger. It stays null until setTriggerTypeListener is called, and
     * clicks made while it is null are ignored.
     */
    private OnTriggerTypeSelectedListener triggerTypeListener;

    public interface OnTriggerTypeSelectedListener {
        void onTriggerTypeSelected(Trigger triggerType);
    }

    public final void setTriggerTypeListener(OnTriggerTypeSelectedListener onTriggerTypeSelectedListener1) {
        triggerTypeListener = onTriggerTypeSelectedListener1;
    }

    @Override
    public MvpPresenter createPresenter() {
        // The cast in onViewCreated relies on this returning a TriggerTypePresenter, so an
        // override of createTriggerPresenter must keep that type.
        return createTriggerPresenter();
    }

    public final OnTriggerTypeSelectedListener getTriggerTypeListener() {
        return triggerTypeListener;
    }

    @Override
    protected String getEmptyMessage() {
        // The base list shows this text as its empty-state message; the resource is the
        // trigger-type progress string.
        String string = getString(R.string.progress_trigger_types);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.progress_trigger_types)");
        return string;
    }

    protected TriggerTypeAdapter createTriggerTypeAdapter() {
        TriggerTypeAdapter adapter = new TriggerTypeAdapter((Context) getActivity());
        // The click listener is set once, when the adapter is built. It reads the fragment's
        // listener through the getter at click time, so a listener set after the adapter exists
        // still gets the clicks.
        adapter.setOnTriggerTypeClickListener((TriggerTypeAdapter.TriggerTypeClickListener) new TriggerTypeAdapter.TriggerTypeClickListener() {
            @Override
            public void onTriggerTypeClicked(Trigger triggerType) {
                Intrinsics.checkParameterIsNotNull(triggerType, "triggerType");
                OnTriggerTypeSelectedListener listener = ProfileTriggerFragment.this.getTriggerTypeListener();
                if (listener != null) {
                    listener.onTriggerTypeSelected(triggerType);
                }
            }
        });
        return adapter;
    }

    @Override
    public ProgressAdapter createAdapter() {
        return createTriggerTypeAdapter();
    }

    public TriggerTypePresenter createTriggerPresenter() {
        return new TriggerTypePresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The base view is torn down first, then any cached view references are dropped with it.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // The base setup runs before the presenter is asked for items, which arrive through this
        // fragment as the view.
        super.onViewCreated(view, savedInstanceState);
        ((TriggerTypePresenter) getPresenter()).showTriggerTypes();
    }

    public void clearViewCache() {
        // Does nothing when the map was never created.
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    private HashMap viewCache;
}
