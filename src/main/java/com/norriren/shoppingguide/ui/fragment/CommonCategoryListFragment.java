/*
 * Reusable two-column goods list for one category tag, with sort, loading and error views, driven
 * by GoodsListPagePresenter through the GoodsListView getters. newInstance stores the tag in the
 * arguments and inflateView reads it back. initView configures the grid and marks the fragment
 * prepared. lazyLoad then initializes the presenter and loads once the fragment is both prepared
 * and visible. Pull-to-refresh reloads with a different code. Visibility changes send StatAgent
 * page start and end, and the other lifecycle callbacks only log the tag.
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
import com.norriren.shoppingguide.ui.activity.NineNieActivity;
import com.norriren.shoppingguide.ui.fragment.base.BaseFragment;
import com.norriren.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.norriren.shoppingguide.ui.fragment.contract.GoodsListView;
import com.norriren.shoppingguide.ui.widget.BetterRecyclerView;
import com.norriren.shoppingguide.ui.widget.GoodsListOrderByView;
import com.norriren.shoppingguide.util.SpaceItemDecoration;
import com.norriren.shoppingguide.util.log.AppLogger;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * @desc 公用的商品列表页框架
 */
public class CommonCategoryListFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, GoodsListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;

    /**
     * Set only from a non-empty "category_tag" argument. It is used in the StatAgent page name and
     * in the log lines.
     */
    private String categoryTag = "";
    private GoodsListPresenter presenter;
    private GridLayoutManager layoutManager;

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
     * Holds this class's simple name, so a subclass still reports under
     * CommonCategoryListFragment. CategoryFragment, by contrast, calls getClass() each time.
     */
    private static String TAG = CommonCategoryListFragment.class.getSimpleName();

    /**
     * Puts the tag under "category_tag", the key that inflateView reads. A null or empty tag
     * leaves categoryTag empty.
     */
    public static CommonCategoryListFragment newInstance(String categoryTag) {
        Bundle args = new Bundle();

        args.putString("category_tag", categoryTag);
        CommonCategoryListFragment fragment = new CommonCategoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        // A fragment that never had isUserVisible set sends no page end, so start and end calls stay
        // paired.
        if (isUserVisible) {
            // IndexNineNineFragment.nineNineActive is only logged here and in onVisible; it does
            // not decide whether the page end is sent.
            AppLogger.log("STAT_LOG_TAG-END-isVisible>" + IndexNineNineFragment.nineNineActive);
            AppLogger.log("STAT_LOG_TAG-onInvisible->" + categoryTag);
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true. initView sets isPrepared and then calls this method, so a
        // fragment that is already visible loads at that point.
        if (isUserVisible && isPrepared) {
            AppLogger.log("STAT_LOG_TAG-->" + categoryTag);
            // Set to 1 on each qualifying call. For a list already showing, it is replaced at once
            // by the last visible position; for example, it becomes 9 if rows up to index 9 are on
            // screen.
            presenter.setCurrentPosition(1);
            // A null adapter means the first load. Later calls keep the list and only pass
            // layoutManager.findLastVisibleItemPosition() as the position.
            if (recyclerGoodsList.getAdapter() == null) {
                // With no activity the first load is skipped, and the adapter stays null, so the
                // next visible-and-prepared call retries.
                if (activity != null) {
                    // init runs only on this first-load path, right before loadData(70002). A
                    // refresh calls loadData(70001) without init.
                    presenter.init();
                    presenter.loadData(70002);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);

        // Two columns. The layout manager and decoration are set before isPrepared, because
        // lazyLoad may load immediately.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));

        isPrepared = true;
        lazyLoad();

        // From now on every pull calls onRefresh, which has no activity check.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new GoodsListPagePresenter(this);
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
        return categoryTag;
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
        return layoutManager;
    }

    /**
     * This getter, the three below and getLinearFloatBtnToTop return views held statically by
     * NineNieActivity, not views from this fragment's layout.
     */
    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return NineNieActivity.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return NineNieActivity.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return NineNieActivity.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return NineNieActivity.getTvFloatBtnNumTotal();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }


    /**
     * Banner item clicks are accepted and ignored.
     */
    @Override
    public void onItemClick(int i) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return NineNieActivity.getLinearFloatBtnToTop();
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);

        // getArguments() must be non-null here, which holds when the fragment comes from
        // newInstance. A missing or empty tag keeps the empty default.
        String tag = getArguments().getString("category_tag");
        if (!TextUtils.isEmpty(tag)) {
            categoryTag = tag;
        }
    }


    @Override
    public void onRefresh() {
        // Passes 70001, where the first load in lazyLoad passes 70002, so the presenter receives
        // which path started the load.
        presenter.loadData(70001);
    }

    @Override
    public void onVisible() {
        super.onVisible();

        AppLogger.log("STAT_LOG_TAG-isVisible->" + IndexNineNineFragment.nineNineActive);
        AppLogger.log("STAT_LOG_TAG-onVisible->" + categoryTag);
        // For tag 5 the page name is CommonCategoryListFragment_categoryTag=5.
        StatAgent.onPageStart(TAG + "_categoryTag=" + categoryTag);
    }

    @Override
    public void onStart() {
        super.onStart();

        AppLogger.log("STAT_LOG_TAG-onStart->" + categoryTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all eight bound fields. layoutManager is kept, and initView replaces it when a new
        // view is built.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        // Only logs. The statistics events come from onVisible and onInvisible, not from onResume
        // or onPause.
        super.onResume();

        AppLogger.log("STAT_LOG_TAG-onResume->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();

        AppLogger.log("STAT_LOG_TAG-onPause->" + categoryTag);
    }
}
