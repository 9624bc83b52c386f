/*
 * Fetches the day's rush rounds and turns them into the rush tab's strip and pager. loadData swaps
 * the error layout for the loading view, requests the rounds on an IO thread and handles the
 * answer on the main thread. On success it builds one tab per round, rebuilds the strip, hands
 * rounds and tabs to IndexDdqFragment's static state and pages to the running round. On failure it
 * logs and shows the error layout. Page changes are only reported as stat events.
 */
package com.norriren.shoppingguide.presenter.fpresenter;

import android.view.LayoutInflater;
import android.view.View;

import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.model.RushBuyRoundBean;
import com.norriren.shoppingguide.model.response.ResponseRushBuyRound;
import com.norriren.shoppingguide.net.ApiClient;
import com.norriren.shoppingguide.net.RequestParamUtil;
import com.norriren.shoppingguide.presenter.fpresenter.contract.DdqPresenter;
import com.norriren.shoppingguide.ui.fragment.contract.PageStateHost;
import com.norriren.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.norriren.shoppingguide.ui.widget.tablayout.TabEntity;
import com.norriren.shoppingguide.util.log.AppLogger;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The rush-round tab: loads the day's rounds ({@code r=ddq/rounds}) into the tab's pages and a tab
 * strip, and pages to the round running now; the error layout's button loads again.
 */
public class DdqPresenterImpl implements DdqPresenter {

    private static final String BASE_URL = "http://mapi.shopguide.example/";

    private final PageStateHost host;

    public DdqPresenterImpl(PageStateHost host) {
        this.host = host;
        // The error button reruns the whole load, which hides the error layout again before
        // requesting.
        host.getErrorButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        host.getErrorLayout().setVisibility(View.GONE);
        host.getLoadingView().setVisibility(View.VISIBLE);
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParamUtil.encode("ddq/rounds"));
        ApiClient.getService(BASE_URL).getRushBuyRounds(RequestParamUtil.buildParams(params, host.provideActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseRushBuyRound>() {
                    @Override
                    public void call(ResponseRushBuyRound response) {
                        host.getLoadingView().setVisibility(View.GONE);
                        List<TabEntity> tabs = new ArrayList<>();
                        // Defaults to the first tab when no round has status 1; with several, the
                        // last one wins, e.g. statuses 2,1,1,0 give index 2.
                        int running = 0;
                        for (RushBuyRoundBean round : response.getData()) {
                            if (round.getStatus() == 1) {
                                // tabs.size() before the add is this round's index in the tab
                                // list.
                                running = tabs.size();
                            }
                            TabEntity tab = new TabEntity();
                            tab.setTitle(round.getRound_show());
                            tabs.add(tab);
                        }
                        // Cleared first so repeated loads don't stack a second strip layout in the
                        // container.
                        host.getTabContainer().removeAllViews();
                        LayoutInflater.from(host.provideActivity())
                                .inflate(R.layout.layout_indicator_custom_tab_rush_hour, host.getTabContainer(), true);
                        // Rounds are handed over before paging so the pager has the new pages;
                        // false pages there without the smooth scroll animation.
                        IndexDdqFragment.updateRounds(response.getData(), tabs);
                        IndexDdqFragment.getViewPager().setCurrentItem(running, false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        AppLogger.log("rush rounds failed: " + error);
                        host.getLoadingView().setVisibility(View.GONE);
                        host.getErrorLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void onPageChanged(int position, String title) {
        // The page's title is sent as the value of the ddq_round event; the position is not used.
        StatAgent.onEvent(host.provideActivity(), "ddq_round", title);
    }
}
