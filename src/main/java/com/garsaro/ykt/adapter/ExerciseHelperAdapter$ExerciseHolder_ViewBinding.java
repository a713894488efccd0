/*
 * Binds the five views of an exercise row holder and releases them again. The constructor looks
 * each id up under the source view, casts it to the declared widget type and stores it in the
 * holder's field; unbind nulls those fields and its own target reference. The two calls must come
 * in that order, and unbind works only once.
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

public class ExerciseHelperAdapter$ExerciseHolder_ViewBinding implements Unbinder {
  private ExerciseHelperAdapter.ExerciseHolder target;

  @UiThread
  public ExerciseHelperAdapter$ExerciseHolder_ViewBinding(ExerciseHelperAdapter.ExerciseHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type, so the
    // layout must supply all five ids with these widget types.
    target.ivIc = Utils.findRequiredViewAsType(source, R.id.iv_ic, "field 'ivIc'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOneword = Utils.findRequiredViewAsType(source, R.id.tv_oneword, "field 'tvOneword'", TextView.class);
    target.ivFree = Utils.findRequiredViewAsType(source, R.id.iv_free, "field 'ivFree'", ImageView.class);
    target.tvExampaper = Utils.findRequiredViewAsType(source, R.id.tv_exampaper, "field 'tvExampaper'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseHelperAdapter.ExerciseHolder target = this.target;
    // The target is cleared just below, so a second unbind reaches this throw instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIc = null;
    target.tvName = null;
    target.tvOneword = null;
    target.ivFree = null;
    target.tvExampaper = null;
  }
}
