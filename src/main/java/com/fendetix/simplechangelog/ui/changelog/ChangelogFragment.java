/*
 * Shows a changelog as a list on top of the shared list fragment base, supplying the layout, a
 * ChangelogPresenter and a ChangelogAdapter. Once the view exists, it asks the presenter to load
 * the changelog from the fragment's arguments.
 */
package com.fendetix.simplechangelog.ui.changelog;

import android.os.Bundle;
import android.view.View;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.fendetix.radicallyreusable.base.list.BaseListFragment;
import com.fendetix.radicallyreusable.base.list.ProgressAdapter;
import com.fendetix.simplechangelog.R;
import com.fendetix.simplechangelog.ui.adapter.ChangelogAdapter;

public class ChangelogFragment extends BaseListFragment
		implements ChangelogView {

	private View okButton;

	@Override
	protected int getLayoutId() {
		return R.layout.cl_fragment_changelog;
	}

	@Override
	public MvpPresenter createPresenter() {
		return createChangelogPresenter();
	}

	public ChangelogPresenter createChangelogPresenter() {
		return new ChangelogPresenter();
	}

	@Override
	protected String getEmptyMessage() {
		return getString(R.string.cl_progress_changelog);
	}

	protected ChangelogAdapter createChangelogAdapter() {
		return new ChangelogAdapter(getActivity());
	}

	@Override
	protected ProgressAdapter createAdapter() {
		return createChangelogAdapter();
	}

	/**
	 * Left empty, because the changelog comes only from the arguments and there is nothing to
	 * reload.
	 */
	@Override
	public void onRefresh() {

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((ChangelogPresenter) getPresenter()).loadChangelog(getActivity(), getArguments());

		// The button is looked up after super.onViewCreated, so the layout is already in place;
		// pressing it finishes the host activity, not just this fragment.
		okButton = view.findViewById(R.id.btn_ok);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
	}
}
