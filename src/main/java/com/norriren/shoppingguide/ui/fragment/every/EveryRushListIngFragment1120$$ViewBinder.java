/*
 * Binds the list fragment's recyclerGoodsList to the view with id swipe_target in source, failing
 * if that view is missing, and nulls the field again on unbind.
 */
package com.norriren.shoppingguide.ui.fragment.every;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app855467.R;

public class EveryRushListIngFragment1120$$ViewBinder<T extends com.norriren.shoppingguide.ui.fragment.every.EveryRushListIngFragment1120> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(butterknife.ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
    target.recyclerGoodsList = finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
  }

  @Override public void unbind(T target) {
    target.recyclerGoodsList = null;
  }
}
