/*
 * Getter-only interface that exposes one activity's views: container, content and footer layouts,
 * title and subtitle texts, an action button, the recycler view with its grid layout manager and
 * two spacing decorations, the swipe-to-load layout, and the intent that opened the page. Each
 * implementer chooses which objects back these getters.
 */
package com.norriren.shoppingguide.ui.activity.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norriren.shoppingguide.util.SpaceItemDecoration;

public interface ActivityViewProvider {
    LinearLayout getContainerLayout();

    Button getActionButton();

    Activity getActivity();

    RecyclerView getRecyclerView();

    GridLayoutManager getGridLayoutManager();

    Intent getPageIntent();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getRelativeLayout();

    LinearLayout getContentLayout();

    TextView getTitleText();

    TextView getSubtitleText();

    LinearLayout getFooterLayout();

    SpaceItemDecoration getFirstSpaceDecoration();

    SpaceItemDecoration getSecondSpaceDecoration();
}
