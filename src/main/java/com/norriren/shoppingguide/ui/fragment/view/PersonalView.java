/*
 * Gives the personal centre's presenter the host activity, the cache size text, the version name
 * texts with their row, and the top logo image.
 */
package com.norriren.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The personal centre's views, as the presenter fills them.
 */
public interface PersonalView {

    Activity getHostActivity();

    TextView getTvPersonalCacheSize();

    TextView getTvPersonalVersionNameRemind();

    TextView getTvPersonalVersionName();

    TextView getTvPersonalVersionNameNotification();

    LinearLayout getLinearVersionName();

    ImageView getImagePersonalTopLogo();
}
