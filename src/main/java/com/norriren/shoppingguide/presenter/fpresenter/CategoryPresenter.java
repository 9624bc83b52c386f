/*
 * The constructor builds the scroll helper from the view's float-button parts and wires the error
 * layout's retry button. One GoodsListLoader is made on the first loadData and reused afterwards.
 * Each loadData, retries included, calls reload on it, with a query of r=goods/list and the view's
 * category tag.
 */
package com.norriren.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.norriren.shoppingguide.presenter.fpresenter.contract.CategoryPresenterContract;
import com.norriren.shoppingguide.ui.fragment.view.CategoryListView;
import com.norriren.shoppingguide.util.GoodsListScrollHelper;

/**
 * A 9.9 activity category page: the goods of its category tag ({@code r=goods/list}), with the
 * error layout whose button retries.
 */
public class CategoryPresenter implements CategoryPresenterContract {

    private final CategoryListView view;
    private final GoodsListScrollHelper scrollHelper;
    private GoodsListLoader loader;

    public CategoryPresenter(CategoryListView view) {
        this.view = view;
        scrollHelper = new GoodsListScrollHelper(view.getRecyclerView(), view.getRelativeFloatBtn(),
                view.getTvFloatBtnNumCurrent(), view.getTvFloatBtnNumTotal(), view.getLinearFloatBtnToTop());
        // The retry goes through loadData, so a retry before any load also creates the loader.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void setCurrentPosition(int position) {
        scrollHelper.setCurrentPosition(position);
    }

    @Override
    public void loadData() {
        // the fragment loads first while the list has no adapter, so the loader puts it on here
        if (loader == null) {
            loader = new GoodsListLoader(view.getActivityContext(), view.getRecyclerView(), scrollHelper,
                    view.getSwipeToLoadLayout(), null, view.getErrorLayout());
            loader.getQuery().put("r", "goods/list");
            // The tag is read once, when the loader is made, so a later change to the view's tag
            // never reaches the query.
            loader.getQuery().put("tag", view.getCategoryTag());
        }
        loader.reload(70002);
    }
}
