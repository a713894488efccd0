package com.garsaro.ykt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.garsaro.ykt.bean.UserBean;
import com.garsaro.ykt.http.RetrofitHelper;
import com.garsaro.ykt.util.GsonUtil;
import com.garsaro.ykt.util.SPUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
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
     * ButterKnife's click listeners ignore taps until a runnable posted on the main looper has run;
     * a test that ended before its looper ran it would leave every later test's taps ignored.
     */
    @Before
    public void enableButterKnifeClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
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

    /**
     * The intent with which WeChat hands resp to the app's wxapi activity entry: the response's
     * bundle, WeChat's token and the checksum that the SDK's handleIntent checks.
     */
    protected static Intent weChatReply(Class<? extends Activity> entry, BaseResp resp) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://reply";
        int sdkVersion = 0x27000D00;
        return new Intent(RuntimeEnvironment.getApplication(), entry).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
    }
}
