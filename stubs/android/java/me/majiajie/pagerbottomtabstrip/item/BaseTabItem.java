// Stand-in for PagerBottomTabStrip's BaseTabItem, written for this project: only the members the app calls.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * One item of a bottom tab bar; it draws itself checked or not.
 */
public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    /** Shows the item as the selected one or not. */
    public abstract void setChecked(boolean checked);
}
