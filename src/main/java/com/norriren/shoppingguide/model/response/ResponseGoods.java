/*
 * Adds total beside the page's list, so a caller can compare the items loaded against total to
 * tell whether more pages remain.
 */
package com.norriren.shoppingguide.model.response;

import com.norriren.shoppingguide.model.GoodsBean;

import java.util.List;

/**
 * One page of a goods list: the goods of the page and the total count of the whole list.
 */
public class ResponseGoods extends ApiResponse<List<GoodsBean>> {

    private int total;

    public int getTotal() {
        return total;
    }
}
