package com.norriren.shoppingguide.presenter.fpresenter.contract;

import com.norriren.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * The site search page's presenter.
 */
public interface IDtkSearchPresenter {

    /**
     * Sets up the search box, the search icon, the related words and clear-history.
     */
    void init();

    /**
     * Fills the hot, category and history words, and searches the host intent's keyword.
     */
    void loadData();

    /**
     * Puts the word first in the history and opens its results page.
     */
    void search(Goods_Search_Hot_New gsh);

    /**
     * Reloads the history.
     */
    void refresh();
}
