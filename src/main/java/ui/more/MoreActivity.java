/*
 * Hosts the more screen: it places a new MoreFragment with empty arguments and sets up the
 * toolbar.
 */
package ui.more;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.fendetix.radicallyreusable.base.ui.activity.BaseMvpActivity;
import com.fendetix.radicallyreusable.base.mvp.core.BaseMvpPresenter;

/**
 * Activity hosting the more screen.
 */
public class MoreActivity extends BaseMvpActivity {

    @Override
    public MvpPresenter createPresenter() {
        // An empty presenter satisfies the base activity; the list logic lives in MoreFragment's
        // presenter.
        return new BaseMvpPresenter() {};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = new Bundle();
        Fragment fragment = Fragment.instantiate(this, MoreFragment.class.getName(), args);
        setFragment(fragment, false);
        setupToolbar();
    }
}
