/*
 * Serves the personal centre: loading it, opening pages by code, clearing the cache, sharing and
 * checking updates.
 */
package com.norriren.shoppingguide.presenter.fpresenter.contract;

/**
 * The personal centre: its header and rows, and what its entries open.
 */
public interface PersonalPresenter {

    void loadData();

    void openTradePage(int code);

    void openPage(int code);

    void clearCache();

    void share();

    void checkUpdate();
}
