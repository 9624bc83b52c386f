/*
 * Keeps one category id in a private preferences file. setTodayCid writes it with apply, so the
 * disk write finishes in the background. getTodayCid reads it back under the same file and key,
 * giving "-1" when nothing was stored.
 */
package com.norriren.shoppingguide.storage.prefs;

import android.content.Context;

/**
 * The category id that a push asks the today tab to open ("-1" when none).
 */
public class TodayCategoryPrefs {

    private static final String FILE = "today_category";
    private static final String KEY_CID = "today_cid";

    public static String getTodayCid(Context context) {
        // "-1" is the default returned before any push has stored a cid.
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(KEY_CID, "-1");
    }

    public static void setTodayCid(Context context, String cid) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(KEY_CID, cid).apply();
    }
}
