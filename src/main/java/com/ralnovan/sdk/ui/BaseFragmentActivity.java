package com.ralnovan.sdk.ui;

/**
 * The same one-fragment activity as BaseActivity, under the names the list activity uses.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    protected abstract String getFragmentClassName();

    @Override protected String getFragmentName() {
        return getFragmentClassName();
    }

    protected void initFragment() {
        showFragment();
    }
}
