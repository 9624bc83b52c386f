/*
 * Wraps a horizontal row of text tabs in a scroll view. setViewPager rebuilds the row from the
 * titles and wires each tab's click to the current pager. It also registers one shared page
 * listener that marks the tab matching the selected page. Calling it again detaches that listener
 * from the previous pager first.
 */
package com.norriren.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app855467.R;

import java.util.List;

/**
 * A scrolling strip of text tabs over a ViewPager: tapping a tab pages there, and paging selects
 * the tab.
 */
public class CustomTabLayout extends HorizontalScrollView {

    /**
     * The scroll view's only child; it widens with its tabs, so the strip can scroll.
     */
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * One instance is kept, so the same listener can be removed from the old pager when a new one
     * is set.
     */
    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public void setViewPager(ViewPager pager, List<TabEntity> tabs) {
        // Without this removal, an earlier pager would still select tabs here.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        // Every call rebuilds all tabs, so the strip is replaced, not appended to.
        tabsContainer.removeAllViews();
        // 12 dp in pixels; for example, 36 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.selector_index_tab));
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field when clicked, so the tab pages whichever pager is set at
                    // that moment.
                    viewPager.setCurrentItem(index);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(pageListener);
        // Marks the pager's current page at once, because the listener fires only on later page
        // changes.
        select(pager.getCurrentItem());
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public TextView getTitleView(int position) {
        // Returns null for a position with no tab, since getChildAt returns null outside the
        // range.
        return (TextView) tabsContainer.getChildAt(position);
    }

    private void select(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // Exactly one tab ends up selected, or none when the position is outside the range;
            // the color selector shows the difference.
            tabsContainer.getChildAt(i).setSelected(i == position);
        }
    }
}
