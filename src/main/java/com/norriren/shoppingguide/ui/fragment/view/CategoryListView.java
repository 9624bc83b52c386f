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
 * ({@link #getNineNieLayout}), count ({@link #getNineNieContentLayout}) with current
 * ({@link #getNineNieTitleView}) and total ({@link #getNineNieSubtitleView}), back-to-top
 * ({@link #getNineNieFooterLayout}).
 */
public interface CategoryListView {

    Activity getActivityContext();

    BetterRecyclerView getRecyclerView();

    String getCategoryTag();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getNineNieLayout();

    LinearLayout getNineNieContentLayout();

    TextView getNineNieTitleView();

    TextView getNineNieSubtitleView();

    LinearLayout getNineNieFooterLayout();

    LinearLayout getErrorLayout();

    Button getErrorReloadButton();
}
