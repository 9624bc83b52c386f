/*
 * Gives a today-tab category presenter the host activity, the category id to load, the list with
 * its grid manager and pull-to-refresh layout, the order-by bar, the loading and error views with
 * a retry button, and a cut line, plus float button parts shared with the sibling pages.
 */
package com.norriren.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norriren.shoppingguide.ui.widget.BetterRecyclerView;
import com.norriren.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * A today-tab category page's views. The float button's parts come from the today tab: root
 * ({@link #getRelativeFloatBtn}), count ({@link #getLinearFloatBtnNum}) with current
 * ({@link #getTvFloatBtnNumCurrent}) and total ({@link #getTvFloatBtnNumTotal}), back-to-top
 * ({@link #getLinearFloatBtnToTop}).
 */
public interface TodayCategoryView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryId();

    SwipeToLoadLayout getSwipeLayout();

    /**
     * Named getGridLayoutManager here; as a LinearLayoutManager subclass it works with
     * GoodsListScrollHelper's cast.
     */
    GridLayoutManager getGridLayoutManager();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderView();

    Button getRetryButton();

    View getViewCutLine();
}
