/*
 * Gives the new-arrivals presenter the host activity, the list with its grid manager and
 * pull-to-refresh layout, the cut line and the error view, plus the float button parts it shares
 * with other lists.
 */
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
 * ({@link #getRelativeFloatBtn}), count ({@link #getLinearFloatBtnNum}) with current
 * ({@link #getTvFloatBtnNumCurrent}) and total ({@link #getTvFloatBtnNumTotal}), back-to-top
 * ({@link #getLinearFloatBtnToTop}).
 */
public interface NewsArrivalView {

    Activity getHostActivity();

    /**
     * A plain RecyclerView here, unlike the BetterRecyclerView of the other list views.
     */
    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    View getViewCutLine();

    LinearLayout getErrorReloadLayout();

    /**
     * A grid manager, which still passes a cast to LinearLayoutManager.
     */
    GridLayoutManager getLayoutManager();

    /**
     * Reloads the whole today tab.
     */
    void reloadNews();
}
