package com.norriren.shoppingguide.model.response;

import com.norriren.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.List;

/**
 * The answer of the search's hot-word and category-word routes.
 */
public class ResponseSearchWords extends ApiResponse<List<Goods_Search_Hot_New>> {
}
