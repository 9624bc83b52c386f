/*
 * Shows the new-arrival goods as a two-column grid inside a pull-to-refresh layout, and hands
 * loading to an IndexNewsArrivalPresenter that calls back through the NewsArrivalView getters.
 * ButterKnife fills the view fields when the view is created and clears them when it is destroyed.
 * initView sets up the grid and then runs lazyLoad, which acts only when the fragment is both
 * prepared and visible to the user. The first load builds the list; later calls only restore the
 * presenter's position. Floating buttons, reload and list refresh go to static methods of
 * IndexTodayNewsFragment.
 */
package com.norriren.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.presenter.fpresenter.IndexNewsArrivalPresenter;
import com.norriren.shoppingguide.presenter.fpresenter.contract.NewsPresenter;
import com.norriren.shoppingguide.ui.fragment.contract.NewsArrivalView;
import com.norriren.shoppingguide.ui.fragment.base.BaseFragment;
import com.norriren.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.norriren.shoppingguide.util.SpaceItemDecoration;
import com.norriren.shoppingguide.util.log.AppLogger;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexTodayNewsArrivalFragment extends BaseFragment
        implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, NewsArrivalView {

    /**
     * Created in initPresenter; lazyLoad and onRefresh call it, so initPresenter must run before
     * either.
     */
    private NewsPresenter presenter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Set true by lazyLoad; in this class it is read only by the lifecycle log lines.
     */
    private boolean otherBuyTimerStarted = false;
    /**
     * True while the page is visible: set by lazyLoad and onVisible, cleared by onInvisible.
     */
    private boolean showTop = false;
    private boolean dataRequested = false;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;// 下拉刷新
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Stores tag in the fragment's arguments under the key "tag".
     */
    public static IndexTodayNewsArrivalFragment newInstance(String tag, BaseFragment parent) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexTodayNewsArrivalFragment fragment = new IndexTodayNewsArrivalFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        AppLogger.log("page_status--->onResume\n" +
                "isShowTop--" + showTop + "\n" +
                "isOtherBuyTimerStart--" + otherBuyTimerStarted);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.log("page_status--->onPause\n" +
                "isShowTop--" + showTop + "\n" +
                "isOtherBuyTimerStart--" + otherBuyTimerStarted);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * The float-button and cut-line views returned below belong to IndexTodayNewsFragment, not to
     * this fragment's layout.
     */
    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return IndexTodayNewsFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexTodayNewsFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return IndexTodayNewsFragment.getTextFloatNumCurrent();
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return IndexTodayNewsFragment.getTextFloatNumTotal();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexTodayNewsFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View getViewCutLine() {
        return IndexTodayNewsFragment.getViewCutLine();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls every view field, so the getters for the recycler, refresh layout and
        // error layout return null until the view is created again.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void reloadNews() {
        // Reload is handled by the parent fragment rather than by this page's presenter.
        IndexTodayNewsFragment.reloadData();
    }

    @Override
    protected void initView() {
        recyclerNewsArrival.setHasFixedSize(true);
        // Two spans give a two-column grid; the manager is kept so lazyLoad can read the last
        // visible position.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerNewsArrival.setLayoutManager(gridLayoutManager);
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(10001, 8));
        // lazyLoad does nothing unless isPrepared is true, so it must be set before the call
        // below.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void lazyLoad() {
        // Nothing happens until the view is set up and the page is visible to the user.
        if (isUserVisible && isPrepared) {
            presenter.setCurrentPosition(1);
            otherBuyTimerStarted = true;
            dataRequested = true;
            showTop = true;
            // No adapter means nothing has been loaded yet, so the presenter builds its list and
            // requests data. Otherwise only the presenter's position moves to the last visible
            // item, e.g. 7 when items 0 to 7 are on screen, replacing the 1 set above; with no
            // visible item the manager returns RecyclerView.NO_POSITION, -1.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.initList();
                presenter.loadData();
            } else {
                int position = gridLayoutManager.findLastVisibleItemPosition();
                presenter.setCurrentPosition(position);
            }
        }
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        AppLogger.log("page_status--->onVisible\n" +
                "isShowTop--" + showTop + "\n" +
                "isOtherBuyTimerStart--" + otherBuyTimerStarted);
        // Set after the log line, so the log shows the value from before the page became visible.
        showTop = true;
        // Starts the statistics page named after the class plus a fixed suffix; onInvisible ends
        // it.
        StatAgent.onPageStart(getClass().getSimpleName() + "_cid=shangxin");
    }

    @Override
    protected void onInvisible() {
        AppLogger
                .log("page_status--->onInvisible\n" +
                        "isShowTop--" + showTop + "\n" +
                        "isOtherBuyTimerStart--" + otherBuyTimerStarted);
        super.onInvisible();
        showTop = false;
        // The page end is recorded only when isUserVisible is still true after the base call,
        // pairing it with the start in onVisible.
        if (isUserVisible) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onRefresh() {
        // The parent's list is refreshed first, then this page's data is reloaded by the
        // presenter.
        IndexTodayNewsFragment.refreshTodayList();
        presenter.loadData();
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void initPresenter() {
        presenter = new IndexNewsArrivalPresenter(this);
    }
}
