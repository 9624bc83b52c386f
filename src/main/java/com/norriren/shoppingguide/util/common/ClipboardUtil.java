/*
 * Returns the text of the first item in the system clipboard, or null when there is no clip or the
 * clip has no items.
 */
package com.norriren.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Reads the clipboard.
 */
public class ClipboardUtil {

    /**
     * The clipboard's text, or null while it holds nothing.
     */
    public static String getClipboardText(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // coerceToText turns a non-text item, such as a URI or an intent, into text, so a clip
        // holding something other than plain text still yields a string.
        return clip.getItemAt(0).coerceToText(context).toString();
    }
}
