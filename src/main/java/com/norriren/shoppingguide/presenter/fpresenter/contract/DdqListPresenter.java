package com.norriren.shoppingguide.presenter.fpresenter.contract;

/**
 * A rush round's goods-list presenter.
 */
public interface DdqListPresenter {

    /**
     * The list's last visible position, for a float button.
     */
    void setCurrentPosition(int position);

    /**
     * Sets the goods list up, before the first load.
     */
    void init();

    /**
     * Loads the round's goods: 70001 after a pull-down, 70002 a retry, 70004 the first load.
     */
    void loadData(int type);
}
