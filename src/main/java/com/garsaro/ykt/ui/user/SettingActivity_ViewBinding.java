/*
 * Binds SettingActivity's views. The cache, version and about rows are both fields and click
 * targets, the student number row is only a field, and the exit button is only a click target.
 * Every click goes to onViewClicked, which dispatches by view id. The views that carry listeners
 * are stored so that unbind can remove them, and unbind may run only once.
 */
package com.garsaro.ykt.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garsaro.ykt.R;
import com.garsaro.ykt.widget.SuperText;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View clearCacheView;
  private View versionUpdateView;
  private View aboutView;
  private View exitView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvStudentno = Utils.findRequiredViewAsType(source, R.id.tv_studentno, "field 'tvStudentno'", SuperText.class);
    // One lookup serves both the field and the listener. findRequiredView only checks that the
    // view exists, and the description names both uses for its error message.
    view = Utils.findRequiredView(source, R.id.tv_clear_cache, "field 'tvClearCache' and method 'onViewClicked'");
    // castView checks that the found view is a SuperText before it is assigned to the field.
    target.tvClearCache = Utils.castView(view, R.id.tv_clear_cache, "field 'tvClearCache'", SuperText.class);
    clearCacheView = view;
    // Debounced like the other rows, so rapid taps on clear cache run the clear-and-recount once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version_update, "field 'tvVersionUpdate' and method 'onViewClicked'");
    target.tvVersionUpdate = Utils.castView(view, R.id.tv_version_update, "field 'tvVersionUpdate'", SuperText.class);
    versionUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onViewClicked'");
    target.tvAbout = Utils.castView(view, R.id.tv_about, "field 'tvAbout'", SuperText.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity has no field for the exit button, so only the View is stored here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onViewClicked'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target is nulled next, so a second unbind throws instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, including the student number row, which had no
    // listener.
    target.tvStudentno = null;
    target.tvClearCache = null;
    target.tvVersionUpdate = null;
    target.tvAbout = null;

    // Each listener is removed before its view reference is dropped, so the views no longer reach
    // the activity through the anonymous listeners.
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    versionUpdateView.setOnClickListener(null);
    versionUpdateView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
