/*
 * Implemented by TodayCategoryPresenterImpl, where init must run before setupOrderView's order
 * changes or loadData, since both reload through the loader that init creates.
 */
package com.norriren.shoppingguide.presenter.fpresenter.contract;

/**
 * A today-tab category page's presenter.
 */
public interface TodayCategoryPresenter {

    void setCurrentPosition(int position);

    /**
     * Sets the goods grid up, before the first load.
     */
    void init();

    /**
     * Makes each order of the order-by bar reload the first page in that order.
     */
    void setupOrderView();

    /**
     * Loads the first page: 70001 after a pull-down, 70002 the first load, 70003 a new order.
     */
    void loadData(int type);
}
