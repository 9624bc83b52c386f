package com.norriren.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.norriren.shoppingguide.presenter.fpresenter.contract.DdqListPresenter;
import com.norriren.shoppingguide.ui.fragment.contract.DdqListView;
import com.norriren.shoppingguide.util.GoodsListScrollHelper;

/**
 * A rush round's page: the round's goods ({@code r=ddq/goods}) as a list, the empty layout when
 * the round has none, the loading layout while a first load runs and the error layout whose
 * button retries. The list has no float button (the view's secondary views are null), so the
 * positions go nowhere. An answer that comes after the page's views were destroyed (paged away
 * while loading) is dropped: the page's next view loads anew.
 */
public class DdqListPresenterImpl implements DdqListPresenter, GoodsListLoader.Listener {

    private final DdqListView view;
    private GoodsListLoader loader;

    public DdqListPresenterImpl(DdqListView view) {
        this.view = view;
        view.getRetryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
    }

    @Override
    public void setCurrentPosition(int position) {
    }

    @Override
    public void init() {
        GoodsListScrollHelper scrollHelper = new GoodsListScrollHelper(view.getRecyclerView(), null, null, null, null) {
            @Override
            public void setCurrentPosition(int position) {
            }
        };
        loader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerView(), scrollHelper, this);
        loader.getQuery().put("r", "ddq/goods");
        loader.getQuery().put("round", view.getRushBuyRound().getRound());
    }

    @Override
    public void loadData(int type) {
        if (type != 70001) {
            view.getErrorLayout().setVisibility(View.GONE);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        loader.load(1);
    }

    @Override
    public void onLoaded(int page) {
        if (view.getSwipeLayout() == null) {
            return;
        }
        view.getSwipeLayout().setRefreshing(false);
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorLayout().setVisibility(View.GONE);
        view.getEmptyBaseLayout().setVisibility(loader.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailed(int page) {
        if (view.getSwipeLayout() == null) {
            return;
        }
        view.getSwipeLayout().setRefreshing(false);
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorLayout().setVisibility(View.VISIBLE);
    }
}
