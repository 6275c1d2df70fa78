/*
 * Screen that holds TranslationFragment: on creation it instantiates the fragment with an empty
 * argument bundle, installs it through setFragment and then sets up the toolbar.
 */
package ui.translations;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.fendetix.radicallyreusable.base.ui.activity.BaseMvpActivity;
import com.fendetix.radicallyreusable.base.mvp.core.BasePresenter;

public class TranslationsActivity extends BaseMvpActivity {

    @Override
    public MvpPresenter createPresenter() {
        // The activity only hosts the fragment and has no presenter logic of its own
        return new BasePresenter() {};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = new Bundle();
        // Fragment.instantiate looks the class up by name and attaches the bundle as the
        // fragment's arguments.
        Fragment fragment = Fragment.instantiate(this,
                TranslationFragment.class.getName(), arguments);
        setFragment(fragment, false);
        setupToolbar();
    }
}
