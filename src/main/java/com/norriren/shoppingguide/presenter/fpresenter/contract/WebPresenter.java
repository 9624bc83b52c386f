package com.norriren.shoppingguide.presenter.fpresenter.contract;

import android.view.KeyEvent;

/**
 * Shows a web page in a {@link com.norriren.shoppingguide.ui.fragment.contract.WebPageHost}.
 */
public interface WebPresenter {

    /**
     * Sets the web view up: progress bar, error layout and its reload button.
     */
    void init();

    /**
     * Asks the API for the page's URL and loads it.
     */
    void load();

    /**
     * Reloads the page and ends the pull-down.
     */
    void refresh();

    /**
     * Back goes back in the page's history; true when the key was used.
     */
    boolean onKeyDown(int keyCode, KeyEvent event);
}
