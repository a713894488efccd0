/*
 * Carries a dialog's settings from a builder to the dialog. ControllerParams gathers them in
 * public fields, apply copies them into a controller, and the controller's getters expose them.
 * The controller has no setters, so apply is the only way its values change. A change made to the
 * params after apply reaches the controller only through another apply.
 */
package com.garsaro.ykt.widget.dialog;

import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;

/**
 * Holds what CommDialog.Builder collected; the dialog reads it through the getters.
 */
public class CommDialogController {

    /**
     * Each field keeps its Java default (null, 0 or false) until apply runs.
     */
    private FragmentManager fragmentManager;
    private View view;
    private int mResId;
    private boolean hasTitle;
    private int dialogWidth;
    private int dialogHeight;
    /**
     * This value is copied as it is, with no clamping, so a value outside 0 to 1 passes through
     * unchanged.
     */
    private float dimAmount;
    private String tag;
    private int gravity;
    private boolean isCancelable;
    private boolean isOutsideable;
    /**
     * The array is shared with ControllerParams rather than copied, so later edits to its elements
     * show here too.
     */
    private int[] ids;
    private OnBindViewListener onBindViewListener;
    private OnViewClickListener onViewClickListener;

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public View getView() {
        return view;
    }

    public int getmResId() {
        return mResId;
    }

    public boolean isHasTitle() {
        return hasTitle;
    }

    public int getDialogWidth() {
        return dialogWidth;
    }

    public int getDialogHeight() {
        return dialogHeight;
    }

    public float getDimAmount() {
        return dimAmount;
    }

    public String getTag() {
        return tag;
    }

    public int getGravity() {
        return gravity;
    }

    public boolean isCanacelable() {
        return isCancelable;
    }

    public boolean isOutsideable() {
        return isOutsideable;
    }

    public int[] getIds() {
        return ids;
    }

    public OnBindViewListener getOnBindViewListener() {
        return onBindViewListener;
    }

    public OnViewClickListener getOnViewClickListener() {
        return onViewClickListener;
    }

    /**
     * The values a Builder collects. Unset, a dialog can be cancelled (also by a touch outside),
     * dims its background by half and sits in the centre.
     */
    public static class ControllerParams {
        /**
         * These fields are public and mutable, and a builder writes them directly with no checks
         * on range or null.
         */
        public FragmentManager mFragmentManager;
        public View mView;
        public int mResId;
        public CharSequence title;
        public CharSequence messsage;
        public boolean hasTitle;
        public int theme;
        public int dialogHeight;
        public int dialogWidth;
        public float dimAmount = 0.5f;
        public String mTag;
        public int gravity = Gravity.CENTER;
        public boolean isCancelable = true;
        public boolean isOutsideable = true;
        public String positiveString;
        public DialogInterface.OnClickListener positiveListener;
        public String negativeString;
        public DialogInterface.OnClickListener negativeListener;
        public boolean isTransparent;
        public int[] ids;
        public OnBindViewListener onBindViewListener;
        public OnViewClickListener onViewClickListener;

        /**
         * apply overwrites every controller field, so a second call replaces the earlier values.
         * The view, fragment manager, ids and listeners are passed by reference.
         */
        public void apply(CommDialogController controller) {
            controller.fragmentManager = mFragmentManager;
            controller.view = mView;
            controller.mResId = mResId;
            controller.hasTitle = hasTitle;
            controller.dialogWidth = dialogWidth;
            controller.dialogHeight = dialogHeight;
            controller.dimAmount = dimAmount;
            controller.tag = mTag;
            controller.gravity = gravity;
            controller.isCancelable = isCancelable;
            controller.isOutsideable = isOutsideable;
            controller.ids = ids;
            controller.onBindViewListener = onBindViewListener;
            controller.onViewClickListener = onViewClickListener;
        }
    }
}
