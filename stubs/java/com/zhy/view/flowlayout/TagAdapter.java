package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Stand-in for the flow-layout library's TagAdapter: the items of a {@link TagFlowLayout} and
 * the view of each.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;

    /**
     * Unlike the library: no array constructor, no notifyDataChanged.
     */
    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
