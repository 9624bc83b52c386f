/*
 * Loads and shows goods for one category id once the page is visible to the user. newInstance
 * stores the id under a single key, inflateView inflates the layout and keeps the id only if it is
 * non-empty, and onCreateView binds the views. initView sets up the grid, attaches refresh
 * handling and triggers the first load. TodayCategoryPresenterImpl drives the loading and reads
 * the list, grid manager, order view, loading, error and float-button views through the getters.
 * StatAgent page start and end follow visibility changes.
 */
package com.norriren.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.presenter.fpresenter.TodayCategoryPresenterImpl;
import com.norriren.shoppingguide.presenter.fpresenter.contract.TodayCategoryPresenter;
import com.norriren.shoppingguide.ui.fragment.contract.TodayCategoryView;
import com.norriren.shoppingguide.ui.fragment.base.BaseFragment;
import com.norriren.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.norriren.shoppingguide.ui.widget.BetterRecyclerView;
import com.norriren.shoppingguide.ui.widget.GoodsListOrderByView;
import com.norriren.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * Two-column goods grid for one category id. The float-button and cut-line getters delegate to
 * a separately held IndexTodayNewsFragment.
 */
public class IndexTodayCategoryFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener,
        TodayCategoryView {


    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Created together with this fragment. The float-button and cut-line getters below return
     * views taken from this instance.
     */
    IndexTodayNewsFragment newsFragment = new IndexTodayNewsFragment();

    /**
     * Created in initView. lazyLoad reads the last visible cell from it only once an adapter is
     * set.
     */
    private GridLayoutManager gridManager;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private TodayCategoryPresenter presenter;

    /**
     * Stays empty unless the cid argument holds a non-empty string. getCategoryId and the stats
     * page name then use that empty value.
     */
    private String categoryId = "";

    /**
     * tabName is not stored. Only categoryId goes into the arguments, under "cid".
     */
    public static IndexTodayCategoryFragment newInstance(String tabName, String categoryId) {
        Bundle args = new Bundle();
        args.putString("cid", categoryId);
        IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isUserVisible) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    public void initPresenter() {
        presenter = new TodayCategoryPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        if (isUserVisible && isPrepared) {
            presenter.setCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.init();
                // Runs after init and before loadData, so the order view is set up before the
                // first request goes out.
                presenter.setupOrderView();
                presenter.loadData(70002);
            } else {
                presenter.setCurrentPosition(gridManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // Uses two spans, so each row holds two goods. getGridLayoutManager gives this manager to
        // the presenter.
        gridManager = new GridLayoutManager(getContext(), 2);
        recyclerGoodsList.setLayoutManager(gridManager);
        recyclerGoodsList.addItemDecoration(
                new SpaceItemDecoration(10003, 8));

        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Must be set before lazyLoad, or the first load is skipped. Here the refresh
        // listener is attached before that first load.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return gridManager;
    }

    /**
     * The float button comes from the news fragment, not from this layout.
     */
    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return newsFragment.getRelativeFloatBtn();
    }

    /**
     * Each float-button getter and getViewCutLine forwards to newsFragment. Their results come
     * from that instance's state, not from this fragment's layout.
     */
    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return newsFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return newsFragment.getTextFloatNumCurrent();
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return newsFragment.getTextFloatNumTotal();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return newsFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding runs against the view that super.onCreateView returns, which must contain all
        // ids the binder needs.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    @Override
    public View getViewCutLine() {
        return newsFragment.getViewCutLine();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);

        // getString gives null for a missing key, and TextUtils.isEmpty treats null and an empty
        // string alike. In both cases categoryId keeps its empty default.
        String cidFromIntent = getArguments().getString("cid");
        if (!TextUtils.isEmpty(cidFromIntent)) {
            categoryId = cidFromIntent;
        }
        // Logs the resolved id at error level, for example cid42 when categoryId is "42".
        Log.e("tabName------------>>>","cid" + categoryId);


    }

    @Override
    public void onRefresh() {
        // Refresh reloads with code 70001, while the first load here uses 70002.
        presenter.loadData(70001);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name is the simple class name followed by _cid= and the id, for example
        // IndexTodayCategoryFragment_cid=42.
        StatAgent.onPageStart(getClass().getSimpleName()+"_cid="+categoryId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView() and nulls the bound fields, including orderView, so getOrderView
        // returns null from then on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
