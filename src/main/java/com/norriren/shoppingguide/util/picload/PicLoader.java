/*
 * Hands the URL to Glide, which fetches the picture and sets it on the image view.
 */
package com.norriren.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture from its URL into an image view.
 */
public class PicLoader {

    public static void load(Context context, String url, ImageView imageView) {
        // The request is bound to the application context, so it is not tied to the lifecycle of
        // the activity passed in.
        Glide.with(context.getApplicationContext()).load(url).into(imageView);
    }
}
