/*
 * Butter Knife binding for FamousCourseActivity. It finds the rv_course RecyclerView in the
 * activity's decor view, or in a given root, and assigns it to rvCourse. unbind clears that field.
 */
package com.garsaro.ykt.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsaro.ykt.R;

public class FamousCourseActivity_ViewBinding implements Unbinder {
  private FamousCourseActivity target;

  @UiThread
  public FamousCourseActivity_ViewBinding(FamousCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamousCourseActivity_ViewBinding(FamousCourseActivity target, View source) {
    this.target = target;

    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamousCourseActivity target = this.target;
    // Calling unbind a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCourse = null;
  }
}
