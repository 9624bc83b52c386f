package com.norriren.shoppingguide.model.response;

import com.norriren.shoppingguide.model.RushBuyRoundBean;

import java.util.List;

/**
 * The day's rush-buy rounds, in time order.
 */
public class ResponseRushBuyRound extends ApiResponse<List<RushBuyRoundBean>> {
}
