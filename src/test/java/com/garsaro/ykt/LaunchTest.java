/*
 * Checks the launch path: the splash activity finishes after a delay and starts either the WeChat
 * sign-in screen or the main screen, depending on whether the test signed in first. It also checks
 * that the older MainActivity builds three tab labels, with the first one in the theme colour.
 */
package com.garsaro.ykt;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garsaro.ykt.ui.login.WXLoginActivity;
import com.garsaro.ykt.ui.main.Main2Activity;
import com.garsaro.ykt.ui.startup.StartUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 1: the launcher shows the splash for 3 s, then the sign-in or the main screen; and the
 * older main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestSupport {

    private Intent afterSplash() {
        // Elapsed wall-clock time is compared with 2500 ms, which leaves slack below the 3 s
        // splash delay.
        long start = System.currentTimeMillis();
        ActivityController<StartUpActivity> splash = Robolectric.buildActivity(StartUpActivity.class).setup();
        // waitFor keeps checking until the splash has finished itself; the started screen is then
        // read from nextStarted.
        waitFor(() -> splash.get().isFinishing());
        assertTrue(System.currentTimeMillis() - start >= 2500);
        return nextStarted();
    }

    @Test
    public void withoutUserOpensWeChatSignIn() {
        assertEquals(WXLoginActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void withUserOpensMain() {
        signIn();
        assertEquals(Main2Activity.class.getName(), afterSplash().getComponent().getClassName());
        // After the splash only one activity is started, so a second read finds nothing.
        assertNull(nextStarted());
    }

    @Test
    public void olderMainScreenOpensWithItsTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<TextView> labels = new ArrayList<>();
        collect(view(main, R.id.tab), labels);
        assertEquals(3, labels.size());
        assertEquals("发现", labels.get(0).getText().toString());
        // The first tab is the selected one, so its label takes the theme colour.
        assertEquals(main.getResources().getColor(R.color.colorTheme), labels.get(0).getCurrentTextColor());
        // unselected labels are drawn in an opaque grey
        assertEquals(0xFFB2B2B2, labels.get(1).getCurrentTextColor());
    }

    private static void collect(View v, List<TextView> out) {
        // The walk is depth-first in child order, so labels.get(0) is the first tab's text.
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
