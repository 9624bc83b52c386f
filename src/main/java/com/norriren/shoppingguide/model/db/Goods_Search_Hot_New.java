/*
 * Plain holder with setters, so SearchHistoryDb can fill it from a cursor row while Gson fills it
 * from answers, and the same object can be saved back.
 */
package com.norriren.shoppingguide.model.db;

/**
 * A search word: a hot or category word from the API, or a row of the search history
 * ({@link SearchHistoryDb}). {@code act} 1 is a plain keyword search.
 */
public class Goods_Search_Hot_New {

    private String name;
    private String describe;
    /**
     * Stays 0 when never set.
     */
    private int act;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }
}
