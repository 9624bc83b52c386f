/*
 * Converts between dp and px with the display density and reads the screen width in pixels, all
 * from the context's resources.
 */
package com.norriren.shoppingguide.util.common;

import android.content.Context;

/**
 * dp and px conversions and the screen width.
 */
public class DensityUtil {

    public static int dip2px(Context context, double dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 5 dp at
        // density 1.5 gives 7.5 + 0.5 = 8.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The same rounding in the other direction: 30 px at density 1.5 gives 20 + 0.5, which the
        // cast turns into 20.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
