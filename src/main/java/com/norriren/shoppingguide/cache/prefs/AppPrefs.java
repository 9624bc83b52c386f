/*
 * Reads and writes one string in the private app_prefs preferences file, looking the file up again
 * from the given context on every call.
 */
package com.norriren.shoppingguide.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's small settings: the clipboard text that the whole-web search offered last, so the
 * same text is not offered twice.
 */
public class AppPrefs {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static String getLastClipboardText(Context context) {
        // Returns an empty string until a text has been saved.
        return prefs(context).getString("last_clipboard_text", "");
    }

    public static void saveLastClipboardText(Context context, String text) {
        // apply updates the in-memory value at once and writes to disk in the background.
        prefs(context).edit().putString("last_clipboard_text", text).apply();
    }
}
