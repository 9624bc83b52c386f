/*
 * Sets up a GoodsListLoader for one category's goods and reloads it whenever the order changes or
 * the user retries. The scroll helper is made in the constructor, so setCurrentPosition works
 * before init. The loader only exists after init, which must run before loadData. Every load
 * re-reads the order from the order bar, so the request always matches the bar.
 */
package com.norriren.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.norriren.shoppingguide.presenter.fpresenter.contract.GoodsListPresenter;
import com.norriren.shoppingguide.ui.fragment.contract.GoodsListView;
import com.norriren.shoppingguide.ui.widget.GoodsListOrderByView;
import com.norriren.shoppingguide.util.GoodsListScrollHelper;

/**
 * A goods list page: the goods of its category tag ({@code r=goods/list}) in the order-by bar's
 * order, with the loading layout while a first page loads and the error layout whose button
 * retries.
 */
public class GoodsListPagePresenter implements GoodsListPresenter {

    private final GoodsListView view;
    private final GoodsListScrollHelper scrollHelper;
    private GoodsListLoader loader;

    public GoodsListPagePresenter(GoodsListView view) {
        this.view = view;
        scrollHelper = new GoodsListScrollHelper(view.getRecyclerView(), view.getRelativeFloatBtn(),
                view.getTvFloatBtnNumCurrent(), view.getTvFloatBtnNumTotal(), view.getLinearFloatBtnToTop());
    }

    @Override
    public void setCurrentPosition(int position) {
        scrollHelper.setCurrentPosition(position);
    }

    @Override
    public void init() {
        loader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerView(), scrollHelper,
                view.getSwipeToLoadLayout(), view.getLoadingLayout(), view.getErrorReloadLayout());
        loader.getQuery().put("r", "goods/list");
        loader.getQuery().put("tag", view.getCategoryTag());
        view.getOrderView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(String order) {
                // The order value itself is picked up in loadData; as a non-70001 type, this load
                // shows the loading layout.
                loadData(70003);
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
    }

    @Override
    public void loadData(int type) {
        // Read fresh on each call, so a retry keeps the order currently chosen.
        loader.getQuery().put("order", view.getOrderView().getOrder());
        loader.reload(type);
    }
}
