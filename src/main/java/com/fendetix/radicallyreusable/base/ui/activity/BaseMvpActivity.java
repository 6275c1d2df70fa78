package com.fendetix.radicallyreusable.base.ui.activity;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fendetix.radicallyreusable.R;
import com.fendetix.radicallyreusable.base.mvp.core.BaseMvpFragment;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * An activity with a toolbar, a drawer and one fragment slot. The presenter from
 * createPresenter() is attached to the activity from onCreate to onDestroy.
 */
public abstract class BaseMvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends AppCompatActivity implements MvpView {
    private P presenter;
    private Toolbar toolbar;

    public abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // the toolbar takes the window action bar's place
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rr_activity_base);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        presenter = createPresenter();
        presenter.attachView((V) this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView(false);
    }

    public P getPresenter() {
        return presenter;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Puts the fragment into the slot, replacing the one shown; with addToBackStack the back key
     * brings the previous one again.
     */
    public void setFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Shows the up arrow, which goes back.
     */
    public void setupToolbar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getCurrentFragment();
        if (!(fragment instanceof BaseMvpFragment) || !((BaseMvpFragment) fragment).onBackPressed()) {
            super.onBackPressed();
        }
    }
}
