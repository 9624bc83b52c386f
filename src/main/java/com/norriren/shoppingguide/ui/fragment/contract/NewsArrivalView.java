package com.norriren.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The new-arrivals page's views. The float button's parts come from the today tab: root
 * ({@link #getRootLayout}), count ({@link #getLoadingLayout}) with current ({@link #getTitleView})
 * and total ({@link #getSubtitleView}), back-to-top ({@link #getEmptyLayout}).
 */
public interface NewsArrivalView {

    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getRootLayout();

    LinearLayout getLoadingLayout();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getEmptyLayout();

    View getEmptyView();

    LinearLayout getErrorReloadLayout();

    GridLayoutManager getLayoutManager();

    /**
     * Reloads the whole today tab.
     */
    void reloadNews();
}
