/*
 * Passes the total time and the tick interval, both in milliseconds, straight to CountDownTimer;
 * subclasses supply onTick and onFinish, then start the timer.
 */
package com.norriren.shoppingguide.util;

import android.os.CountDownTimer;

/**
 * A countdown on the main thread: the caller's onTick gets the milliseconds left every interval,
 * and onFinish runs at the end.
 */
public abstract class CountDownHelper extends CountDownTimer {

    public CountDownHelper(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
