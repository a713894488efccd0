/*
 * Binds QuestionItemFragment's ten annotated views by looking each one up under the given root.
 * Each lookup fails when its id is missing or the view is of another class. No listeners are
 * attached, so unbind only has to null the ten fields and the target, and a second call throws.
 */
package com.garsaro.ykt.ui.classroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsaro.ykt.R;
import com.garsaro.ykt.ui.classroom.view.MyAlertImageView;
import com.garsaro.ykt.ui.classroom.view.NoScrollListview;

public class QuestionItemFragment_ViewBinding implements Unbinder {
  private QuestionItemFragment target;

  /**
   * source must contain every id below; the fragment's own fields stay null until this constructor
   * runs.
   */
  @UiThread
  public QuestionItemFragment_ViewBinding(QuestionItemFragment target, View source) {
    this.target = target;

    target.tvExerciseContent = Utils.findRequiredViewAsType(source, R.id.tv_exerciseContent, "field 'tvExerciseContent'", TextView.class);
    // The custom view classes are given as the expected types, so a layout that uses a plain
    // ImageView or ListView for these ids fails the lookup.
    target.ivContentPicture = Utils.findRequiredViewAsType(source, R.id.iv_contentPicture, "field 'ivContentPicture'", MyAlertImageView.class);
    target.tvQATMsg = Utils.findRequiredViewAsType(source, R.id.tv_qat_msg, "field 'tvQATMsg'", TextView.class);
    target.lvOptions = Utils.findRequiredViewAsType(source, R.id.lv_options, "field 'lvOptions'", NoScrollListview.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.llSysanswer = Utils.findRequiredViewAsType(source, R.id.ll_sysanswer, "field 'llSysanswer'", LinearLayout.class);
    target.ivSysAnswer = Utils.findRequiredViewAsType(source, R.id.iv_sysanswer, "field 'ivSysAnswer'", ImageView.class);
    target.tvSysAnswer = Utils.findRequiredViewAsType(source, R.id.tv_sysanswer, "field 'tvSysAnswer'", TextView.class);
    target.tvAnswerAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_answerAnalysis, "field 'tvAnswerAnalysis'", TextView.class);
    target.ivAnswerPicture = Utils.findRequiredViewAsType(source, R.id.iv_answerPicture, "field 'ivAnswerPicture'", MyAlertImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionItemFragment target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.tvExerciseContent = null;
    target.ivContentPicture = null;
    target.tvQATMsg = null;
    target.lvOptions = null;
    target.llLayout = null;
    target.llSysanswer = null;
    target.ivSysAnswer = null;
    target.tvSysAnswer = null;
    target.tvAnswerAnalysis = null;
    target.ivAnswerPicture = null;
  }
}
