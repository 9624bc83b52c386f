/*
 * Shows one category of goods as a two-column grid with pull-to-refresh, ordering controls, and
 * loading and error layouts. Fetching is left to a GoodsListPagePresenter that reads these views
 * back through the GoodsListView getters. The category tag comes from the arguments set by
 * newInstance and is read in inflateView. initView configures the grid and calls lazyLoad, which
 * starts the first load or, if the list already has an adapter, restores the presenter's position.
 * Floating buttons belong to IndexNineNineFragment and are reached through its static getters.
 */
package com.norriren.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.presenter.fpresenter.GoodsListPagePresenter;
import com.norriren.shoppingguide.presenter.fpresenter.contract.GoodsListPresenter;
import com.norriren.shoppingguide.ui.fragment.contract.GoodsListView;
import com.norriren.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.norriren.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.norriren.shoppingguide.ui.widget.BetterRecyclerView;
import com.norriren.shoppingguide.ui.widget.GoodsListOrderByView;
import com.norriren.shoppingguide.util.SpaceItemDecoration;
import com.norriren.shoppingguide.util.log.AppLogger;
import com.xckj.stat.sdk.agent.StatAgent;

public class NineNineListFragment extends BaseChildFragment
        implements OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, GoodsListView {

    /**
     * Static but not final; used as the statistics page prefix in onVisible.
     */
    private static String TAG = NineNineListFragment.class.getSimpleName();
    private GoodsListPresenter presenter;
    private GridLayoutManager gridLayoutManager;

    /**
     * Stays the empty string when the argument is missing or empty, so the getter never returns
     * null.
     */
    private String categoryTag = "";
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Stores the category under "category_tag"; inflateView reads it back from the same key.
     */
    public static NineNineListFragment newInstance(String categoryTag) {
        Bundle args = new Bundle();
        args.putString("category_tag", categoryTag);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static void onStaticInit() {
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
    public String getCategoryTag() {
        // Returns "" until inflateView has read the argument.
        return categoryTag;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return gridLayoutManager;
    }

    /**
     * The float-button views below belong to IndexNineNineFragment, not to this fragment's
     * layout.
     */
    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return IndexNineNineFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexNineNineFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return IndexNineNineFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return IndexNineNineFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding follows the base call so the annotated fields point into the root view it
        // returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexNineNineFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two spans make a two-column grid; the manager is kept for lazyLoad's position lookup.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));
        // isPrepared is set before initView, so this first attempt loads. The refresh listener is
        // attached only after that first attempt.
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void lazyLoad() {
        // Unlike the new-arrival page, only isPrepared is checked, so this method loads even while
        // the page is not visible to the user.
        if (isPrepared) {
            AppLogger.log("STAT_LOG_TAG-->" + categoryTag);
            presenter.setCurrentPosition(1);

            // Without an adapter nothing has been shown yet, so the presenter is initialised and
            // asked to load with code 70002. With an adapter the position becomes the last visible
            // item, for example 11 when items 0 to 11 are on screen, overwriting the 1 set above.
            if (recyclerGoodsList.getAdapter() == null) {
                // When the fragment has no activity the first load is skipped, and a later
                // lazyLoad call is needed to start it.
                if (activity != null) {
                    presenter.init();
                    presenter.loadData(70002);
                }
            } else {
                int position = gridLayoutManager.findLastVisibleItemPosition();
                presenter.setCurrentPosition(position);
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new GoodsListPagePresenter(this);
    }


    @Override
    public void onBannerPageChanged() {

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The page end is recorded only when isUserVisible still holds after the base call,
        // matching the page start in onVisible.
        if (isUserVisible) {
            AppLogger.log("STAT_LOG_TAG-END-isVisible>" + IndexNineNineFragment
                    .nineNineActive);
            AppLogger.log("STAT_LOG_TAG-onInvisible->" + categoryTag);
            StatAgent.onPageEnd();
        }
    }


    @Override
    public void onVisible() {
        super.onVisible();
        AppLogger.log("STAT_LOG_TAG-isVisible->" + IndexNineNineFragment
                .nineNineActive);
        AppLogger.log("STAT_LOG_TAG-onVisible->" + categoryTag);
        // The page name joins the class name and category, e.g.
        // "NineNineListFragment_categoryTag=3" for tag "3", or ends in "=" when no tag was given.
        StatAgent.onPageStart(TAG + "_categoryTag=" + categoryTag);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        // getArguments() must be non-null here, which holds when the fragment was built by
        // newInstance; an empty or absent tag keeps the default.
        String tag = getArguments().getString("category_tag");
        if (!TextUtils.isEmpty(tag)) {
            categoryTag = tag;
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh asks the presenter to load again, passing 70001 instead of the first
        // load's 70002.
        presenter.loadData(70001);
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLogger.log("STAT_LOG_TAG-onStart->" + categoryTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base call nulls all eight view fields, so the getters return null
        // until the view is rebuilt.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.log("STAT_LOG_TAG-onResume->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.log("STAT_LOG_TAG-onPause->" + categoryTag);
    }
}
