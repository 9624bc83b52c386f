/*
 * Shows one category's goods in a two-column swipe-to-refresh list. CategoryPresenter does the
 * loading and reaches the views through the CategoryListView getters. The BaseFragment hooks split
 * the work: inflateView inflates the root and reads the category tag, initView sets up the grid
 * and marks the fragment prepared, and lazyLoad starts the first load once the fragment is both
 * prepared and visible. onVisible and onInvisible report page start and end to StatAgent.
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
import com.norriren.shoppingguide.presenter.fpresenter.CategoryPresenter;
import com.norriren.shoppingguide.presenter.fpresenter.contract.CategoryPresenterContract;
import com.norriren.shoppingguide.ui.activity.NineNieActivity;
import com.norriren.shoppingguide.ui.fragment.base.BaseFragment;
import com.norriren.shoppingguide.ui.fragment.view.CategoryListView;
import com.norriren.shoppingguide.ui.widget.BetterRecyclerView;
import com.norriren.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * @desc 分类fragment
 */
public class CategoryFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, CategoryListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Stays empty unless the arguments hold a non-empty categoryTag. It is also part of the page
     * name sent to StatAgent.
     */
    private String categoryTag = "";
    /**
     * Created in initPresenter. lazyLoad and onRefresh both call it, so it must exist before
     * initView runs lazyLoad.
     */
    private CategoryPresenterContract presenter;
    private GridLayoutManager layoutManager;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Override
    protected void onInvisible() {
        super.onInvisible();

        // A fragment that never had isUserVisible set sends no page end.
        if (isUserVisible) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true. initView sets isPrepared and then calls this method, so a
        // fragment that is already visible loads at that point.
        if (isUserVisible && isPrepared) {
            // Reset to 1 on each qualifying call. For an existing list it is overwritten below;
            // for example, if rows up to index 14 are on screen, the position becomes 14.
            presenter.setCurrentPosition(1);

            // A null adapter means nothing has loaded yet. On later calls the list is kept, and
            // only layoutManager.findLastVisibleItemPosition() is passed on as the position.
            if (recyclerGoodsList.getAdapter() == null) {
                // With no activity the first load is skipped, and the adapter stays null, so the
                // next visible-and-prepared call tries again.
                if (activity != null) {
                    presenter.loadData();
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
        // lazyLoad may load at once.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));

        isPrepared = true;
        lazyLoad();

        // From now on each pull calls onRefresh, which reloads without the activity check that
        // lazyLoad makes.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new CategoryPresenter(this);
    }

    @Override
    public Activity getActivityContext() {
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
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category, container, false);

        // Reads the key "categoryTag". A missing or empty value keeps the empty default.
        // getArguments() must be non-null, so the fragment has to be created with arguments.
        String tag = getArguments().getString("categoryTag");
        if (!TextUtils.isEmpty(tag)) {
            categoryTag = tag;
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadData();
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // For tag 3 the page name is CategoryFragment_categoryTag=3. With no tag the name ends in
        // "=".
        StatAgent.onPageStart(getClass().getSimpleName() + "_categoryTag=" + categoryTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the six bound view fields. layoutManager survives, and initView replaces it when a
        // new view is built.
        ButterKnife.unbind(this);
    }
}
