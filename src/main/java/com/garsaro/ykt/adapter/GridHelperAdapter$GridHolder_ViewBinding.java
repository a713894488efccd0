/*
 * Binds the five views of a course grid holder, from image and name to price, subject and free
 * badge, then releases them. The constructor finds each id under the source view and casts it to
 * the field's widget type. unbind nulls those fields and its own target reference.
 */
package com.garsaro.ykt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsaro.ykt.R;

public class GridHelperAdapter$GridHolder_ViewBinding implements Unbinder {
  private GridHelperAdapter.GridHolder target;

  @UiThread
  public GridHelperAdapter$GridHolder_ViewBinding(GridHelperAdapter.GridHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if item_grid_course lacks the id or holds a different widget type
    // under it.
    target.ivCourse = Utils.findRequiredViewAsType(source, R.id.iv_item_course, "field 'ivCourse'", ImageView.class);
    target.tvCoursename = Utils.findRequiredViewAsType(source, R.id.tv_item_coursename, "field 'tvCoursename'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_courseprice, "field 'tvPrice'", TextView.class);
    target.tvISub = Utils.findRequiredViewAsType(source, R.id.tv_item_sub, "field 'tvISub'", TextView.class);
    target.ivFree = Utils.findRequiredViewAsType(source, R.id.iv_item_free, "field 'ivFree'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridHelperAdapter.GridHolder target = this.target;
    // The target is nulled right after this check, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourse = null;
    target.tvCoursename = null;
    target.tvPrice = null;
    target.tvISub = null;
    target.ivFree = null;
  }
}
