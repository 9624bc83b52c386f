/*
 * Lets a category page's fragment pass its list position and ask for its first page.
 */
package com.norriren.shoppingguide.presenter.fpresenter.contract;

/**
 * A 9.9 activity category page's presenter.
 */
public interface CategoryPresenterContract {

    void setCurrentPosition(int position);

    /**
     * Loads the first page (the first load, a pull-down or a retry).
     */
    void loadData();
}
