/*
 * Holds the every-rush lists' header view for a RecyclerView; the activity argument is not stored.
 */
package com.norriren.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The every-rush lists' header row.
 */
public class EveryRushListHeaderVH extends RecyclerView.ViewHolder {

    public EveryRushListHeaderVH(View itemView, Activity activity) {
        super(itemView);
    }
}
