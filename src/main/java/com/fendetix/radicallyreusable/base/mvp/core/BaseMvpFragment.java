/*
 * Inflates the subclass layout and ties the presenter to the fragment's view rather than to the
 * fragment. The presenter is created on the first onViewCreated, attached there, and detached in
 * onDestroyView. It is kept while the fragment object lives, so a rebuilt view gets the same
 * presenter again.
 */
package com.fendetix.radicallyreusable.base.mvp.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * A fragment that inflates getLayoutId() and attaches the presenter from createPresenter() to
 * itself while its view exists.
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends Fragment implements MvpView {
    /**
     * Simple name of the runtime subclass, not of this base class.
     */
    protected final String tag = getClass().getSimpleName();
    private P presenter;

    public abstract P createPresenter();

    protected abstract int getLayoutId();

    public P getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the first view creation builds a presenter; getPresenter() returns null before
        // that.
        if (presenter == null) {
            presenter = createPresenter();
        }
        // The cast is not checked at runtime, so a subclass must itself implement V.
        presenter.attachView((V) this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passes the retain flag so the presenter knows whether the fragment outlives this view.
        presenter.detachView(getRetainInstance());
    }

    public void showMessage(int messageId) {
        Toast.makeText(getActivity(), messageId, Toast.LENGTH_SHORT).show();
    }

    /**
     * The hosting BaseMvpActivity asks this first; true means the fragment handled the back press.
     */
    public boolean onBackPressed() {
        // Returning false lets the activity run its normal back handling.
        return false;
    }
}
