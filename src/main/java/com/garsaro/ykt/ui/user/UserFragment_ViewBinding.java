/*
 * Connects UserFragment's annotated fields and its click method to the views of an inflated
 * layout, and undoes this in unbind. The constructor finds each required view by id, casts it into
 * the fragment's fields, and sends taps on four views to onViewClicked. unbind clears those
 * fields, detaches the listeners, and can succeed only once.
 */
package com.garsaro.ykt.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garsaro.ykt.R;
import com.garsaro.ykt.widget.SuperText;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private UserFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View tvClearCacheView;
  private View tvVersionUpdateView;
  private View tvAboutView;
  private View btnExitView;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws; the quoted text names the field in that
    // error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'username'", TextView.class);
    target.userno = Utils.findRequiredViewAsType(source, R.id.tv_userno, "field 'userno'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_clear_cache, "field 'tvClearCache' and method 'onViewClicked'");
    target.tvClearCache = Utils.castView(view, R.id.tv_clear_cache, "field 'tvClearCache'", SuperText.class);
    tvClearCacheView = view;
    // ButterKnife's debouncing listener guards against rapid double taps triggering the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version_update, "field 'tvVersionUpdate' and method 'onViewClicked'");
    target.tvVersionUpdate = Utils.castView(view, R.id.tv_version_update, "field 'tvVersionUpdate'", SuperText.class);
    tvVersionUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onViewClicked'");
    target.tvAbout = Utils.castView(view, R.id.tv_about, "field 'tvAbout'", SuperText.class);
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The exit button has a click binding but no field, so only this local reference is kept.
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onViewClicked'");
    btnExitView = view;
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
    UserFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.username = null;
    target.userno = null;
    target.tvClearCache = null;
    target.tvVersionUpdate = null;
    target.tvAbout = null;

    // Detaching the listeners means the views no longer hold a reference to the fragment through
    // the click callbacks.
    tvClearCacheView.setOnClickListener(null);
    tvClearCacheView = null;
    tvVersionUpdateView.setOnClickListener(null);
    tvVersionUpdateView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
  }
}
