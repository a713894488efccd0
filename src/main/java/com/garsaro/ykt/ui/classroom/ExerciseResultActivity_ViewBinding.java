/*
 * Wires ExerciseResultActivity's annotated fields and its two button handlers. The single-argument
 * constructor searches the activity window's decor view. The two-argument one assigns each field
 * with a lookup that fails when the id is absent or of another type. It also attaches click
 * listeners to both buttons that forward to onViewClicked. unbind clears the fields and listeners
 * and may run only once.
 */
package com.garsaro.ykt.ui.classroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.garsaro.ykt.R;

public class ExerciseResultActivity_ViewBinding implements Unbinder {
  private ExerciseResultActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View viewBtAgain;

  private View viewBtLook;

  @UiThread
  public ExerciseResultActivity_ViewBinding(ExerciseResultActivity target) {
    // The decor view is the window's root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseResultActivity_ViewBinding(final ExerciseResultActivity target, View source) {
    this.target = target;

    View view;
    target.pbBar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'pbBar'", ArcProgress.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTwoTitle = Utils.findRequiredViewAsType(source, R.id.tv_twotitle, "field 'tvTwoTitle'", TextView.class);
    target.gvView = Utils.findRequiredViewAsType(source, R.id.gv_view, "field 'gvView'", GridView.class);
    // The description string names both the field and the method, and it is used in the error if
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.bt_again, "field 'btAgain' and method 'onViewClicked'");
    target.btAgain = Utils.castView(view, R.id.bt_again, "field 'btAgain'", Button.class);
    viewBtAgain = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap cannot start
    // ExerciseActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_look, "field 'bt_look' and method 'onViewClicked'");
    target.bt_look = Utils.castView(view, R.id.bt_look, "field 'bt_look'", Button.class);
    viewBtLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAnswerResult = Utils.findRequiredViewAsType(source, R.id.tv_answer_result, "field 'tvAnswerResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseResultActivity target = this.target;
    // A null target means unbind already ran; calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbBar = null;
    target.tvTitle = null;
    target.tvTwoTitle = null;
    target.gvView = null;
    target.btAgain = null;
    target.bt_look = null;
    target.tvAnswerResult = null;

    // Detaching the listeners drops their anonymous-class references back to the activity.
    viewBtAgain.setOnClickListener(null);
    viewBtAgain = null;
    viewBtLook.setOnClickListener(null);
    viewBtLook = null;
  }
}
