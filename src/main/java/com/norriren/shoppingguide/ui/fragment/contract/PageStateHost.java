/*
 * Gives the rush-round tab's presenter its activity, the loading view, the error view and its
 * button, and the frame and background that hold the tab strip.
 */
package com.norriren.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The rush-round tab's views: loading and error states, and the container the tab strip is
 * inflated into.
 */
public interface PageStateHost {

    Activity provideActivity();

    LinearLayout getLoadingView();

    FrameLayout getTabContainer();

    RelativeLayout getTabBackground();

    LinearLayout getErrorLayout();

    Button getErrorButton();
}
