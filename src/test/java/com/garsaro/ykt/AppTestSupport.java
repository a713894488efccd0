package com.garsaro.ykt;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garsaro.ykt.bean.UserBean;
import com.garsaro.ykt.http.RetrofitHelper;
import com.garsaro.ykt.util.GsonUtil;
import com.garsaro.ykt.util.SPUtil;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.util.function.BooleanSupplier;

import stub.api.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the Robolectric tests: the API stand-in on the port of the app's base URL, and waiting
 * for answers that arrive on the main looper.
 */
public abstract class AppTestSupport {

    protected ApiServer server;

    @Before
    public void startServer() {
        String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        server = ApiServer.start(URI.create(baseUrl).getPort());
    }

    /**
     * Runs the main looper until condition holds, for at most 10 s.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /**
     * Signs the seeded user in the way LoginActivity stores a user and ProjectDirectActivity the
     * choice.
     */
    protected static UserBean signIn() {
        UserBean user = RetrofitHelper.getApiService().login("13800000000", "123456", 0).blockingFirst().getData();
        SPUtil.getInstance().put("user", GsonUtil.GsonString(user));
        SPUtil.getInstance().put("projectId", user.getProjectId());
        SPUtil.getInstance().put("categoryId", user.getCategoryId());
        SPUtil.getInstance().put("projectName", user.getProjectName());
        SPUtil.getInstance().put("categoryName", user.getCategoryName());
        return user;
    }

    /**
     * The activity started next by the app, or null.
     */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
