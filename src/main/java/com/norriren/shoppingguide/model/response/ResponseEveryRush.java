package com.norriren.shoppingguide.model.response;

import com.norriren.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/**
 * The answer of {@code r=ddq/every}: status 0 and the goods of the asked list.
 */
public class ResponseEveryRush {

    private int status;
    private List<EveryRushGoodsBean> data;

    public int getStatus() {
        return status;
    }

    public List<EveryRushGoodsBean> getData() {
        return data;
    }
}
