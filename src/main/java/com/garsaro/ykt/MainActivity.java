/*
 * Home screen that hosts a bottom tab bar of three labelled tabs built on the PageNavigationView
 * that ButterKnife binds, with the activity registered as the tab selection listener.
 */
package com.garsaro.ykt;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

// 首页 ，main 放发现，课堂，我的
public class MainActivity extends AppCompatActivity implements OnTabItemSelectedListener {

    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.tab)
    PageNavigationView tab;
    private NavigationController mNav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before initBottomTab, which reads the tab field that this bind assigns.
        ButterKnife.bind(this);
        initBottomTab();
        // mNav is only non-null once initBottomTab has run, so the listener has to be added after
        // it; the indexes passed to onSelected follow the addItem order, 0 to 2.
        mNav.addTabItemSelectedListener(this);

    }


    private void initBottomTab() {
        mNav = tab.custom().addItem(newItem(R.drawable.tab_find_normal, R.drawable.tab_find_pressed, "发现"))
                .addItem(newItem(R.drawable.tab_classroom_normal, R.drawable.tab_classroom_pressed, "课堂"))
                .addItem(newItem(R.drawable.tab_my_normal, R.drawable.tab_my_pressed, "我的"))
                .build();
    }


    @Override
    public void onSelected(int index, int old) {
    }

    @Override
    public void onRepeat(int index) {
    }

    /**
     * Builds one tab item from an unselected drawable, a selected drawable and a label; unselected
     * text uses a fixed ARGB constant, while selected text takes colorTheme.
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        NormalItemView normalItemView = new NormalItemView(this);
        normalItemView.initialize(drawable, checkedDrawable, text);
        normalItemView.setTextDefaultColor(0xFFB2B2B2);
        normalItemView.setTextCheckedColor(getResources().getColor(R.color.colorTheme));
        return normalItemView;
    }
}
