/*
 * Shows the goods of one rush-buy round as a vertical list that starts loading only when the page
 * is visible to the user. newInstance stores the round in the arguments, inflateView inflates the
 * layout and reads the round back, and onCreateView binds the views. initView then sets up the
 * list and triggers the first load through lazyLoad. The fragment is the view for
 * DdqListPresenterImpl, which reaches the list, swipe layout, loading, error and empty views
 * through the getters. A pull to refresh asks the presenter to load again, and visibility changes
 * report page start and end to StatAgent.
 */
package com.norriren.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.norriren.shoppingguide.model.RushBuyRoundBean;
import com.norriren.shoppingguide.presenter.fpresenter.DdqListPresenterImpl;
import com.norriren.shoppingguide.presenter.fpresenter.contract.DdqListPresenter;
import com.norriren.shoppingguide.ui.fragment.base.BaseFragment;
import com.norriren.shoppingguide.ui.fragment.contract.DdqListView;
import com.norriren.shoppingguide.ui.widget.BetterRecyclerView;
import com.norriren.shoppingguide.util.SpaceItemDecoration;
import com.norriren.shoppingguide.util.log.AppLogger;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexDdqListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, DdqListView {

    // 1 after onPause(), 0 after onResume()
    public static int resumedState = 0;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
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
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * Created in initView. lazyLoad reads the last visible position from it only once the list has
     * an adapter.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Starts as an empty bean so the getter and page-view name have an object before
     * inflateView replaces it with the argument.
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();

    /**
     * Set by initPresenter. lazyLoad and onRefresh both call into it, so initPresenter must have
     * run before either one.
     */
    private DdqListPresenter presenter;

    private int pageIndex = 0;

    /**
     * Use this factory to create the fragment. inflateView reads the "rushBuyRound" key
     * back and calls getArguments() without a null check.
     */
    public static IndexDdqListFragment newInstance(RushBuyRoundBean rushBuyRound) {
        // putSerializable takes a Serializable, so RushBuyRoundBean has to implement it to be
        // passed this way.
        Bundle args = new Bundle();
        args.putSerializable("rushBuyRound", rushBuyRound);
        IndexDdqListFragment fragment = new IndexDdqListFragment();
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
    protected void lazyLoad() {
        AppLogger.debug("isVisible-->" + isUserVisible);
        if (isUserVisible && isPrepared) {
            // Starts from position 1 for a first load. The else branch overwrites it, for example
            // with 12 when the row at index 12 is the last one on screen.
            presenter.setCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.init();
                    presenter.loadData(70004);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);//固定大小
        // A vertical list, not reversed. getLayoutManager hands this same manager to the
        // presenter.
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(
                new SpaceItemDecoration(SpaceItemDecoration.TYPE_LINEAR, 0));

        // Must be set before lazyLoad, or that call returns without loading. The refresh
        // listener is attached only after the first load has started.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);//下拉的监听
    }

    @Override
    public void initPresenter() {
        presenter = new DdqListPresenterImpl(this);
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
    public RushBuyRoundBean getRushBuyRound() {
        return rushBuyRound;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    /**
     * Returns null, as do the other secondary getters and getSecondaryErrorLayout, because this
     * fragment binds no such views.
     */
    @Override
    public RelativeLayout getSecondaryEmptyLayout() {
        return null;
    }

    @Override
    public LinearLayout getSecondaryLoadingLayout() {
        return null;
    }

    @Override
    public TextView getSecondaryTitleView() {
        return null;
    }

    @Override
    public TextView getSecondarySubtitleView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Fields are bound against whatever view super.onCreateView returns, so that view must
        // contain every id the binder looks up.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public LinearLayout getSecondaryErrorLayout() {
        return null;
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
    public Button getRetryButton() {
        return btnErrorReload;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);

        // Replaces the empty starting bean with the round passed to newInstance. A Bundle without
        // this key yields null here.
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");

    }


    @Override
    public void onRefresh() {
        // Pull to refresh reloads with code 70001, which differs from the 70004 used for the first
        // load.
        presenter.loadData(70001);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name is the class's simple name, an underscore and the round's show value, for
        // example IndexDdqListFragment_X for a show value of X.
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + rushBuyRound.getRound_show());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs after super.onDestroyView() and nulls every bound view field, so the getters return null
        // from then on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumedState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumedState = 1;
    }



}
