/*
 * Holds one round as Gson fills it, read-only afterwards; being Serializable, a round can be
 * passed whole in a Bundle or an Intent extra.
 */
package com.norriren.shoppingguide.model;

import java.io.Serializable;

/**
 * One rush-buy round of the day: its id (sent back for its goods), its tab label and its status
 * by the server's clock (0 over, 1 running now, 2 to come).
 */
public class RushBuyRoundBean implements Serializable {

    private String round;
    private String round_show;
    private int status;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }
}
