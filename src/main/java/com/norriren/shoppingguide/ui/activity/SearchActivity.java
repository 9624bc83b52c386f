/*
 * Builds the search screen in initView: a two-page pager, with site search at position 0 and
 * whole-web search at 1, and a tab strip whose titles follow the same order. Both fragments are
 * created with the activity, so getItem returns the same instances every time. That lets the
 * page-change listener read and write their keywords directly.
 */
package com.norriren.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.ui.activity.base.BaseActivity;
import com.norriren.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.norriren.shoppingguide.ui.fragment.search.DtkSearchFragment;
import com.norriren.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.norriren.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen: site search and whole-web search as two pages. Moving to the other page
 * carries the typed keyword across. A keyword in the extra "keyword" is searched on open.
 */
public class SearchActivity extends BaseActivity {

    private ViewPager viewPager;
    /**
     * Created once per activity, so the pager and the listener always see the same fragment
     * objects.
     */
    private final DtkSearchFragment dtkSearchFragment = DtkSearchFragment.newInstance("dtk");
    private final AllSearchFragment allSearchFragment = AllSearchFragment.newInstance("all");

    @Override
    protected void preInit() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager_search);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? dtkSearchFragment : allSearchFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        List<TabEntity> tabs = new ArrayList<>();
        // The array order must match getItem: index 0 is site search and index 1 is whole-web
        // search.
        for (int title : new int[]{R.string.search_tab_dtk, R.string.search_tab_all}) {
            TabEntity tab = new TabEntity();
            tab.setTitle(getString(title));
            tabs.add(tab);
        }
        ((CustomTabLayout) findViewById(R.id.tab_search)).setViewPager(viewPager, tabs);
    }

    @Override
    protected void initListener() {
        // Uses the viewPager that initView sets, so it depends on initView having run.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Reads the page just left: moving to whole-web copies the site box's keyword, and
                // moving back copies it the other way.
                if (position == 0) {
                    dtkSearchFragment.setKeyword(allSearchFragment.getKeyword());
                } else {
                    allSearchFragment.setKeyword(dtkSearchFragment.getKeyword());
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    public void onClick(View v) {
    }
}
