package com.norriren.shoppingguide.presenter.fpresenter.contract;

/**
 * The new-arrivals page's presenter.
 */
public interface NewsPresenter {

    /**
     * Shows the position in the float button when the page shows again.
     */
    void setCurrentPosition(int position);

    /**
     * Sets the goods grid up, before the first load.
     */
    void initList();

    /**
     * Loads the first page (the first load and the pull-down).
     */
    void loadData();
}
