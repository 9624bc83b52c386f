/*
 * Gives a category page presenter the activity, the category tag to load, the list with its grid
 * manager and pull-to-refresh layout, and the error view and reload button, plus the float button
 * parts it shares.
 */
package com.norriren.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norriren.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * A category page of the 9.9 activity. The float button's parts come from the activity: root
 * ({@link #getRelativeFloatBtn}), count ({@link #getLinearFloatBtnNum}) with current
 * ({@link #getTvFloatBtnNumCurrent}) and total ({@link #getTvFloatBtnNumTotal}), back-to-top
 * ({@link #getLinearFloatBtnToTop}).
 */
public interface CategoryListView {

    /**
     * Named getActivityContext here, where the other list views use getHostActivity.
     */
    Activity getActivityContext();

    BetterRecyclerView getRecyclerView();

    String getCategoryTag();

    SwipeToLoadLayout getSwipeToLoadLayout();

    /**
     * A grid manager, which GoodsListScrollHelper's cast to LinearLayoutManager accepts.
     */
    GridLayoutManager getLayoutManager();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    LinearLayout getErrorLayout();

    Button getErrorReloadButton();
}
