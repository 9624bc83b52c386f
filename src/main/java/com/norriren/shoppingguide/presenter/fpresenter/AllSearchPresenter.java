/*
 * Wires the view's search icon to read the trimmed keyword from the edit box and open the results
 * through DtkSearchPresenter.openResults with the "all" kind and request code 30002.
 * searchClipboardKeyword first writes the word into the box, so the box shows what is being
 * searched.
 */
package com.norriren.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.norriren.shoppingguide.model.db.Goods_Search_Hot_New;
import com.norriren.shoppingguide.presenter.fpresenter.contract.IAllSearchPresenter;
import com.norriren.shoppingguide.ui.fragment.contract.IAllSearchView;

/**
 * Whole-web search: the search icon and the clipboard's word open the whole-web results page
 * that the API names for the keyword.
 */
public class AllSearchPresenter implements IAllSearchPresenter {

    private static final int CODE_SEARCH_ALL_RESULT = 30002;

    private final IAllSearchView view;

    public AllSearchPresenter(IAllSearchView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getRightSearchIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = view.getSearchEditText().getText().toString().trim();
                // Blank or whitespace-only input opens nothing.
                if (!keyword.isEmpty()) {
                    search(DtkSearchPresenter.word(keyword));
                }
            }
        });
    }

    @Override
    public void search(Goods_Search_Hot_New gsh) {
        DtkSearchPresenter.openResults(view.getHostActivity(), gsh.getName(), "all", CODE_SEARCH_ALL_RESULT);
    }

    @Override
    public void searchClipboardKeyword(Goods_Search_Hot_New gsh) {
        view.getSearchEditText().setText(gsh.getName());
        // Moves the cursor to the end of the text just set.
        view.getSearchEditText().setSelection(gsh.getName().length());
        search(gsh);
    }
}
