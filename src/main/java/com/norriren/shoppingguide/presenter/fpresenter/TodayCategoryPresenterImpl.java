/*
 * Drives one today-tab category page. The constructor wires the scroll helper to the view's list
 * and float button, and makes the retry button reload. init creates the GoodsListLoader and puts
 * the route and category id into its query. setupOrderView makes each order change reload. Every
 * load goes through loadData, which writes the bar's current order into the loader's query just
 * before reloading, so init must run before any retry, order change or load.
 */
package com.norriren.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.norriren.shoppingguide.presenter.fpresenter.contract.TodayCategoryPresenter;
import com.norriren.shoppingguide.ui.fragment.contract.TodayCategoryView;
import com.norriren.shoppingguide.ui.widget.GoodsListOrderByView;
import com.norriren.shoppingguide.util.GoodsListScrollHelper;

/**
 * A today-tab category page: the goods of its cid ({@code r=goods/list}) in the order-by bar's
 * order, with the loading layout while a first page loads and the error layout whose button
 * retries.
 */
public class TodayCategoryPresenterImpl implements TodayCategoryPresenter {

    private final TodayCategoryView view;
    private final GoodsListScrollHelper scrollHelper;
    /**
     * Null until init, so every path into loadData depends on init having run first.
     */
    private GoodsListLoader loader;

    public TodayCategoryPresenterImpl(TodayCategoryView view) {
        this.view = view;
        scrollHelper = new GoodsListScrollHelper(view.getRecyclerView(), view.getRelativeFloatBtn(),
                view.getTvFloatBtnNumCurrent(), view.getTvFloatBtnNumTotal(), view.getLinearFloatBtnToTop());
        view.getRetryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry reloads with the same type that the interface gives for the first load.
                loadData(70002);
            }
        });
    }

    @Override
    public void setCurrentPosition(int position) {
        scrollHelper.setCurrentPosition(position);
    }

    @Override
    public void init() {
        loader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerView(), scrollHelper,
                view.getSwipeLayout(), view.getLoadingLayout(), view.getErrorLayout());
        loader.getQuery().put("r", "goods/list");
        loader.getQuery().put("cid", view.getCategoryId());
    }

    @Override
    public void setupOrderView() {
        view.getOrderView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(String order) {
                // Ignores the listener's order argument; loadData reads the order back from the
                // bar itself.
                loadData(70003);
            }
        });
    }

    @Override
    public void loadData(int type) {
        // Overwritten on every load, so the query always carries the order shown in the bar and
        // never a stale one.
        loader.getQuery().put("order", view.getOrderView().getOrder());
        loader.reload(type);
    }
}
