/*
 * Binds the eight views that ExerciseActivity annotates, looking them up under the given root, or
 * under the window's decor view through the one-argument constructor. Utils fails if a required id
 * is absent or has the wrong type. The three clickable views, ll_result, tv_cancel and
 * tv_jumppage, all send their clicks to the single onViewClicked method, which tells them apart by
 * view id. unbind nulls the activity's fields, detaches those listeners, and may run only once.
 */
package com.garsaro.ykt.ui.classroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garsaro.ykt.R;

public class ExerciseActivity_ViewBinding implements Unbinder {
    private ExerciseActivity target;

    /**
     * The clickable views are kept here so that unbind can still remove their listeners after the
     * activity's fields are nulled.
     */
    private View llResultView;
    private View tvCancelView;
    private View tvJumpPageView;

    @UiThread
    public ExerciseActivity_ViewBinding(ExerciseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExerciseActivity_ViewBinding(final ExerciseActivity target, View source) {
        this.target = target;

        View view;
        // Looked up as a plain View first, so the same reference can be cast into the field, kept
        // for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.ll_result, "field 'llResult' and method 'onViewClicked'");
        target.llResult = Utils.castView(view, R.id.ll_result, "field 'llResult'", LinearLayout.class);
        llResultView = view;
        // A debouncing listener ignores a click that comes in quick succession after another, so
        // one tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views take no clicks here, so they are looked up and cast in one step.
        target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", ViewPager.class);
        target.llFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
        target.llAnswerCard = Utils.findRequiredViewAsType(source, R.id.ll_answercard, "field 'llAnswerCard'", RelativeLayout.class);
        target.llAnswerCardBg = Utils.findRequiredViewAsType(source, R.id.iv_answercard_bg, "field 'llAnswerCardBg'", ImageView.class);
        target.gvView = Utils.findRequiredViewAsType(source, R.id.gv_view, "field 'gvView'", GridView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jumppage, "field 'tvJumpPage' and method 'onViewClicked'");
        target.tvJumpPage = Utils.castView(view, R.id.tv_jumppage, "field 'tvJumpPage'", TextView.class);
        tvJumpPageView = view;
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
        ExerciseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llResult = null;
        target.vpView = null;
        target.llFooter = null;
        target.llAnswerCard = null;
        target.llAnswerCardBg = null;
        target.gvView = null;
        target.tvCancel = null;
        target.tvJumpPage = null;

        // The anonymous listeners capture the activity, so removing them lets the views drop that
        // reference.
        llResultView.setOnClickListener(null);
        llResultView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvJumpPageView.setOnClickListener(null);
        tvJumpPageView = null;
    }
}
