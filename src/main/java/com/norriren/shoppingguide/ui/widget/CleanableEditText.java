/*
 * Puts a clear control in the right compound drawable slot whenever the text is not empty, and
 * updates it on every text change. On touch, a release over that control's area at the right edge
 * empties the text and consumes the event; every other touch goes to the normal EditText handling.
 */
package com.norriren.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dataoke.shoppingguide.app855467.R;

/**
 * An EditText with a clear control at its right end while it holds text; a tap on the control
 * empties it.
 */
public class CleanableEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_edit_clear);
        // A square control as big as the text size in pixels; for example, 42 px text gives bounds
        // of 42 by 42.
        int size = (int) getTextSize();
        clearDrawable.setBounds(0, 0, size, size);
        // Sets the starting state from any text the super constructor already placed.
        showClear(length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // also runs from the super constructor, before the control exists
        if (clearDrawable != null) {
            showClear(text.length() > 0);
        }
    }

    private void showClear(boolean shown) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and replaces only the right one at index 2.
        setCompoundDrawables(drawables[0], drawables[1], shown ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This counts only while the control is shown and only when the release lands at or right
        // of the control's left edge; for example, with width 600, right padding 20 and a 42 px
        // control, x must be at least 538.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            setText("");
            // Consumed, so super does not also handle this release.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
