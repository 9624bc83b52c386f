/*
 * Wraps a list's footer row and shows whatever load-state text the adapter passes in.
 */
package com.norriren.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app855467.R;

/**
 * The footer row under a list, with the text of the list's load state.
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {

    private final TextView stateText;

    public FooterViewHolder(View itemView, Activity activity) {
        super(itemView);
        // The view is found once here, so each setLoadState call only sets the text.
        stateText = (TextView) itemView.findViewById(R.id.tv_load_footer_state);
    }

    public void setLoadState(int state, String text) {
        stateText.setText(text);
    }
}
