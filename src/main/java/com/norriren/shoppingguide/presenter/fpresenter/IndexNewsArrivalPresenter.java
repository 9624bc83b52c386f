/*
 * Feeds the today tab's new-arrivals list through a GoodsListLoader with the route fixed to
 * today/news. initList creates the loader and must run before loadData; setCurrentPosition only
 * needs the scroll helper made in the constructor.
 */
package com.norriren.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.dataoke.shoppingguide.app855467.R;
import com.norriren.shoppingguide.presenter.fpresenter.contract.NewsPresenter;
import com.norriren.shoppingguide.ui.fragment.contract.NewsArrivalView;
import com.norriren.shoppingguide.util.GoodsListScrollHelper;

/**
 * The new-arrivals page: the goods of {@code r=today/news}; an error shows the error layout whose
 * button reloads the whole today tab.
 */
public class IndexNewsArrivalPresenter implements NewsPresenter {

    private final NewsArrivalView view;
    private final GoodsListScrollHelper scrollHelper;
    private GoodsListLoader loader;

    public IndexNewsArrivalPresenter(final NewsArrivalView view) {
        this.view = view;
        scrollHelper = new GoodsListScrollHelper(view.getRecyclerView(), view.getRelativeFloatBtn(),
                view.getTvFloatBtnNumCurrent(), view.getTvFloatBtnNumTotal(), view.getLinearFloatBtnToTop());
        // The button is looked up by id inside the error layout rather than taken from the view.
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.reloadNews();
            }
        });
    }

    @Override
    public void setCurrentPosition(int position) {
        scrollHelper.setCurrentPosition(position);
    }

    @Override
    public void initList() {
        loader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerView(), scrollHelper,
                view.getSwipeToLoadLayout(), null, view.getErrorReloadLayout());
        loader.getQuery().put("r", "today/news");
    }

    @Override
    public void loadData() {
        // Calls load directly and skips reload, so a visible error layout stays until the answer
        // settles it.
        loader.load(1);
    }
}
