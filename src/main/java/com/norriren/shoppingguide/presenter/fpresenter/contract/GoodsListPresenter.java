/*
 * Lets a goods list fragment report its list position, set up its grid and bar, and load with a
 * type code.
 */
package com.norriren.shoppingguide.presenter.fpresenter.contract;

/**
 * A goods list page's presenter.
 */
public interface GoodsListPresenter {

    void setCurrentPosition(int position);

    /**
     * Sets the goods grid and the order-by bar up, before the first load.
     */
    void init();

    /**
     * Loads the first page: 70001 after a pull-down, 70002 the first load or a retry, 70003 a new
     * order.
     */
    void loadData(int type);
}
