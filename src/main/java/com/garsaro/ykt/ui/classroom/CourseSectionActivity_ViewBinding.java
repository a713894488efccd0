/*
 * Binds the section RecyclerView of a CourseSectionActivity from its view tree and clears that
 * reference again on unbind. The one-argument constructor searches the window's decor view.
 */
package com.garsaro.ykt.ui.classroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsaro.ykt.R;

public class CourseSectionActivity_ViewBinding implements Unbinder {
    private CourseSectionActivity target;

    @UiThread
    public CourseSectionActivity_ViewBinding(CourseSectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseSectionActivity_ViewBinding(CourseSectionActivity target, View source) {
        this.target = target;

        target.rvSection = Utils.findRequiredViewAsType(source, R.id.rv_section, "field 'rvSection'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseSectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the field means any second unbind call finds null and throws
        // instead of running again.
        this.target = null;

        target.rvSection = null;
    }
}
