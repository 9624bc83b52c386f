package com.norriren.shoppingguide.ui.fragment.base;

/**
 * A page inside another fragment's pager.
 */
public abstract class BaseChildFragment extends BaseFragment {

    /**
     * Loads the page's data again; the parent's pull-down refresh calls it.
     */
    public void initData() {
    }

    /**
     * Called by the page once its list is set up and {@link #isPrepared} is set.
     */
    protected void onReadyToLoad() {
    }
}
