/*
 * Starts an ACTION_VIEW intent for the URL with the page code attached as an int extra, from
 * either an activity or another context.
 */
package com.norriren.shoppingguide.util.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a page whose URL the API gave (goods detail, trade pages, search results, the personal
 * centre's pages) in the browser or shop app, with its page code in the extra "code".
 */
public class WebPageUtil {

    public static void openUrl(Context context, String url, int code) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra("code", code);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs NEW_TASK,
            // otherwise startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
