/*
 * Runs the home screen as a bar of bottom entries over one content frame. initView builds each
 * entry together with its fragment, so the entry tag, the child index and the tabs index always
 * match. initData records a push's category, initAfterData opens tab 0, and initListener routes
 * every entry click through switchTab. switchTab hides the shown fragment and shows the chosen
 * one, adding it on its first selection, so each fragment is added once and then kept. The back
 * key is offered first to the current tab's static handler.
 */
package com.norriren.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.storage.prefs.TodayCategoryPrefs;
import com.norriren.shoppingguide.ui.activity.base.BaseIndexActivity;
import com.norriren.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.norriren.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.norriren.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.norriren.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.norriren.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: one bottom entry per index tab; an entry shows its tab's fragment and hides
 * the one shown before.
 */
public class IndexActivity extends BaseIndexActivity {

    /**
     * Set from the intent: the app was opened by a push that leads to a today-tab category.
     */
    public static boolean isPushToToday = false;

    private LinearLayout linearIndexBottom;

    private final List<Fragment> tabs = new ArrayList<>();
    /**
     * -1 until the first switchTab, so getCurrentTab gives null and no fragment is hidden on the
     * first switch.
     */
    private int currentTab = -1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_index;
    }

    @Override
    public void initView() {
        linearIndexBottom = (LinearLayout) findViewById(R.id.linear_index_bottom);
        // today
        addTab(R.string.tab_today, IndexTodayNewsFragment.newInstance("today"));
        // rush rounds
        addTab(R.string.tab_ddq, IndexDdqFragment.newInstance("ddq"));
        // 9.9
        addTab(R.string.tab_nine, new IndexNineNineFragment());
        // editor says
        addTab(R.string.tab_editor_say, IndexEditorSayFragment.newInstance("editor_say"));
        // personal centre
        addTab(R.string.tab_personal, IndexPersonalFragment.newInstance("personal"));
    }

    private void addTab(int titleRes, Fragment fragment) {
        TextView entry = (TextView) LayoutInflater.from(this).inflate(R.layout.item_index_tab, linearIndexBottom, false);
        entry.setText(titleRes);
        // The tag is the entry's index in tabs, read back by onClick; for example, the third entry
        // added carries 2 and opens the 9.9 fragment.
        entry.setTag(tabs.size());
        tabs.add(fragment);
        linearIndexBottom.addView(entry);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Static so that other classes can read it; false whenever the intent lacks the flag.
        isPushToToday = intent.getBooleanExtra("isPushToToday", false);
        if (isPushToToday) {
            // the push's category: the today tab pages there once its categories are loaded
            TodayCategoryPrefs.setTodayCid(this, intent.getStringExtra("cid"));
        }
    }

    @Override
    public void initAfterData() {
        if (!tabs.isEmpty()) {
            switchTab(0);
        }
    }

    @Override
    protected void initListener() {
        for (int i = 0; i < linearIndexBottom.getChildCount(); i++) {
            linearIndexBottom.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switchTab((Integer) v.getTag());
    }

    public void switchTab(int index) {
        // A click on the tab already shown does nothing, rather than hiding and showing it again.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(tabs.get(currentTab));
        }
        Fragment tab = tabs.get(index);
        // A fragment is added only on its first selection; later selections just show it.
        if (tab.isAdded()) {
            transaction.show(tab);
        } else {
            transaction.add(R.id.frame_index_content, tab);
        }
        // commitNow applies the transaction before returning, so the fragment is already shown
        // when switchTab ends.
        transaction.commitNow();
        // Marks only the chosen entry as selected and clears the rest.
        for (int i = 0; i < linearIndexBottom.getChildCount(); i++) {
            linearIndexBottom.getChildAt(i).setSelected(i == index);
        }
        currentTab = index;
    }

    public Fragment getCurrentTab() {
        return currentTab < 0 ? null : tabs.get(currentTab);
    }

    /**
     * The current tab's static key handler answers the back key first; a key it leaves, and every
     * other key, goes to the default.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is offered to the tab; every other key goes straight to the default.
        if (keyCode == KeyEvent.KEYCODE_BACK && handleTabKey(getCurrentTab(), keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private static boolean handleTabKey(Fragment tab, int keyCode, KeyEvent event) {
        if (tab instanceof IndexTodayNewsFragment) {
            return IndexTodayNewsFragment.handleBackKey(keyCode, event);
        }
        if (tab instanceof IndexDdqFragment) {
            return IndexDdqFragment.handleKeyEvent(keyCode, event);
        }
        if (tab instanceof IndexEditorSayFragment) {
            return IndexEditorSayFragment.handleKeyEvent(keyCode, event);
        }
        if (tab instanceof IndexPersonalFragment) {
            return IndexPersonalFragment.isNotBackKey(keyCode, event);
        }
        // The 9.9 tab and a null current tab land here, leaving back to the default handling.
        return false;
    }
}
