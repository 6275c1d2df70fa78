/*
 * Shows tutorial pages in a pager that moves only when the next button is tapped, then closes the
 * activity. onCreate inflates the layout and binds the views. It then gets the adapter from the
 * subclass's createPagerAdapter and makes this activity the click listener of both buttons, so the
 * views must be bound before setupPager runs. On reaching the last page, the next button becomes
 * an upgrade prompt with a later button when the user has no access, and a got-it button
 * otherwise.
 */
package ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import managers.PurchaseManager;

import robj.readit.tomefree.R;

import ui.views.NonSwipeableViewPager;

public abstract class BaseTutorialActivity extends Activity implements View.OnClickListener
{

    /**
     * Kept so onClick can compare the current page with getCount; it is set once, in setupPager.
     */
    private PagerAdapter pagerAdapter;
    @BindView(R.id.viewpager) NonSwipeableViewPager viewPager;
    @BindView(R.id.btn_next) Button next;
    @BindView(R.id.btn_later) Button later;

    private PurchaseManager purchaseManager = org.koin.java.KoinJavaComponent.get(PurchaseManager.class);

    protected abstract PagerAdapter createPagerAdapter();

    private void setupPager()
    {
        pagerAdapter = createPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
    }

    @Override public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_next:
                // With 3 pages, taps on items 0 and 1 move forward, and a tap on item 2 finishes
                // the activity.
                if (viewPager.getCurrentItem() < pagerAdapter.getCount() - 1)
                {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
                else
                {
                    if(isUpgradeEnabled())
                    {
                        purchaseManager.hasAnyAccess();
                    }
                    finish();
                }

                // This runs after the move, so the label changes as soon as the last page appears,
                // e.g. on moving from item 1 to item 2 of 3.
                if(viewPager.getCurrentItem() == pagerAdapter.getCount() - 1)
                {
                    if(isUpgradeEnabled() && !purchaseManager.hasAnyAccess())
                    {
                        next.setText(R.string.upgrade);
                        later.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        next.setText(R.string.got_it);
                    }
                }
                break;
            case R.id.btn_later:
                finish();
                break;
        }
    }

    /**
     * Returns a constant true, so the upgrade label depends only on hasAnyAccess.
     */
    private boolean isUpgradeEnabled()
    {
        return true;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial_activity);
        ButterKnife.bind(this);

        setupPager();

        next.setOnClickListener(this);
        later.setOnClickListener(this);
    }
}
