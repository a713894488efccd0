/*
 * Builds a one-row RelativeLayout in code from five children: left and right icons, and left,
 * center and right texts, all read from the SuperText XML attributes. The constructor first turns
 * the default size and margin into pixels, then getAttr fills the fields with attribute values or
 * those defaults, then initView creates and adds the children. The children form a horizontal
 * chain by id rules: left icon at the parent's left, left text right of it, center text between
 * left and right texts, right text left of the right icon, and right icon at the parent's right.
 * After construction the text setters and the click setter return this, so calls can be chained.
 */
package com.garsaro.ykt.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsaro.ykt.R;
import com.garsaro.ykt.util.AppUtil;
import com.garsaro.ykt.util.DisplayUtil;

public class SuperText extends RelativeLayout {
    private Drawable leftIconRes;//左边图标
    private Drawable rightIconRes;//右边图标
    //左边文字
    private String mLeftTextString;
    /**
     * Starts as 14 sp and becomes pixels in the constructor, before getAttr uses it as the
     * fallback for the three text sizes.
     */
    private int defaultTextSize = 14;
    /**
     * Opaque dark gray in ARGB, used when a text color attribute is absent.
     */
    private int defaultColor = 0xff333333;
    /**
     * Starts as 10 dp and becomes pixels in the constructor; it is the gap between the texts and
     * the fallback for the drawable padding.
     */
    private int defaultMargin = 10;
    private int mLeftTextSize;//左边字体的大小
    private int mRightTextSize;//右边字体的大小
    private int mCenterTextSize;//中间字体的大小
    private int mLeftTextColor;//左边字体的颜色
    private int mCenterTextColor;//中间字体的颜色
    private int mRightTextColor;//右边字体的颜色
    private String mRightTextString;
    private String mCenterTextString;
    private int mTextViewDrawablePadding;

    private RelativeLayout.LayoutParams leftViewParams;
    private RelativeLayout.LayoutParams rightViewParams;
    private RelativeLayout.LayoutParams centerViewParams;
    private RelativeLayout.LayoutParams leftImgParams;
    private RelativeLayout.LayoutParams rightImgParams;
    private TextView mLeftView;//左边文字
    private TextView mRightView;//右边文字
    private TextView mCenterView;//中间文字
    private ImageView mLeftImgView;//左边图标
    private ImageView mRightImgView;//右边图标

    public SuperText(Context context) {
        this(context, null);
    }

    public SuperText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperText(Context context, AttributeSet attrs, int defStyleAttr) {
        // The unit conversions must run before getAttr, because getDimensionPixelSize returns
        // pixels and its fallback has to be in the same unit.
        super(context, attrs, defStyleAttr);
        //sp转成px
        defaultTextSize = DisplayUtil.sp2px(defaultTextSize);
        //dp转成px
        defaultMargin = DisplayUtil.dp2px(defaultMargin);
        getAttr(context, attrs);
        initView();
    }

    private void getAttr(Context context, AttributeSet attrs) {
        // Attributes the XML leaves out get the defaults passed below; getString and getDrawable
        // give null for them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SuperText);
        if (typedArray != null) {
            //第一参数 哪一个属性 第二个 默认值
            //左边文字
            mLeftTextString = typedArray.getString(R.styleable.SuperText_leftTextString);
            //右边文字
            mRightTextString = typedArray.getString(R.styleable.SuperText_rightTextString);
            //中间文字
            mCenterTextString = typedArray.getString(R.styleable.SuperText_centerTextString);
            //左边字体大小
            mLeftTextSize = typedArray.getDimensionPixelSize(R.styleable.SuperText_leftTextSize, defaultTextSize);
            //右边字体大小
            mRightTextSize = typedArray.getDimensionPixelSize(R.styleable.SuperText_rightTextSize, defaultTextSize);
            //中间字体大小
            mCenterTextSize = typedArray.getDimensionPixelSize(R.styleable.SuperText_centerTextSize, defaultTextSize);
            //左边字体颜色
            mLeftTextColor = typedArray.getColor(R.styleable.SuperText_leftTextColor, defaultColor);
            //中间字体颜色
            mCenterTextColor = typedArray.getColor(R.styleable.SuperText_centerTextColor, defaultColor);
            //右边字体颜色
            mRightTextColor = typedArray.getColor(R.styleable.SuperText_rightTextColor, defaultColor);
            //textviewdrawable偏移距离
            mTextViewDrawablePadding = typedArray.getDimensionPixelSize(R.styleable.SuperText_drawablePadding, defaultMargin);
            //左右两边的图标
            leftIconRes = typedArray.getDrawable(R.styleable.SuperText_leftIconRes);
            rightIconRes = typedArray.getDrawable(R.styleable.SuperText_rightIconRes);


        }
        typedArray.recycle();
    }

    //获取对象
    private RelativeLayout.LayoutParams getParams(RelativeLayout.LayoutParams params) {
        // Reuses params that already exist, or creates new WRAP_CONTENT params when the field is
        // still null.
        if (params == null) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        return params;
    }

    private void initView() {
        // The children are added in this order: left icon, right icon, left text, center text,
        // right text. Each text's position rules refer to the ids that the other children get.
        this.setBackgroundColor(AppUtil.getColor(R.color.colorWhite));
        /**
         * --------左边图标-------------*/
        initLeftIcon();

        /**
         * --------右边图标-------------*/
        initRightIcon();

        /**
         * --------左边文本-------------*/
        initLeftTextView();

        /**
         * --------中间文本-------------*/
        initCenterTextView();

        /**
         * --------右边文本-------------*/
        initRightTextView();


    }

    private void initRightTextView() {
        mRightView = new TextView(AppUtil.getApp());
        mRightView.setId(R.id.rightViewId);
        rightViewParams = getParams(rightViewParams);
        rightViewParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // The text sits left of the right icon, which lays out the row's right end from right to
        // left.
        rightViewParams.addRule(RelativeLayout.LEFT_OF, R.id.rightImgId);
        rightViewParams.setMargins(0, 0, defaultMargin, 0);
        mRightView.setLayoutParams(rightViewParams);
        mRightView.setText(mRightTextString);
        mRightView.setTextColor(mRightTextColor);
        // TextView.setTextSize(float) reads its argument as sp, so the pixel size from the
        // attributes goes through px2sp first. Example: 14 sp read as 28 px on a 2x screen goes
        // back to 14.
        mRightView.setTextSize(DisplayUtil.px2sp(mRightTextSize));
        addView(mRightView);
    }

    private void initCenterTextView() {
        mCenterView = new TextView(AppUtil.getApp());
        mCenterView.setId(R.id.centerViewId);
        centerViewParams = getParams(centerViewParams);
        centerViewParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // Placed between the left and right texts, with defaultMargin on both sides. Its left edge
        // follows the left text, so long left text pushes it to the right.
        centerViewParams.addRule(RelativeLayout.RIGHT_OF, R.id.leftViewId);
        centerViewParams.addRule(RelativeLayout.LEFT_OF, R.id.rightViewId);
        //设置两边的margin
        centerViewParams.setMargins(defaultMargin, 0, defaultMargin, 0);
        mCenterView.setLayoutParams(centerViewParams);
        mCenterView.setText(mCenterTextString);
        mCenterView.setTextColor(mCenterTextColor);
        mCenterView.setTextSize(DisplayUtil.px2sp(mCenterTextSize));
        addView(mCenterView);
    }

    private void initLeftTextView() {
        mLeftView = new TextView(AppUtil.getApp());
        mLeftView.setId(R.id.leftViewId);
        leftViewParams = getParams(leftViewParams);
        leftViewParams.addRule(RelativeLayout.RIGHT_OF, R.id.leftImgId);
        leftViewParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // The gap to the left icon is defaultMargin; the icon itself gets no margin from the
        // parent's edge.
        leftViewParams.setMargins(defaultMargin, 0, 0, 0);
        mLeftView.setLayoutParams(leftViewParams);
        mLeftView.setText(mLeftTextString);
        mLeftView.setTextColor(mLeftTextColor);
        mLeftView.setTextSize(DisplayUtil.px2sp(mLeftTextSize));
        addView(mLeftView);
    }

    private void initRightIcon() {
        mRightImgView = new ImageView(AppUtil.getApp());
        rightImgParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightImgParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        rightImgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // Only the right icon gets a fixed end margin, 20 dp from the parent's right edge.
        rightImgParams.setMargins(0, 0, DisplayUtil.dp2px(20.0F), 0);
        mRightImgView.setId(R.id.rightImgId);
        mRightImgView.setLayoutParams(rightImgParams);
        // With no icon attribute the ImageView is still added, but it is empty, so it takes no
        // width.
        if (rightIconRes != null) {
            mRightImgView.setImageDrawable(rightIconRes);
        }
        addView(mRightImgView);
    }

    private void initLeftIcon() {
        mLeftImgView = new ImageView(AppUtil.getApp());
        leftImgParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        leftImgParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        leftImgParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        mLeftImgView.setId(R.id.leftImgId);
        mLeftImgView.setLayoutParams(leftImgParams);
        //设置图标
        if (leftIconRes != null) {
            mLeftImgView.setImageDrawable(leftIconRes);
        }
        addView(mLeftImgView);
    }

    //设置左边文字
    public SuperText setLeftString(CharSequence leftString) {
        // The text views are created in the constructor, so after construction these checks always
        // pass and the call replaces the text from the attribute.
        if (mLeftView != null) {
            mLeftView.setText(leftString);
        }
        return this;
    }

    //设置中间文字
    public SuperText setCenterString(CharSequence CenterString) {
        if (mCenterView != null) {
            mCenterView.setText(CenterString);
        }
        return this;
    }

    //设置右边文字
    public SuperText setRightString(CharSequence rightString) {
        if (mRightView != null) {
            mRightView.setText(rightString);
        }
        return this;
    }

    //自己实现接口 设置监听 让外面可以传入自己的行为
    public SuperText setOnSuperTextClickListener(OnSuperTextClickListener onSuperTextClickListener) {
        this.mOnSuperTextClickListener = onSuperTextClickListener;
        // The handler covers the whole row and reads the field when the click happens, so a later
        // listener replaces the earlier behavior; null removes the handler.
        if (mOnSuperTextClickListener != null) {
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 这里的this代表view
                    mOnSuperTextClickListener.onClickListener(SuperText.this);
                }
            });
        } else {
            setOnClickListener(null);
        }
        return this;
    }

    public interface OnSuperTextClickListener {
        //自己在接口里面设计方法 让调用者实现
        void onClickListener(SuperText superText);
    }

    private OnSuperTextClickListener mOnSuperTextClickListener;

}
