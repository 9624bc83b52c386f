package com.norriren.shoppingguide.presenter.fpresenter.contract;

/**
 * The rush-round tab's presenter.
 */
public interface DdqPresenter {

    /**
     * Loads the day's rounds into the tab's pages and tab strip, at the round running now.
     */
    void loadData();

    /**
     * Reports the round selected in the pager.
     */
    void onPageChanged(int position, String title);
}
