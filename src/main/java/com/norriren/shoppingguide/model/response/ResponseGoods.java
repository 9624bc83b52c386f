package com.norriren.shoppingguide.model.response;

import com.norriren.shoppingguide.model.GoodsBean;

import java.util.List;

/**
 * One page of a goods list: the goods of the page and the total count of the whole list.
 */
public class ResponseGoods {

    private int status;
    private int total;
    private List<GoodsBean> data;

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public List<GoodsBean> getData() {
        return data;
    }
}
