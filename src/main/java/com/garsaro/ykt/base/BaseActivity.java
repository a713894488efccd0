/*
 * Abstract base for screens: onCreate sets the subclass layout, binds views with ButterKnife,
 * tints the status bar, then splices a shared title bar into the root layout before running the
 * subclass hooks. Subclasses supply getLayoutId and oncreateUI and may override createViewModel
 * and dataObserver, which run in that order, so observers can rely on models already created. The
 * title-bar setters work on views held in fields. onDestroy releases the view bindings and the
 * status-bar helper.
 */
package com.garsaro.ykt.base;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OSUtils;
import com.garsaro.ykt.R;
import com.garsaro.ykt.bean.UserBean;
import com.garsaro.ykt.util.DisplayUtil;
import com.garsaro.ykt.util.GsonUtil;
import com.garsaro.ykt.util.SPUtil;

public abstract class BaseActivity extends AppCompatActivity implements IBase {

    protected Context mContext;
    protected Unbinder mUnbinder;

    private View rlTitleBar;
    private LinearLayout left, right;
    private TextView tvCenter, tvRight;
    private ImageView ivRight;
    private ImageView ivLeft;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The layout must be set before ButterKnife binds views and before initTitleBar, which
        // looks for the layout's root inside android.R.id.content.
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        mContext = this;

        ImmersionBar.with(this).fitsSystemWindows(true).
                statusBarColor(R.color.colorTheme)
                .init();

        initTitleBar();
        createViewModel();
        oncreateUI(savedInstanceState);
        dataObserver();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only EMUI 3.x devices get the status bar set up again on each resume; other devices keep
        // the setup made in onCreate.
        if (OSUtils.isEMUI3_x()) {
            ImmersionBar.with(this).init();
        }
    }

    abstract protected void oncreateUI(Bundle savedInstanceState);

    protected void createViewModel() {

    }

    protected void dataObserver() {

    }

    protected abstract int getLayoutId();

    /**
     * Returns the model scoped to the given activity, so repeated calls with the same class give
     * the same instance; the raw Class parameter and unchecked cast let the caller choose T, and a
     * mismatch surfaces as a ClassCastException at the assignment.
     */
    protected <T extends ViewModel> T VMProviders(AppCompatActivity activity, @NonNull Class modelClass) {

        return (T) ViewModelProviders.of(activity).get(modelClass);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        ImmersionBar.with(this).destroy();
    }

    protected UserBean getUserBean() {
        // Parses the JSON stored under the key "user" on every call, so values saved later are
        // picked up.
        return GsonUtil.GsonToBean(SPUtil.getInstance().getString("user"), UserBean.class);
    }


    /*
     * 设置头部
     * */
    private void initTitleBar() {

        // Inflated without a parent, so the layout params are set by hand: full width, 48dp high.
        rlTitleBar = LayoutInflater.from(this).inflate(R.layout.comm_titlebar, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(48));
        rlTitleBar.setLayoutParams(lp);
        left = rlTitleBar.findViewById(R.id.ll_left);
        tvCenter = rlTitleBar.findViewById(R.id.tv_center);
        right = rlTitleBar.findViewById(R.id.ll_right);
        ivRight = rlTitleBar.findViewById(R.id.iv_right);
        tvRight = rlTitleBar.findViewById(R.id.tv_right);
        ivLeft = rlTitleBar.findViewById(R.id.iv_left);
        // The left area always closes the screen; subclasses only swap its icon through setIvLeft.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View mContainer = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        Class<? extends View> aClass = mContainer.getClass();

        // Exact class comparison: a root of any other class, including subclasses of these three,
        // gets no title bar added, though the fields above are still filled so the setters below
        // don't fail.
        if (aClass == LinearLayout.class) {
            LinearLayout l = (LinearLayout) mContainer;
            l.addView(rlTitleBar, 0);
        } else if (aClass == RelativeLayout.class) {
            RelativeLayout l = (RelativeLayout) mContainer;
            l.addView(rlTitleBar, 0);
        } else if (aClass == ConstraintLayout.class) {
            ConstraintLayout l = (ConstraintLayout) mContainer;
            l.addView(rlTitleBar, 0);
        }
    }

    /**
     * 显示标题栏
     */
    protected void showTitleBar() {
        rlTitleBar.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏标题栏
     */
    protected void hideTitleBar() {
        rlTitleBar.setVisibility(View.GONE);
    }

    protected void setTitle(String title) {
        tvCenter.setText(title);
    }

    public void setIvLeft(int resId) {

        ivLeft.setImageResource(resId);
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }

    protected void setRightText(CharSequence text) {
        tvRight.setText(text);
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        tvCenter.setText(titleId);
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public void gotoActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }


}
