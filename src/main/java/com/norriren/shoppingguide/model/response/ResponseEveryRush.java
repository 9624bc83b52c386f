package com.norriren.shoppingguide.model.response;

import com.norriren.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/**
 * The answer of {@code r=ddq/every}: status 0 and the goods of the asked list.
 */
public class ResponseEveryRush extends ApiResponse<List<EveryRushGoodsBean>> {
}
