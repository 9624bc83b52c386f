package com.norriren.shoppingguide.presenter.fpresenter.contract;

import com.norriren.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * The whole-web search page's presenter.
 */
public interface IAllSearchPresenter {

    /**
     * Sets up the search icon.
     */
    void init();

    /**
     * Opens the whole-web results page of the word.
     */
    void search(Goods_Search_Hot_New gsh);

    /**
     * Puts the clipboard's word in the search box and searches it.
     */
    void searchClipboardKeyword(Goods_Search_Hot_New gsh);
}
