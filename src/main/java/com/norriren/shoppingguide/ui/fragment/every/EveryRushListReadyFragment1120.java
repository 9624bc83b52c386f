/*
 * Fetches the upcoming rush goods, turns each item's start time into a countdown in seconds, and
 * runs one timer per row. Each timer writes the remaining time back into its item and redraws the
 * adapter. initView sets up the list and adapter and calls loadRushData, which cancels the old
 * timers and requests the list on the io scheduler. A success on the main thread goes to
 * bindRushData, which stores the counts, swaps the rows into the adapter and starts the timers.
 * The scroll listener turns the parent EveryRushFragment's pull-to-refresh on or off from the
 * screen position of its cut line and whether the first row is visible.
 */
package com.norriren.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.adapter.RecHalfFareReadyListAdapter1120;
import com.norriren.shoppingguide.model.EveryRushGoodsBean;
import com.norriren.shoppingguide.model.response.ResponseEveryRush;
import com.norriren.shoppingguide.net.ApiClient;
import com.norriren.shoppingguide.net.RequestParamUtil;
import com.norriren.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.norriren.shoppingguide.ui.widget.BetterRecyclerView;
import com.norriren.shoppingguide.util.CountDownHelper;
import com.norriren.shoppingguide.util.SpaceItemDecoration;
import com.norriren.shoppingguide.util.log.AppLogger;
import com.norriren.shoppingguide.util.common.DensityUtil;
import com.norriren.shoppingguide.util.time.DateTimeUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the upcoming rush items, each with its own countdown timer. The adapter, views, lists and
 * timers are static, so the static refreshAll and the scroll listener share one set, and each new
 * instance's initView replaces it.
 */
public class EveryRushListReadyFragment1120 extends BaseChildFragment implements OnItemClickListener, com.aspsine.swipetoloadlayout.OnRefreshListener {


    private static RecHalfFareReadyListAdapter1120 rushAdapter;
    public static View rootView;
    static BetterRecyclerView recyclerView;
    static LinearLayout floatToTopLayout;
    /**
     * Last successful response list. onTick reaches beans through it by row index, and they are
     * the same objects, in the same order, as readyList.
     */
    private static List<EveryRushGoodsBean> rushList = new ArrayList<>();
    /**
     * The rows now shown and the source for item clicks. bindRushData replaces the whole list
     * rather than editing it.
     */
    private static List<EveryRushGoodsBean> readyList = new ArrayList<>();
    /**
     * Holds one running timer per item in readyList. loadRushData cancels them all before a
     * reload, and onDestroyView when the page goes.
     */
    static List<CountDownHelper> countDownTimers = new ArrayList<>();

    /**
     * Sum of every dy seen by onScrolled since the last loadRushData, which resets it to zero.
     */
    private static long scrollOffset = 0;
    /**
     * Per instance, unlike the static fields; the scroll listener asks it for the first visible
     * row.
     */
    private LinearLayoutManager layoutManager;


    /**
     * 重新布局并刷新全部数据
     */
    public static void refreshAll() {
        requestViewLayout();
        loadRushData();
    }


    private void requestRootLayout() {
        // getView() is null before the view is created and after it is destroyed, so the layout
        // request is skipped then. Called from onResume and on every scroll state change.
        if (getView() != null) {
            getView().requestLayout();
        }
    }


    private static void loadRushData() {
        // The scroll sum starts again from zero with each load.
        scrollOffset = 0;

        // Old timers are cancelled before the request so none keeps writing counts into rows by a
        // stale index while the new list is fetched. The list is then replaced, so bindRushData
        // adds to an empty one.
        if (countDownTimers.size() > 0) {
            for (CountDownHelper cdTimer : countDownTimers) {
                cdTimer.cancel();
            }
            countDownTimers = new ArrayList<>();
        }

        // Each value goes through RequestParamUtil.encode, and buildParams combines the map with
        // activity into the request parameters.
        final Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("r", RequestParamUtil.encode("ddq/every"));
        paramMap.put("rob", RequestParamUtil.encode("2"));
        paramMap.put("type", RequestParamUtil.encode("1"));

        // The request runs on the io scheduler and both callbacks run on the Android main thread,
        // so views and the adapter are only touched there.
        ApiClient.getService("http://api.shop.example/").getEveryRushGoods(RequestParamUtil.buildParams(paramMap, activity)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseEveryRush>() {
            @Override
            public void call(ResponseEveryRush halfFare) {
                // Any answer stops the refresh spinner. A null one or a non-zero status keeps the
                // old rows, whose timers are already cancelled.
                EveryRushFragment.swipeLayout.setRefreshing(false);
                if (halfFare != null) {
                    if (halfFare.getStatus() == 0) {
                        // rushList is replaced before bindRushData, so the timers it starts index
                        // the new list.
                        rushList = halfFare.getData();
                        bindRushData(rushList);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed request also stops the spinner. Rows stay, and their timers remain
                // cancelled until the next successful load.
                EveryRushFragment.swipeLayout.setRefreshing(false);
                throwable.printStackTrace();
            }
        });
    }


    /**
     * 生成倒计时Timer
     */
    private static CountDownHelper createCountDown(final EveryRushGoodsBean itemData, final int position) {
        // countTime is in seconds, so 60 gives 60000 ms for the helper.
        long time = itemData.getCountTime() * 1000;
        CountDownHelper countDownTimer = new CountDownHelper(time, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining milliseconds are cut to whole seconds, so 59990 stores 59. This
                // bean is the same object as readyList row position, so updateCountdowns draws the
                // new value.
                rushList.get(position).setCountTime(millisUntilFinished / 1000);
                rushAdapter.updateCountdowns();
            }

            @Override
            public void onFinish() {
                // When time runs out, the row at this position is marked finished and then the
                // items are refreshed.
                rushAdapter.finishItem(position);
                rushAdapter.refreshItems();
            }
        };
        countDownTimer.start();
        return countDownTimer;
    }

    public static void requestViewLayout() {
        // rootView is static and set from onCreateView and onActivityCreated; before that this
        // does nothing.
        if (rootView != null) {
            rootView.requestLayout();
        }
    }


    public static EveryRushListReadyFragment1120 newInstance(String typeString) {
        // The type string travels in the arguments Bundle, so it survives the fragment being
        // recreated.
        Bundle args = new Bundle();
        args.putString("typeString", typeString);
        EveryRushListReadyFragment1120 fragment = new EveryRushListReadyFragment1120();
        fragment.setArguments(args);
        return fragment;

    }


    /**
     * 隐藏回到顶部按钮
     *
     * @param offset 总偏移量
     */
    private void toggleFloatButton(long offset) {
        // Called on each scroll step; nothing happens before inflateView sets floatToTopLayout.
        if (floatToTopLayout != null) {
            floatToTopLayout.setVisibility(View.GONE);
        }

    }


    /**
     * Each bean gets countTime = DateTimeUtils start timestamp minus server time, so a start of 1000
     * and a server time of 940 give 60. readyList holds these same bean objects, and row i gets
     * timer i.
     */
    private static void bindRushData(List<EveryRushGoodsBean> rushData) {
        List<EveryRushGoodsBean> midList = new ArrayList<>();
        for (EveryRushGoodsBean bean : rushData) {
            long serverTime = bean.getServer_time();
            // createCountDown treats the difference as seconds, so dateToTimestamp and server_time
            // must share that unit. A start time already past gives a negative count.
            long rushTime = DateTimeUtils.dateToTimestamp(bean.getStart_time());
            long cellTime = rushTime - serverTime;
            AppLogger.debug("every_rush-test-Start_time-->"+bean.getStart_time());
            AppLogger.debug("every_rush-test-countTime-->" + cellTime);
            bean.setCountTime(cellTime);
            midList.add(bean);
        }
        // readyList is set before the adapter gets it, so item clicks index the same list the
        // adapter shows.
        readyList = midList;
        rushAdapter.setItems(readyList);
        // Timers are created in list order, so timer i updates row i; an empty response starts
        // none.
        for (int i = 0; i < readyList.size(); i++) {
            CountDownHelper rushTimer = createCountDown(readyList.get(i), i);
            countDownTimers.add(rushTimer);
        }

    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (isPrepared) {
        }
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh reload; unlike refreshAll it skips the layout request.
        loadRushData();
    }

    @Override
    protected void onReadyToLoad() {
        if (isUserVisible && !isPrepared) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        rootView = getView();
        return view;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes readyList, the list the adapter was last given. The page opens through
        // EveryRushListIngFragment1120 with the item id.
        EveryRushListIngFragment1120.openGoodsUrl(getContext(), readyList.get(position).getId());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initView() {
        // recyclerView comes from inflateView, which has to run before this.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.TYPE_LINEAR, 8));
        // The adapter starts on the current static readyList, which may still hold rows from an
        // earlier load.
        rushAdapter = new RecHalfFareReadyListAdapter1120(getActivity(), readyList);
        recyclerView.setAdapter(rushAdapter);
        // The adapter's click callback carries a View and a position; only the position is passed
        // on.
        rushAdapter.setOnItemClickListener(new RecHalfFareReadyListAdapter1120.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                EveryRushListReadyFragment1120.this.onItemClick(position);
            }
        });

        recyclerView.addOnScrollListener(new RushScrollListener());

        // isPrepared is set before onReadyToLoad so that call sees the view as prepared.
        isPrepared = true;
        onReadyToLoad();

        // EveryRushFragment.swipeLayout has to be set before initView, because this line and the
        // load's callbacks use it.
        EveryRushFragment.swipeLayout.setDebug(true);
        loadRushData();
    }

    public void onViewReady() {
    }

    @Override
    public void onResume() {
        super.onResume();
        requestRootLayout();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Once the activity is created, getView() returns this fragment's view, so rootView points
        // at it for requestViewLayout.
        rootView = getView();
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's rootView is set through super because this class's static rootView
        // hides that field.
        super.rootView = inflater.inflate(R.layout.fragment_every_rush_ready_goods_list, container, false);
        recyclerView = (BetterRecyclerView) super.rootView.findViewById(R.id.recycler_every_rush_ready);
        floatToTopLayout = (LinearLayout) super.rootView.findViewById(R.id.linear_float_rush_to_top);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Timers stop with the view. The list keeps them, and the next loadRushData cancels them
        // again before replacing it.
        for (CountDownHelper cdTimer : countDownTimers) {
            cdTimer.cancel();
        }
        ButterKnife.unbind(this);
    }

    class RushScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            requestRootLayout();
            // Starts at -100, so without a cut line view the check below disables refresh.
            int vwCutLine_top = -100;

            View cutLine = EveryRushFragment.cutLineView;
            if (cutLine != null) {
                int[] location = new int[2];
                cutLine.getLocationOnScreen(location);
                int y = location[1];
                // Screen y in pixels becomes dp; at a density of 3, 630 px is about 210.
                vwCutLine_top = DensityUtil.px2dip(activity.getApplicationContext(), y );
            }


            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            AppLogger.debug("every_rush-vwCutLine-top->" + vwCutLine_top);
            AppLogger.debug("every_rush-vwCutLine-top-first->" + firstVisiblePosition);



            // Refresh is turned off when the cut line's top is at most 200 dp down the screen or
            // the first row is scrolled away. It is turned on only at 210 dp or more with the
            // first row visible. Between 201 and 209 neither branch runs and the last state is
            // kept, so 205 with row 0 visible changes nothing.
            if (vwCutLine_top <= 200 || firstVisiblePosition != 0) {
                EveryRushFragment.swipeLayout.setRefreshEnabled(false);
                EveryRushFragment.swipeLayout.setRefreshing(false);
            }

            if (vwCutLine_top >= 210 && firstVisiblePosition == 0) {
                EveryRushFragment.swipeLayout.setRefreshEnabled(true);
                EveryRushFragment.swipeLayout.setRefreshing(false);
            } //可以刷新了


        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy is positive when scrolling toward later rows, so the sum grows as the list moves
            // down.
            scrollOffset += dy;
            toggleFloatButton(scrollOffset);
        }
    }

}
