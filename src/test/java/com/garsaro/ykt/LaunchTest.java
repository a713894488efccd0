package com.garsaro.ykt;

import android.content.Intent;

import com.garsaro.ykt.ui.login.WXLoginActivity;
import com.garsaro.ykt.ui.main.Main2Activity;
import com.garsaro.ykt.ui.startup.StartUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 1: the launcher shows the splash for 3 s, then the sign-in or the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestSupport {

    private Intent afterSplash() {
        long start = System.currentTimeMillis();
        ActivityController<StartUpActivity> splash = Robolectric.buildActivity(StartUpActivity.class).setup();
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
        assertNull(nextStarted());
    }
}
