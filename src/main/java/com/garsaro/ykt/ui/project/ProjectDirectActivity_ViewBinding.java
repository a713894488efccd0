/*
 * Binds the activity's two FlexboxLayout fields to the views with ids flex_direct and
 * flex_project, and clears them again on unbind. Utils.findRequiredViewAsType throws if either
 * view is missing or has another type.
 */
package com.garsaro.ykt.ui.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.garsaro.ykt.R;

public class ProjectDirectActivity_ViewBinding implements Unbinder {
  private ProjectDirectActivity target;

  @UiThread
  public ProjectDirectActivity_ViewBinding(ProjectDirectActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDirectActivity_ViewBinding(ProjectDirectActivity target, View source) {
    this.target = target;

    target.flexDirect = Utils.findRequiredViewAsType(source, R.id.flex_direct, "field 'flexDirect'", FlexboxLayout.class);
    target.flexProject = Utils.findRequiredViewAsType(source, R.id.flex_project, "field 'flexProject'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDirectActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flexDirect = null;
    target.flexProject = null;
  }
}
