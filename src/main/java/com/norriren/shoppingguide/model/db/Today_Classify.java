/*
 * Read-only holder that Gson fills by field name from the categories answer.
 */
package com.norriren.shoppingguide.model.db;

/**
 * One category of the today tab: its id and its tab name.
 */
public class Today_Classify {

    private String cid;
    private String name;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
