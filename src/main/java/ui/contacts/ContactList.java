/*
 * Hosts ContactListFragment with an empty argument bundle and sets up the toolbar. The activity's
 * own presenter is an empty BasePresenter; the contact work goes through the fragment's
 * ContactsPresenter.
 */
package ui.contacts;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.fendetix.radicallyreusable.base.ui.activity.BaseMvpActivity;
import com.fendetix.radicallyreusable.base.mvp.core.BasePresenter;

public class ContactList extends BaseMvpActivity
{
    @Override public MvpPresenter createPresenter()
    {
        return new BasePresenter()
        {
        };
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = new Bundle();
        setFragment(Fragment.instantiate(this, ContactListFragment.class.getName(), args), false);
        setupToolbar();
    }
}
