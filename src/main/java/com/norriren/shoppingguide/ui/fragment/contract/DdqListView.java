/*
 * Lists what the code that fills a rush round's goods page can reach: the host activity, the round
 * being shown, the list with its linear layout manager and pull-to-refresh layout, and the
 * loading, error, empty and retry views that the page switches between. The presenter drives the
 * page only through these getters.
 */
package com.norriren.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norriren.shoppingguide.model.RushBuyRoundBean;
import com.norriren.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * A rush round's goods list. The secondary views are a float button's parts (root, count,
 * current, total, back-to-top); a list without one returns null for them.
 */
public interface DdqListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRushBuyRound();

    SwipeToLoadLayout getSwipeLayout();

    /**
     * A plain LinearLayoutManager, unlike the grid managers of the other goods lists.
     */
    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    RelativeLayout getSecondaryEmptyLayout();

    LinearLayout getSecondaryLoadingLayout();

    TextView getSecondaryTitleView();

    TextView getSecondarySubtitleView();

    LinearLayout getSecondaryErrorLayout();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getRetryButton();
}
