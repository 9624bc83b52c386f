/*
 * Holds the tab titles and page fragments that the today tab's pager shows. The pager reads the
 * count, the items and the titles from these lists. After each setData, getItemPosition tells the
 * pager where each old page now sits.
 */
package com.norriren.shoppingguide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The today tab's pages with their titles. {@link #setData} replaces them: a page still in the
 * new list stays, the others are destroyed and the new ones made, so a rebuilt page loads anew.
 */
public class TodayPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> titles = new ArrayList<>();
    private List<Fragment> pages = new ArrayList<>();

    public TodayPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<String> titles, List<Fragment> pages) {
        // The lists are kept as passed, so they must be the same length, and changing them later
        // needs another setData call.
        this.titles = titles;
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // A page still in the new list keeps its new index. A missing page gets POSITION_NONE, so
        // the pager drops it. Fragment equality is identity, so only the same instance matches.
        int position = pages.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
