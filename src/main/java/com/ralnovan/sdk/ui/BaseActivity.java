package com.ralnovan.sdk.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * An activity showing one fragment, named by getFragmentName, with the intent's extras as the
 * fragment's arguments.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract String getFragmentName();

    /**
     * Adds the fragment unless it is already there (after a re-creation).
     */
    protected void showFragment() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentById(android.R.id.content) == null) {
            Fragment fragment = manager.getFragmentFactory().instantiate(getClassLoader(), getFragmentName());
            fragment.setArguments(getIntent().getExtras());
            manager.beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
