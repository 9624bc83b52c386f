/*
 * Turns each round into one title and one new list page, in the rounds' order, and passes both
 * lists to the inherited setData. The constructor runs the same step, so the pager has its pages
 * from the start.
 */
package com.norriren.shoppingguide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.norriren.shoppingguide.model.RushBuyRoundBean;
import com.norriren.shoppingguide.ui.fragment.IndexDdqListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The rush-round tab's pages: one goods list per round, titled by the round's label.
 */
public class DdqFragmentAdapter extends TodayPagerAdapter {

    public DdqFragmentAdapter(FragmentManager fm, List<RushBuyRoundBean> rounds) {
        super(fm);
        setRounds(rounds);
    }

    /**
     * Every call builds new page instances for all rounds instead of reusing earlier ones. An
     * empty rounds list gives empty title and page lists.
     */
    public void setRounds(List<RushBuyRoundBean> rounds) {
        List<String> titles = new ArrayList<>();
        List<Fragment> pages = new ArrayList<>();
        for (RushBuyRoundBean round : rounds) {
            titles.add(round.getRound_show());
            pages.add(IndexDdqListFragment.newInstance(round));
        }
        setData(titles, pages);
    }
}
