/*
 * Gives the whole-web search presenter the host activity, the search box, the right-hand search
 * icon and the row that shows the typed keyword.
 */
package com.norriren.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norriren.shoppingguide.ui.widget.CleanableEditText;

/**
 * The whole-web search page, as its presenter sees it.
 */
public interface IAllSearchView {

    Activity getHostActivity();

    CleanableEditText getSearchEditText();

    LinearLayout getRightSearchIcon();

    LinearLayout getSearchTextLayout();

    TextView getSearchKeywordText();
}
