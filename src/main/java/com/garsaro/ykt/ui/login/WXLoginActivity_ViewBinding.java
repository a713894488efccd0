/*
 * Butter Knife binding for WXLoginActivity. It sends clicks on the bg view to onViewClicked
 * through a debouncing listener and removes that listener in unbind.
 */
package com.garsaro.ykt.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garsaro.ykt.R;

public class WXLoginActivity_ViewBinding implements Unbinder {
  private WXLoginActivity target;

  private View viewBg;

  @UiThread
  public WXLoginActivity_ViewBinding(WXLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXLoginActivity_ViewBinding(final WXLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bg, "method 'onViewClicked'");
    viewBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // This binding checks and clears the target field directly. A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener stops later taps on the background from reaching the released
    // activity.
    viewBg.setOnClickListener(null);
    viewBg = null;
  }
}
