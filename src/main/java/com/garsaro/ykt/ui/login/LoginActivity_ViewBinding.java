/*
 * Butter Knife binding for LoginActivity. It finds the two EditTexts and the verify TextView under
 * the given root. It sends clicks on tv_verify, btn_login, btn_wechat and btn_around to
 * onViewClicked through debouncing listeners. Each click target is kept in a field so unbind can
 * remove its listener. unbind also nulls the activity's bound fields and may run only once.
 */
package com.garsaro.ykt.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garsaro.ykt.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewTvVerify;

  private View viewBtnLogin;

  private View viewBtnWechat;

  private View viewBtnAround;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    // tv_verify is both a bound field and a click target, so one lookup serves both: the found
    // view is cast into mTvVerify and also receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'mTvVerify' and method 'onViewClicked'");
    target.mTvVerify = Utils.castView(view, R.id.tv_verify, "field 'mTvVerify'", TextView.class);
    viewTvVerify = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'mEtVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat, "method 'onViewClicked'");
    viewBtnWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_around, "method 'onViewClicked'");
    viewBtnAround = view;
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
    LoginActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMobile = null;
    target.mTvVerify = null;
    target.mEtVerify = null;

    // Listeners are removed before the view references are dropped, so taps on these views stop
    // calling into the released activity.
    viewTvVerify.setOnClickListener(null);
    viewTvVerify = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnWechat.setOnClickListener(null);
    viewBtnWechat = null;
    viewBtnAround.setOnClickListener(null);
    viewBtnAround = null;
  }
}
