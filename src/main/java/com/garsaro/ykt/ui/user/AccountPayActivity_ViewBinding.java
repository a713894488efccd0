/*
 * Connects AccountPayActivity to its views: the two radio images become fields, and the two
 * payment rows and the recharge button forward their clicks to onViewClicked, which switches on
 * the view id. The click views are kept in fields so that unbind can detach their listeners.
 * Construct it on the UI thread after the layout is inflated.
 */
package com.garsaro.ykt.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garsaro.ykt.R;

public class AccountPayActivity_ViewBinding implements Unbinder {
  private AccountPayActivity target;

  private View payByAliView;
  private View payByWxView;
  private View btnRechargeView;

  @UiThread
  public AccountPayActivity_ViewBinding(AccountPayActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountPayActivity_ViewBinding(AccountPayActivity target, View source) {
    this.target = target;

    View view;
    target.payByAliRadio = Utils.findRequiredViewAsType(source, R.id.pay_by_ali_radio, "field 'payByAliRadio'", ImageView.class);
    target.payByWxRadio = Utils.findRequiredViewAsType(source, R.id.pay_by_wx_radio, "field 'payByWxRadio'", ImageView.class);
    // This row is only a click target with no field in the activity, so the view is kept here for
    // unbind alone.
    view = Utils.findRequiredView(source, R.id.pay_by_ali, "method 'onViewClicked'");
    payByAliView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable post runs on the
    // main thread. A fast double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_by_wx, "method 'onViewClicked'");
    payByWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Debouncing matters most here, since each accepted recharge click sends a pay request.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onViewClicked'");
    btnRechargeView = view;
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
    AccountPayActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payByAliRadio = null;
    target.payByWxRadio = null;

    // Removes the listeners, whose anonymous classes refer to the activity, before dropping the
    // view references.
    payByAliView.setOnClickListener(null);
    payByAliView = null;
    payByWxView.setOnClickListener(null);
    payByWxView = null;
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
  }
}
