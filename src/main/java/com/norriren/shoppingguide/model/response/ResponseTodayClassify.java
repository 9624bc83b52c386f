package com.norriren.shoppingguide.model.response;

import com.norriren.shoppingguide.model.db.Today_Classify;

import java.util.List;

/**
 * The today tab's categories, in page order.
 */
public class ResponseTodayClassify extends ApiResponse<List<Today_Classify>> {
}
