/*
 * Holds one goods entry as Gson fills it, with every field kept as the server's string, prices and
 * counts included. Field names match the JSON keys exactly, because Gson maps them by name without
 * annotations. There are no setters, so an entry is only read after parsing.
 */
package com.norriren.shoppingguide.model;

/**
 * One goods entry of the API's goods lists (new arrivals, category, 9.9 and rush-round lists);
 * {@code url} is the goods' detail page.
 */
public class GoodsBean {

    private String id;
    private String name;
    private String pic_url;
    private String sale_price;
    private String org_price;
    private String coupon;
    private String item_sold_num;
    private String cid;
    private String tag;
    private String create_time;
    private String activity_type;
    private String yijuhua;
    private String hd_leixing;
    private String substract;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic_url() {
        return pic_url;
    }

    /**
     * A price is text, so arithmetic needs parsing first; a key the answer leaves out gives null.
     */
    public String getSale_price() {
        return sale_price;
    }

    public String getOrg_price() {
        return org_price;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getItem_sold_num() {
        return item_sold_num;
    }

    public String getCid() {
        return cid;
    }

    public String getTag() {
        return tag;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getYijuhua() {
        return yijuhua;
    }

    public String getHd_leixing() {
        return hd_leixing;
    }

    public String getSubstract() {
        return substract;
    }

    public String getUrl() {
        return url;
    }
}
