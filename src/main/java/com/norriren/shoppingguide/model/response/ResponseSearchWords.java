package com.norriren.shoppingguide.model.response;

import com.norriren.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.List;

/**
 * The answer of the search's hot-word and category-word routes.
 */
public class ResponseSearchWords {

    private List<Goods_Search_Hot_New> data;

    public List<Goods_Search_Hot_New> getData() {
        return data;
    }
}
