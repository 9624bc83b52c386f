/*
 * Builds one text entry per order and tags each with its order string. A tap stores that order,
 * marks only the tapped entry as selected and passes the order to the listener. getOrder returns
 * the last order chosen, or the default order before any tap.
 */
package com.norriren.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app855467.R;

/**
 * The order-by bar above a goods list: one entry per order (names from
 * {@code R.array.goods_order_names}); a tap selects it and tells the listener, which reloads the
 * list's first page in that order. The order is the API's {@code order} parameter.
 */
public class GoodsListOrderByView extends LinearLayout {

    public static final String ORDER_DEFAULT = "default";
    public static final String ORDER_NEW = "new";
    public static final String ORDER_SALE = "sale";
    public static final String ORDER_PRICE = "price";

    /**
     * Runs in the same order as the label array; entry i pairs names[i] with ORDERS[i], so the
     * array needs at least four names.
     */
    private static final String[] ORDERS = {ORDER_DEFAULT, ORDER_NEW, ORDER_SALE, ORDER_PRICE};

    public interface OnOrderChangeListener {
        void onOrderChange(String order);
    }

    private String order = ORDER_DEFAULT;
    private OnOrderChangeListener listener;

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] names = getResources().getStringArray(R.array.goods_order_names);
        for (int i = 0; i < ORDERS.length; i++) {
            // Inflated without attaching and added afterwards, so each entry keeps the layout
            // params from its item layout.
            TextView entry = (TextView) LayoutInflater.from(context).inflate(R.layout.item_index_tab, this, false);
            entry.setText(names[i]);
            // The tag carries the order string, which the click reads back.
            entry.setTag(ORDERS[i]);
            // Only the first entry, the default order, starts selected, to match the field's
            // starting value.
            entry.setSelected(i == 0);
            entry.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the entry that is already selected still stores the order and calls
                    // the listener again.
                    order = (String) v.getTag();
                    for (int j = 0; j < getChildCount(); j++) {
                        getChildAt(j).setSelected(getChildAt(j) == v);
                    }
                    if (listener != null) {
                        listener.onOrderChange(order);
                    }
                }
            });
            addView(entry);
        }
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    public String getOrder() {
        return order;
    }
}
