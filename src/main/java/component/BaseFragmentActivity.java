package component;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fendetix.radicallyreusable.base.mvp.core.BasePresenter;
import com.fendetix.radicallyreusable.base.ui.activity.BaseMvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

/**
 * Shows the fragment named by getFragmentClassName(), with the intent's extras as its arguments,
 * under a toolbar with an up arrow.
 */
public abstract class BaseFragmentActivity extends BaseMvpActivity {
    protected abstract String getFragmentClassName();

    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter() {};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            setFragment(Fragment.instantiate(this, getFragmentClassName(), getIntent().getExtras()), false);
        }
        setupToolbar();
    }

    /**
     * Called by the hosted fragment once its view exists.
     */
    public void onFragmentViewCreated() {
    }
}
