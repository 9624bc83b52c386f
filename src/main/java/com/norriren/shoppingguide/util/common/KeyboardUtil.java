/*
 * Hides the soft keyboard by asking the input method service to drop input for the window the
 * given view is attached to.
 */
package com.norriren.shoppingguide.util.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard.
 */
public class KeyboardUtil {

    /**
     * Hides the keyboard from the view's window; flags as for
     * {@link InputMethodManager#hideSoftInputFromWindow}.
     */
    public static void hideKeyboard(View view, int flags) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token comes from the view's window, so the view must be attached for its window to
        // be found.
        manager.hideSoftInputFromWindow(view.getWindowToken(), flags);
    }
}
