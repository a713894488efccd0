/*
 * Binds the consult image, subject text and root layout of the fixed subject holder, then releases
 * them. The constructor finds and casts each view under the source view into the holder's field.
 * unbind nulls those fields and its own target, so it can run only once.
 */
package com.garsaro.ykt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsaro.ykt.R;

public class FixLayoutAdapter$FixHolder_ViewBinding implements Unbinder {
  private FixLayoutAdapter.FixHolder target;

  @UiThread
  public FixLayoutAdapter$FixHolder_ViewBinding(FixLayoutAdapter.FixHolder target, View source) {
    this.target = target;

    target.ivConsult = Utils.findRequiredViewAsType(source, R.id.iv_consult, "field 'ivConsult'", ImageView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    // The root field is bound to the root_subject id, not to the item view itself.
    target.root = Utils.findRequiredViewAsType(source, R.id.root_subject, "field 'root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FixLayoutAdapter.FixHolder target = this.target;
    // This throw is what a repeated unbind call reaches, since the target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivConsult = null;
    target.tvSubject = null;
    target.root = null;
  }
}
