/*
 * Gives a web presenter the activity, the web view, a progress bar, a pull-to-refresh layout
 * around the page, and an error view with its button.
 */
package com.norriren.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

/**
 * The views a {@link com.norriren.shoppingguide.presenter.fpresenter.contract.WebPresenter} drives.
 */
public interface WebPageHost {

    Activity provideActivity();

    AdvancedWebView getWebView();

    ProgressBar getProgressBar();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getErrorLayout();

    Button getErrorButton();
}
