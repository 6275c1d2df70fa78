/*
 * Hosts the speech settings screen. It creates an empty anonymous presenter, places a
 * SpeechFragment built with an empty argument bundle without adding it to the back stack, and then
 * sets up the toolbar.
 */
package ui.speech;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.fendetix.radicallyreusable.base.ui.activity.BaseMvpActivity;
import com.fendetix.radicallyreusable.base.mvp.core.BasePresenter;

public class SpeechActivity extends BaseMvpActivity {

    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter() {
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = new Bundle();
        Fragment fragment = Fragment.instantiate(this, SpeechFragment.class.getName(), arguments);
        setFragment(fragment, false);

        setupToolbar();
    }
}
