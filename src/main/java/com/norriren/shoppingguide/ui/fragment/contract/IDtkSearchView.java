/*
 * Gives the site search presenter the host activity and its launch intent, the search box and
 * keyword row, and three tag flows, for hot words, categories and history, each with its wrapping
 * layout. It also supplies the history clear button and the layout holding the list of related
 * words.
 */
package com.norriren.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norriren.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The site search page, as its presenter sees it.
 */
public interface IDtkSearchView {

    Activity getHostActivity();

    Intent getHostIntent();

    CleanableEditText getSearchEditText();

    LinearLayout getRightSearchIcon();

    LinearLayout getSearchTextLayout();

    TextView getSearchKeywordText();

    LinearLayout getHotLayout();

    TagFlowLayout getHotFlowLayout();

    LinearLayout getCategoryLayout();

    TagFlowLayout getCategoryFlowLayout();

    LinearLayout getHistoryLayout();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistoryButton();

    RelativeLayout getRelatedWordLayout();

    ListView getRelatedWordList();
}
