package com.xckj.stat.sdk.agent;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics service's agent: it sends nothing, it only records each call in
 * {@link #calls} (as "method:argument") and logs it.
 */
public class StatAgent {

    public static final List<String> calls = new ArrayList<>();

    private static void record(String call) {
        calls.add(call);
        Log.i("StatAgent", call);
    }

    public static void onResume(String page) {
        record("onResume:" + page);
    }

    public static void onPause() {
        record("onPause");
    }

    public static void onPageStart(String page) {
        record("onPageStart:" + page);
    }

    public static void onPageEnd() {
        record("onPageEnd");
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("onEvent:" + eventId + ":" + label);
    }
}
