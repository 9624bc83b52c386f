/*
 * Records where each gesture goes down. On each move it compares the sideways and vertical
 * distances from that point. A move that has gone past the touch slop and further across than down
 * returns false, so the list does not start its own drag from it. All other events get
 * RecyclerView's usual handling.
 */
package com.norriren.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A RecyclerView that leaves mostly sideways drags to its parent (a pager around it), so that
 * paging and scrolling the list don't fight.
 */
public class BetterRecyclerView extends RecyclerView {

    private final int touchSlop;
    private float downX;
    private float downY;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // View-local coordinates, kept for the moves that follow in the same gesture.
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(e.getX() - downX);
            float dy = Math.abs(e.getY() - downY);
            // Example: with a 16 px slop, a move of dx 30 and dy 10 returns false, while dx 30 and
            // dy 40 goes on to RecyclerView.
            if (dx > touchSlop && dx > dy) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
