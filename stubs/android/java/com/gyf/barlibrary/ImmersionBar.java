// Stand-in for ImmersionBar (com.gyf.barlibrary), written for this project: only the members the app calls.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Status bar settings for one activity. {@link #with(Activity)} hands back the same builder for an
 * activity until {@link #destroy()}, so settings made earlier stay unless {@link #reset()} drops
 * them; {@link #init()} applies them to the activity's window.
 */
public class ImmersionBar {

    private static final Map<Activity, ImmersionBar> BARS = new HashMap<>();

    /** Status bar left as the window has it. */
    private static final int MODE_NONE = 0;
    /** Status bar painted with a colour resource. */
    private static final int MODE_COLOR = 1;
    /** Transparent status bar with the layout drawn under it. */
    private static final int MODE_TRANSPARENT = 2;

    private static final int LAYOUT_UNDER_STATUS_BAR_FLAGS =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

    private final Activity mActivity;
    private int mMode = MODE_NONE;
    private int mColorRes;
    /** Null when fitsSystemWindows was not asked for. */
    private Boolean mFitsSystemWindows;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    /**
     * Returns the builder kept for this activity, creating it on first use.
     */
    public static ImmersionBar with(Activity activity) {
        ImmersionBar bar = BARS.get(activity);
        if (bar == null) {
            bar = new ImmersionBar(activity);
            BARS.put(activity, bar);
        }
        return bar;
    }

    /**
     * Drops every setting made so far on this builder; the window is not touched until init().
     */
    public ImmersionBar reset() {
        mMode = MODE_NONE;
        mColorRes = 0;
        mFitsSystemWindows = null;
        return this;
    }

    /**
     * Whether the content root (first child of android.R.id.content) fits the system windows.
     */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFitsSystemWindows = fits;
        return this;
    }

    /**
     * Paints the status bar with the colour resource {@code colorResId}; the layout stays below
     * the status bar.
     */
    public ImmersionBar statusBarColor(int colorResId) {
        mMode = MODE_COLOR;
        mColorRes = colorResId;
        return this;
    }

    /**
     * Makes the status bar transparent and lets the layout draw under it.
     */
    public ImmersionBar transparentStatusBar() {
        mMode = MODE_TRANSPARENT;
        return this;
    }

    /**
     * Applies the current settings to the activity's window.
     */
    public void init() {
        Window window = mActivity.getWindow();
        View decor = window.getDecorView();
        if (mMode != MODE_NONE) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int visibility = decor.getSystemUiVisibility();
            if (mMode == MODE_TRANSPARENT) {
                decor.setSystemUiVisibility(visibility | LAYOUT_UNDER_STATUS_BAR_FLAGS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                decor.setSystemUiVisibility(visibility & ~LAYOUT_UNDER_STATUS_BAR_FLAGS);
                window.setStatusBarColor(resolveColor(mColorRes));
            }
        }
        if (mFitsSystemWindows != null) {
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            View root = content == null ? null : content.getChildAt(0);
            if (root != null) {
                root.setFitsSystemWindows(mFitsSystemWindows);
                root.requestApplyInsets();
            }
        }
    }

    /**
     * Forgets the builder kept for this activity; call from the activity's onDestroy.
     */
    public void destroy() {
        BARS.remove(mActivity);
    }

    @SuppressWarnings("deprecation")
    private int resolveColor(int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return mActivity.getResources().getColor(colorResId, mActivity.getTheme());
        }
        return mActivity.getResources().getColor(colorResId);
    }
}
