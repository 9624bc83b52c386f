/*
 * Gives a goods list presenter the host activity and the category tag to load, the list with its
 * grid manager and pull-to-refresh layout, the order-by bar whose choice goes into the request,
 * and the loading and error views with a reload button.
 */
package com.norriren.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norriren.shoppingguide.ui.widget.BetterRecyclerView;
import com.norriren.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * A goods list page of one category tag (9.9 tab pages, the 9.9 activity's list). The float
 * button's parts come from the host: root ({@link #getRelativeFloatBtn}), count
 * ({@link #getLinearFloatBtnNum}) with current ({@link #getTvFloatBtnNumCurrent}) and total
 * ({@link #getTvFloatBtnNumTotal}), back-to-top ({@link #getLinearFloatBtnToTop}).
 */
public interface GoodsListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryTag();

    GoodsListOrderByView getOrderView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    /**
     * A grid manager is also a LinearLayoutManager, so it passes the cast in
     * GoodsListScrollHelper.
     */
    GridLayoutManager getLayoutManager();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

    /**
     * An empty default, so only an implementation that reacts to a banner page change needs to
     * override it.
     */
    default void onBannerPageChanged() {
    }
}
