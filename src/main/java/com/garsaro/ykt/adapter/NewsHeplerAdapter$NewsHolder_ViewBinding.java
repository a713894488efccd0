/*
 * Connects the news row holder's text and image fields to the views found by id inside the row,
 * and later clears them. The constructor must run first. unbind works once per binding, because it
 * nulls the target before clearing the fields.
 */
package com.garsaro.ykt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsaro.ykt.R;

public class NewsHeplerAdapter$NewsHolder_ViewBinding implements Unbinder {
    private NewsHeplerAdapter.NewsHolder target;

    @UiThread
    public NewsHeplerAdapter$NewsHolder_ViewBinding(NewsHeplerAdapter.NewsHolder target, View source) {
        this.target = target;

        target.tvItemNews = Utils.findRequiredViewAsType(source, R.id.tv_item_news, "field 'tvItemNews'", TextView.class);
        target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsHeplerAdapter.NewsHolder target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvItemNews = null;
        target.ivMsg = null;
    }
}
