/*
 * Gives each RecyclerView child its spacing by filling the offsets rect the layout manager asks
 * for, converting the dp value to pixels on every call.
 */
package com.norriren.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norriren.shoppingguide.util.common.DensityUtil;

/**
 * Spacing between list items, in dp. The type code tells the list's shape: {@link #TYPE_LINEAR}
 * is a one-column list (space below each row); the other codes are two-column goods grids (half
 * the space on each side of a cell, the full space above the first row and below every row).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int TYPE_LINEAR = 10010;

    private final int type;
    private final int spaceDp;

    public SpaceItemDecoration(int type, int spaceDp) {
        this.type = type;
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Converted on each call from the view's context, so the pixels follow the screen density;
        // at density 2.0 a spaceDp of 8 gives 16 px.
        int space = DensityUtil.dip2px(view.getContext(), spaceDp);
        int position = parent.getChildAdapterPosition(view);
        if (type == TYPE_LINEAR) {
            outRect.set(0, 0, 0, space);
            return;
        }
        // Grid cells get 8 px on each side when space is 16 px, making 16 px between two
        // neighbours. Only adapter positions 0 and 1, the first row, get the top space, and a view
        // with no adapter position (-1) gets none.
        outRect.set(space / 2, position >= 0 && position < 2 ? space : 0, space / 2, space);
    }
}
