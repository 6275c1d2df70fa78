/*
 * Hosts a ProfileFragment in the layout's container, under a toolbar used as the action bar with
 * up navigation. On a fresh start the fragment is built from the intent extras and added. On
 * recreation the restored fragment is found by container id instead. Back presses go to the
 * fragment first, and the activity closes only when it does not handle them. Views are looked up
 * through a lazily created cache.
 */
package ui.devices;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.databinding.ResourceIds;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import robj.readit.tomefree.R;

public final class ProfileActivity extends AppCompatActivity {
    /**
     * Null when the factory returns none or no restored fragment is found; onBackPressed falls
     * back to default handling then.
     */
    private ProfileFragment profileFragment;
    private HashMap viewCache;

    private final void setupToolbar() {
        setSupportActionBar((Toolbar) findViewCached(ResourceIds.Ids.toolbar));
    }

    /**
     * A found view is stored and returned on later calls; a null result is looked up again next
     * time.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    protected final void setupActionBar() {
        // The action bar is fetched again before each setting and each setter runs only when a bar
        // exists.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ActionBar actionBar1 = getSupportActionBar();
        if (actionBar1 != null) {
            actionBar1.setDisplayShowHomeEnabled(true);
        }

        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setHomeButtonEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        ProfileFragment fragment = this.profileFragment;
        if (fragment == null || !fragment.handleBackPressed()) {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_profile);
        FragmentManager manager = this.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        ProfileFragment.Factory factory = ProfileFragment.factory;
        Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        // Extras are required even on recreation, where they are not used; a launch without them
        // throws NullPointerException.
        if (extras == null) {
            Intrinsics.throwNpe();
        }

        ProfileFragment fragment = savedInstanceState != null
                ? (ProfileFragment) manager.findFragmentById(R.id.container)
                : factory.newInstance(extras);
        this.profileFragment = fragment;
        // The fragment is added only on a fresh start when the factory returns one; a restored
        // one is reused. The toolbar is set up after setContentView in every case, since the
        // lookup needs the inflated layout.
        if (fragment != null && savedInstanceState == null) {
            transaction.add(R.id.container, (Fragment) fragment);
            transaction.commit();
        }

        this.setupToolbar();
        this.setupActionBar();
    }
}
