/*
 * Drives one rush round's goods list by setting up a GoodsListLoader and leaving the fetching and
 * the state views to it. The constructor wires the retry button, but the loader only exists after
 * init, so init must run before loadData or a retry tap. init fixes the query to the round taken
 * from the view. After each successful load, the empty layout is toggled from the adapter's item
 * count.
 */
package com.norriren.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.norriren.shoppingguide.presenter.fpresenter.contract.DdqListPresenter;
import com.norriren.shoppingguide.ui.fragment.contract.DdqListView;
import com.norriren.shoppingguide.util.GoodsListScrollHelper;

/**
 * A rush round's page: the round's goods ({@code r=ddq/goods}) as a list, the empty layout when
 * the round has none, the loading layout while a first load runs and the error layout whose
 * button retries. The list has no float button (the view's secondary views are null), so the
 * positions go nowhere.
 */
public class DdqListPresenterImpl implements DdqListPresenter {

    private final DdqListView view;
    private GoodsListLoader loader;

    public DdqListPresenterImpl(DdqListView view) {
        this.view = view;
        view.getRetryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any type other than 70001 makes reload hide the error layout and show the
                // loading layout before page 1 is fetched.
                loadData(70002);
            }
        });
    }

    @Override
    public void setCurrentPosition(int position) {
    }

    @Override
    public void init() {
        // With null float views and a no-op override, scroll positions are dropped, but the loader
        // still registers itself on this helper for load-more.
        GoodsListScrollHelper scrollHelper = new GoodsListScrollHelper(view.getRecyclerView(), null, null, null, null) {
            @Override
            public void setCurrentPosition(int position) {
            }
        };
        loader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerView(), scrollHelper,
                view.getSwipeLayout(), view.getLoadingLayout(), view.getErrorLayout());
        final View emptyLayout = view.getEmptyBaseLayout();
        loader.setListener(new GoodsListLoader.Listener() {
            @Override
            public void onLoaded(int page) {
                // Only successful loads reach this listener, so after a failure the empty layout
                // keeps whatever state it last had.
                emptyLayout.setVisibility(loader.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
        loader.getQuery().put("r", "ddq/goods");
        loader.getQuery().put("round", view.getRushBuyRound().getRound());
    }

    @Override
    public void loadData(int type) {
        loader.reload(type);
    }
}
