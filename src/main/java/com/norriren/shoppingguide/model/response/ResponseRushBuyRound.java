package com.norriren.shoppingguide.model.response;

import com.norriren.shoppingguide.model.RushBuyRoundBean;

import java.util.List;

/**
 * The day's rush-buy rounds, in time order.
 */
public class ResponseRushBuyRound {

    private int status;
    private List<RushBuyRoundBean> data;

    public int getStatus() {
        return status;
    }

    public List<RushBuyRoundBean> getData() {
        return data;
    }
}
