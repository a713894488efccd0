/*
 * Connects the section holder's title field to the tv_section view in the row and clears it on
 * unbind. After one unbind the target is null, so a second call throws IllegalStateException.
 */
package com.garsaro.ykt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsaro.ykt.R;

public class SectionAdapter$SectionHolder_ViewBinding implements Unbinder {
    private SectionAdapter.SectionHolder target;

    @UiThread
    public SectionAdapter$SectionHolder_ViewBinding(SectionAdapter.SectionHolder target, View source) {
        this.target = target;

        // Fails at bind time if the row layout has no tv_section view or it is not a TextView.
        target.tvSection = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'tvSection'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SectionAdapter.SectionHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSection = null;
    }
}
