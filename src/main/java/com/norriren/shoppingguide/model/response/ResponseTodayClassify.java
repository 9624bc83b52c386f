package com.norriren.shoppingguide.model.response;

import com.norriren.shoppingguide.model.db.Today_Classify;

import java.util.List;

/**
 * The today tab's categories, in page order.
 */
public class ResponseTodayClassify {

    private int status;
    private List<Today_Classify> data;

    public int getStatus() {
        return status;
    }

    public List<Today_Classify> getData() {
        return data;
    }
}
