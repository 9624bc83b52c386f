/*
 * Registers itself on the list when built. On every scroll of a list that is on screen, it writes
 * the last visible position over the total onto the shared button, shows the button unless the
 * list is at its top, and rebinds back-to-top to this list. It calls the load-more listener when a
 * downward scroll shows the last adapter item.
 */
package com.norriren.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * The float button of a goods list: while the list is scrolled down it shows the current position
 * over the total, and its top part scrolls the list back to the start. The button's views may be
 * shared by several lists (a host's pages): the list on screen that shows or scrolls last owns
 * them. It also asks for the next page when the list's end shows while scrolling down.
 */
public class GoodsListScrollHelper extends RecyclerView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final RecyclerView recyclerView;
    private final View floatButton;
    private final TextView currentText;
    private final TextView totalText;
    private final View toTopView;
    private int total;
    private OnLoadMoreListener loadMoreListener;

    /**
     * @param floatButton the whole button, shown only while the list is scrolled down
     * @param toTopView   its top part
     */
    public GoodsListScrollHelper(RecyclerView recyclerView, View floatButton, TextView currentText,
                                 TextView totalText, View toTopView) {
        this.recyclerView = recyclerView;
        this.floatButton = floatButton;
        this.currentText = currentText;
        this.totalText = totalText;
        this.toTopView = toTopView;
        // Building the helper is enough to start tracking the list.
        recyclerView.addOnScrollListener(this);
    }

    /**
     * The list's whole count (the API's total).
     */
    public void setTotal(int total) {
        // Stays 0 until set; setCurrentPosition writes it out on the next update.
        this.total = total;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Shows the position of the list's last visible item, counted from 1, over the total on the
     * button, and binds the button to this list.
     */
    public void setCurrentPosition(int position) {
        // Example: last visible index 19 with a total of 200 shows 20 over 200.
        currentText.setText(String.valueOf(position + 1));
        totalText.setText(String.valueOf(total));
        // canScrollVertically(-1) is true once the list can still move up, that is, when it is not
        // at its top.
        floatButton.setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
        // Rebinding the shared top part on each update points its click at the list that updated
        // last.
        toTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                // Hidden at once, because the list now sits at its top.
                floatButton.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A list that is off screen, such as another pager page, gets false here and leaves the
        // shared button alone.
        if (!recyclerView.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // The cast also accepts GridLayoutManager, which is a subclass.
        int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        setCurrentPosition(last);
        // Example: with 40 items, a downward scroll that leaves index 39 last fires the listener,
        // and each further downward scroll event fires it again while 39 stays last.
        if (dy > 0 && last == recyclerView.getAdapter().getItemCount() - 1 && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }
}
