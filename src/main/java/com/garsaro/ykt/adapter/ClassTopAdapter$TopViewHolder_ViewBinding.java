/*
 * Binds the four TextView fields of ClassTopAdapter.TopViewHolder to views of a row and clears
 * them again. ButterKnife.bind in the holder's constructor runs the constructor below, and unbind
 * is the matching teardown.
 */
package com.garsaro.ykt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsaro.ykt.R;

public class ClassTopAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private ClassTopAdapter.TopViewHolder target;

  @UiThread
  public ClassTopAdapter$TopViewHolder_ViewBinding(ClassTopAdapter.TopViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or is not a TextView, so the
    // item_classtop row must contain all four.
    target.tvQuest = Utils.findRequiredViewAsType(source, R.id.tv_quest, "field 'tvQuest'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvExercise = Utils.findRequiredViewAsType(source, R.id.tv_exercise, "field 'tvExercise'", TextView.class);
    target.tvMall = Utils.findRequiredViewAsType(source, R.id.tv_mall, "field 'tvMall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassTopAdapter.TopViewHolder target = this.target;
    // A second unbind fails here because the first one nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuest = null;
    target.tvVideo = null;
    target.tvExercise = null;
    target.tvMall = null;
  }
}
