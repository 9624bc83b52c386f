/*
 * Lets the finger drag a floating frame. Both the intercept and the touch handler feed each event
 * to track. On down, track stores the finger's screen point and the view's position. On a move,
 * once the finger has passed the touch slop, it places the view at the start position plus the
 * finger's offset, clamped to the parent's bounds. Intercepting starts only with a drag, so a
 * still tap reaches the child.
 */
package com.norriren.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating frame that the finger can drag anywhere inside its parent; a tap that does not move
 * still reaches its child.
 */
public class DragFloatView extends FrameLayout {

    private final int touchSlop;
    private float downX;
    private float downY;
    private float startX;
    private float startY;
    private boolean dragging;

    public DragFloatView(Context context) {
        this(context, null);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returns false until a drag begins, so a tap's events stay with the child.
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        // Always true, so once the view has taken a gesture it keeps getting the rest of it.
        return true;
    }

    /**
     * Follows the finger once it has moved past the touch slop, kept inside the parent.
     *
     * @return whether the view is being dragged
     */
    private boolean track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates do not shift as the view itself moves, unlike view-local
            // ones, so the offsets stay steady while dragging.
            downX = ev.getRawX();
            downY = ev.getRawY();
            startX = getX();
            startY = getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getRawX() - downX;
            float dy = ev.getRawY() - downY;
            // Once the slop is passed, the drag stays on for the rest of the gesture, even if the
            // finger comes back.
            dragging = dragging || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop;
            if (dragging) {
                View parent = (View) getParent();
                // Example: parent width 1080, view width 150, startX 900 and dx 100 give min(1000,
                // 930) = 930, so the view stops at the right edge.
                setX(Math.max(0, Math.min(startX + dx, parent.getWidth() - getWidth())));
                setY(Math.max(0, Math.min(startY + dy, parent.getHeight() - getHeight())));
            }
        }
        return dragging;
    }
}
