/*
 * Binds the activity's rv_msg RecyclerView into its rvMsg field and clears that field again on
 * unbind.
 */
package com.garsaro.ykt.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsaro.ykt.R;

public class AllNewMsgsActivity_ViewBinding implements Unbinder {
  private AllNewMsgsActivity target;

  @UiThread
  public AllNewMsgsActivity_ViewBinding(AllNewMsgsActivity target) {
    // This form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllNewMsgsActivity_ViewBinding(AllNewMsgsActivity target, View source) {
    this.target = target;

    target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rvMsg'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllNewMsgsActivity target = this.target;
    // unbind works once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMsg = null;
  }
}
