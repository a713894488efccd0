/*
 * DialogFragment whose content and window settings come from a nested Builder. The Builder stores
 * each choice in a ControllerParams and create() applies it to the new dialog's controller. When
 * the framework shows the dialog, onCreateView picks the content view and wires clicks through a
 * ViewHolder, onViewCreated sets cancel-on-outside-touch, and onStart applies size, dim, gravity
 * and cancelability to the window. show() adds the dialog under the Builder's tag to the
 * FragmentManager given to the Builder.
 */
package com.garsaro.ykt.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 创建一个对话框
 * 建造者模式精确赋值
 */
public class CommDialog extends DialogFragment {
    private boolean mOutCancel = true;
    private String TAG = CommDialog.class.getSimpleName();
    private View mView;
    //中间层 得到数据
    final CommDialogController controller = new CommDialogController();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller's layout and listeners are not saved, so a dialog the framework
        // recreates is closed instead of showing empty.
        if (savedInstanceState != null) {
            dismiss();
        }
    }
    /**
     * 绑定布局
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to run before the window gets its content, and DialogFragment
        // sets the view returned here as content later.
        if (!controller.isHasTitle()) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // When both a layout id and a prebuilt view are given, the layout id wins, because the
        // inflate branch only needs a non-zero id.
        if (controller.getmResId() == 0 && controller.getView() != null) {
            mView = controller.getView();
        } else if (controller.getmResId() != 0){
            //第三个参数代表是否一添加进parent
            mView = inflater.inflate(controller.getmResId(), container, false);
        }
        bindView(mView);
        return mView;
    }
    /**
     * 绑定view控件之间处理关系
     */

    private void bindView(View view) {
        ViewHolder holder = ViewHolder.create(view,this);
        if (controller.getIds() != null && controller.getIds().length != 0) {
            // Each listed id gets a listener that forwards to the dialog's OnViewClickListener.
            for (int id : controller.getIds()) {
                holder.addOnClickListener(id);
            }
        }
        // This runs after the click ids are wired, so the bind listener can still replace the
        // listener on one of those views through holder.setOnClickListener.
        if (controller.getOnBindViewListener() != null) {
            controller.getOnBindViewListener().bindView(holder);
        }
    }

    /**
     * 可以进行点击控制
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getDialog() exists by now, so the outside-touch setting lands on the live dialog.
        getDialog().setCanceledOnTouchOutside(controller.isOutsideable());
    }


    /**
     * 设置宽高等属性
     * 在调用setStyle 和 show之后才调用
     */
    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set here because the dialog's window exists only once the dialog
        // has been created; this runs again on each onStart.
        initParams();
    }


    /**
     * 这么写目的是可以链式写法，show()完成之后可以继续调用其他代码
     */
    public CommDialog show() {
        Log.d(TAG, "show");
        FragmentTransaction transactio = controller.getFragmentManager().beginTransaction();
        transactio.add(this, controller.getTag());
        // commitAllowingStateLoss lets show() work even after the host has saved its state. A
        // dialog lost that way is dismissed on recreation by onCreate.
        transactio.commitAllowingStateLoss();
        return this;
    }

    /**
     * window 可以在view打开后调用
     * 对话框在创建前设置没用 必须在创建后进行某些设置
     */
    private void initParams() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            //内部获取一些措施 外部进行设置
            if (controller.getDialogWidth() > 0) {
                params.width = controller.getDialogWidth();
            } else {
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            if (controller.getDialogHeight() > 0) {
                params.height = controller.getDialogHeight();
            } else {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            // dimAmount is the standard 0 to 1 range of how dark the area behind the dialog gets;
            // 0 means no dimming.
            params.dimAmount = controller.getDimAmount();
            params.gravity = controller.getGravity();
            //设置参数
            window.setAttributes(params);
        }
        setCancelable(controller.isCanacelable());
    }
    public OnViewClickListener getOnViewClickListener() {

        // ViewHolder calls this at click time, so clicks always reach the listener set in the
        // Builder.
        return controller.getOnViewClickListener();
    }
    /**
     * 内部静态类  接受传入数据
     */
    public static class Builder {
        //在dialog创建前用的
        public final CommDialogController.ControllerParams mDialogcontroller;

        /**
         * This FragmentManager is the one that show() later uses to begin its transaction.
         */
        public Builder(FragmentManager mFragmentManager) {
            mDialogcontroller = new CommDialogController.ControllerParams();
            mDialogcontroller.mFragmentManager = mFragmentManager;
        }
        /**
         * 逻辑不属于controller内部，因为和界面有关系，直接直接赋值给dialog的 controllerparams
         */

        public Builder setView(View view) {

            mDialogcontroller.mView = view;
            return this;
        }

        public Builder setResId(@LayoutRes int resId) {

            mDialogcontroller.mResId = resId;
            return this;
        }
        public Builder setTitle(CharSequence title) {

            mDialogcontroller.title = title;
            return this;
        }

        public Builder setMessage(CharSequence messsage) {

            mDialogcontroller.messsage = messsage;
            return this;
        }

        public Builder setHasTitle(boolean hashtitle) {

            mDialogcontroller.hasTitle = hashtitle;
            return this;
        }

        public Builder setTheme(int theme) {

            mDialogcontroller.theme = theme;
            return this;
        }
        public Builder setDialogHeight(int dialogHeight) {

            mDialogcontroller.dialogHeight = dialogHeight;
            return this;
        }
        public Builder setDialogWidth(int dialogWidth) {

            mDialogcontroller.dialogWidth = dialogWidth;
            return this;
        }
        public Builder setDimAmount(float dimAmount) {

            mDialogcontroller.dimAmount = dimAmount;
            return this;
        }
        public Builder setTag(String tag) {

            mDialogcontroller.mTag = tag;
            return this;
        }
        public Builder setGravity(int gravity) {

            mDialogcontroller.gravity = gravity;
            return this;
        }
        //设置是否可以取消
        public Builder setCancelable(boolean isCancelable) {

            mDialogcontroller.isCancelable = isCancelable;
            return this;
        }
        //设置是否点击屏幕外即可以取消
        public Builder setCancelOutSideable(boolean isOutsideable) {

            mDialogcontroller.isOutsideable = isOutsideable;
            return this;
        }
        public Builder setPositiveString(String positiveString) {

            mDialogcontroller.positiveString = positiveString;
            return this;
        }
        public Builder setPositiveListener(DialogInterface.OnClickListener positiveListener) {

            mDialogcontroller.positiveListener = positiveListener;
            return this;
        }
        public Builder setNegativeString(String negativeString) {

            mDialogcontroller.negativeString = negativeString;
            return this;
        }
        public Builder setNegativeListener(DialogInterface.OnClickListener negativeListener) {

            mDialogcontroller.negativeListener = negativeListener;
            return this;
        }

        public Builder setIsTransparentDialog(boolean isTransparentDialog) {
            mDialogcontroller.isTransparent = isTransparentDialog;
            return this;
        }
        public Builder setOnBindViewListener(OnBindViewListener onBindViewListener) {
            mDialogcontroller.onBindViewListener = onBindViewListener;
            return this;
        }
        public Builder addOnClickListener(int... ids) {
            // A second call replaces the earlier id list; it does not add to it.
            mDialogcontroller.ids = ids;
            return this;
        }

        public Builder setOnViewClickListener(OnViewClickListener onViewClickListener) {
            mDialogcontroller.onViewClickListener = onViewClickListener;
            return this;
        }

        public CommDialog create() {
            // The params go into a new dialog's controller, and only then can the dialog be shown.
            CommDialog dialog = new CommDialog();
            //将builder 设置参数 给controller执行
            mDialogcontroller.apply(dialog.controller);
            return dialog;
        }
    }
}
