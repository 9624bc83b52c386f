/*
 * Connects seven view fields of EveryRushFragment to views in an inflated layout and clears them
 * again. bind looks up each id in source through the ButterKnife Finder, which fails when a
 * required view is missing, then casts the view to the field's declared type. unbind nulls the
 * same seven fields, so the fragment drops its view references once the layout is gone.
 */
package com.norriren.shoppingguide.ui.fragment.every;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app855467.R;

public class EveryRushFragment$$ViewBinder<T extends com.norriren.shoppingguide.ui.fragment.every.EveryRushFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(butterknife.ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup carries a field description, so a missing id is reported by field name rather
    // than by resource name.
    view = finder.findRequiredView(source, R.id.iv_every_rushing_banner, "field 'iv_every_rushing_banner'");
    target.iv_every_rushing_banner = finder.castView(view, R.id.iv_every_rushing_banner, "field 'iv_every_rushing_banner'");
    view = finder.findRequiredView(source, R.id.linear_rushing_base, "field 'linear_rushing_base'");
    target.linear_rushing_base = finder.castView(view, R.id.linear_rushing_base, "field 'linear_rushing_base'");
    view = finder.findRequiredView(source, R.id.iv_rushing_icon, "field 'iv_rushing_icon'");
    target.iv_rushing_icon = finder.castView(view, R.id.iv_rushing_icon, "field 'iv_rushing_icon'");
    view = finder.findRequiredView(source, R.id.tv_rushing_title, "field 'tv_rushing_title'");
    target.tv_rushing_title = finder.castView(view, R.id.tv_rushing_title, "field 'tv_rushing_title'");
    view = finder.findRequiredView(source, R.id.linear_to_rush_base, "field 'linear_to_rush_base'");
    target.linear_to_rush_base = finder.castView(view, R.id.linear_to_rush_base, "field 'linear_to_rush_base'");
    view = finder.findRequiredView(source, R.id.iv_to_rush_icon, "field 'iv_to_rush_icon'");
    target.iv_to_rush_icon = finder.castView(view, R.id.iv_to_rush_icon, "field 'iv_to_rush_icon'");
    view = finder.findRequiredView(source, R.id.tv_to_rush_title, "field 'tv_to_rush_title'");
    target.tv_to_rush_title = finder.castView(view, R.id.tv_to_rush_title, "field 'tv_to_rush_title'");
  }

  /**
   * Must clear exactly the fields bind sets; a field bound above but left out here would keep
   * pointing at a destroyed view.
   */
  @Override public void unbind(T target) {
    target.iv_every_rushing_banner = null;
    target.linear_rushing_base = null;
    target.iv_rushing_icon = null;
    target.tv_rushing_title = null;
    target.linear_to_rush_base = null;
    target.iv_to_rush_icon = null;
    target.tv_to_rush_title = null;
  }
}
