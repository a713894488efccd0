// Stand-in for PagerBottomTabStrip's OnTabItemSelectedListener, written for this project: only the members the app calls.
package me.majiajie.pagerbottomtabstrip.listener;

/**
 * Hears taps on the items of a bottom tab bar.
 */
public interface OnTabItemSelectedListener {

    /** Item {@code index} became selected; {@code old} was selected before. */
    void onSelected(int index, int old);

    /** The already selected item {@code index} was tapped again. */
    void onRepeat(int index);
}
