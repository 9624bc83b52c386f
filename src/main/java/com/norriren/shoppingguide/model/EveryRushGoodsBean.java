/*
 * Adds the round fields the server sends to a goods entry, plus three fields the lists fill in for
 * each row. Because those three are transient, Gson neither reads them from the answer nor writes
 * them out, so they start at null and 0.
 */
package com.norriren.shoppingguide.model;

/**
 * One goods entry of the every-rush lists: the goods, its round's start time and length, the
 * server's clock, and what the lists compute for the row (round tag, look, seconds left).
 */
public class EveryRushGoodsBean extends GoodsBean {

    /**
     * "yyyy-MM-dd HH:mm:ss"
     */
    private String start_time;
    /**
     * The round's length in seconds.
     */
    private String qiang_sort;
    /**
     * The server's clock when it answered, in seconds.
     */
    private long server_time;

    /**
     * Filled by the lists, never by the server.
     */
    private transient String rushRoundTag;
    private transient int countTag;
    private transient long countTime;

    public String getStart_time() {
        return start_time;
    }

    /**
     * Kept as the server's string, so a caller needing the length in seconds must parse it.
     */
    public String getQiang_sort() {
        return qiang_sort;
    }

    public long getServer_time() {
        return server_time;
    }

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    public void setRushRoundTag(String rushRoundTag) {
        this.rushRoundTag = rushRoundTag;
    }

    public int getCountTag() {
        return countTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }

    /**
     * Seconds left on the row's countdown.
     */
    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }
}
