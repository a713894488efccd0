/*
 * Binds the three TextView fields and one ImageView field of ExamHelperAdapter.ExamHolder to views
 * of an item_hot_course row, and clears them on unbind. ButterKnife.bind in the holder's
 * constructor runs the constructor below.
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

public class ExamHelperAdapter$ExamHolder_ViewBinding implements Unbinder {
  private ExamHelperAdapter.ExamHolder target;

  @UiThread
  public ExamHelperAdapter$ExamHolder_ViewBinding(ExamHelperAdapter.ExamHolder target,
      View source) {
    this.target = target;

    // Every lookup throws if its id is absent or belongs to another view type, so a bad layout
    // fails when the holder is created rather than at first use.
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_item_classname, "field 'tvClassName'", TextView.class);
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_item_subjectname, "field 'tvSubjectName'", TextView.class);
    target.tvItemTeacher = Utils.findRequiredViewAsType(source, R.id.tv_item_teacher, "field 'tvItemTeacher'", TextView.class);
    target.ivHotCourse = Utils.findRequiredViewAsType(source, R.id.iv_hot_course, "field 'ivHotCourse'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamHelperAdapter.ExamHolder target = this.target;
    // Guards against a second unbind after the first one has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassName = null;
    target.tvSubjectName = null;
    target.tvItemTeacher = null;
    target.ivHotCourse = null;
  }
}
