/*
 * Hosts the FAQ screen by placing a FaqFragment, created with empty arguments and not added to the
 * back stack, then setting up the toolbar.
 */
package ui.faq;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.fendetix.radicallyreusable.base.ui.activity.BaseMvpActivity;
import com.fendetix.radicallyreusable.base.mvp.core.BasePresenter;

@SuppressWarnings("WeakerAccess")
public class FaqActivity extends BaseMvpActivity {

    @Override
    public void onCreate(Bundle savedInstancesState)
    {
        super.onCreate(savedInstancesState);
        Bundle args = new Bundle();
        boolean addToBackstack = false;
        setFragment(Fragment.instantiate(this, FaqFragment.class.getName(), args), addToBackstack);
        setupToolbar();
    }

    @Override
    public MvpPresenter createPresenter()
    {
        // An empty presenter suffices here; topic loading belongs to the fragment's FaqPresenter.
        return new BasePresenter<FaqView>() {};
    }
}
