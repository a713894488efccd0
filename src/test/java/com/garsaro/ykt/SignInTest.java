/*
 * Checks three sign-in routes against the test server. The first is WeChat sign-in, once a WeChat
 * package is installed and its reply arrives through WXEntryActivity. The second is phone sign-in
 * with the code the server issued, and the third is the project and category choice saved through
 * SPUtil. WXLoginShareUtil keeps a static instance, so freshWeChatLogin clears it by reflection
 * before each WeChat test. installWeChat registers a package that the SDK accepts. Seed data a
 * test edits is put back in finally.
 */
package com.garsaro.ykt;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garsaro.ykt.bean.UserBean;
import com.garsaro.ykt.ui.login.LoginActivity;
import com.garsaro.ykt.ui.login.WXLoginActivity;
import com.garsaro.ykt.ui.main.Main2Activity;
import com.garsaro.ykt.ui.project.ProjectDirectActivity;
import com.garsaro.ykt.util.GsonUtil;
import com.garsaro.ykt.util.SPUtil;
import com.garsaro.ykt.util.WXLoginShareUtil;
import com.garsaro.ykt.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 2 (WeChat sign-in), 3 (phone sign-in) and 4 (project and category choice).
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTestSupport {

    /**
     * The number the server issues a code for, used again to look that code up.
     */
    private static final String MOBILE = "13800000000";

    @Test
    public void weChatSignInNeedsWeChatThenSignsInWithItsCode() throws Exception {
        freshWeChatLogin();
        WXLoginActivity login = Robolectric.buildActivity(WXLoginActivity.class).setup().get();
        // The background view starts WeChat sign-in. Without WeChat installed, only a toast
        // appears and nothing is started.
        view(login, R.id.bg).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        installWeChat();
        view(login, R.id.bg).performClick();
        // With WeChat present, the SDK starts an activity in WeChat's package, and the test
        // answers it itself below.
        assertEquals("com.tencent.mm", nextStarted().getComponent().getPackageName());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-demo"; // the seeded user's WeChat code
        resp.state = "app_wechat";
        // Starting WXEntryActivity with the reply delivers it the way WeChat would; the login
        // screen then exchanges the code and finishes.
        Robolectric.buildActivity(WXEntryActivity.class, weChatReply(WXEntryActivity.class, resp)).setup();
        waitFor(login::isFinishing);
        // The code belongs to seeded user 1, and that user's project name is stored alongside.
        assertEquals(1, GsonUtil.GsonToBean(SPUtil.getInstance().getString("user"), UserBean.class).getUserId());
        assertEquals("教师资格证", SPUtil.getInstance().getString("projectName"));
        assertEquals(Main2Activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void phoneSignInWithIssuedCodeOpensProjectChoice() {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        this.<TextView>view(login, R.id.et_mobile).setText(MOBILE);
        TextView getCode = view(login, R.id.tv_verify);
        getCode.performClick();
        // The button text turns into the 60-second countdown once the code request has been sent.
        waitFor(() -> getCode.getText().toString().equals("60s后重试"));
        // issuedCode stays null until the request reaches the server, so it is awaited first and
        // then typed in.
        waitFor(() -> server.issuedCode(MOBILE) != null);
        this.<TextView>view(login, R.id.et_verify).setText(server.issuedCode(MOBILE));
        view(login, R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        assertEquals(1, GsonUtil.GsonToBean(SPUtil.getInstance().getString("user"), UserBean.class).getUserId());
        // Phone sign-in stores the user's category, 12 in the seed, and goes on to project choice
        // instead of the main screen.
        assertEquals(12, SPUtil.getInstance().getInt("categoryId"));
        assertEquals(ProjectDirectActivity.class.getName(), nextStarted().getComponent().getClassName());
        screen.destroy(); // stops the countdown
    }

    @Test
    public void phoneSignInRefusesEmptyMobileAndWrongCode_lookAroundOpensMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With an empty mobile number, the code request is refused with a toast.
        view(login, R.id.tv_verify).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        this.<TextView>view(login, R.id.et_mobile).setText(MOBILE);
        this.<TextView>view(login, R.id.et_verify).setText("0000"); // issued codes are 1000..9999
        // The request runs on the tapping thread, so its answer is queued when performClick returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            view(login, R.id.btn_login).performClick();
        } finally {
            // Reset in finally so that later requests go back to the regular io scheduler.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        ShadowLooper.idleMainLooper();
        // A wrong code leaves no user stored, keeps the screen open and starts nothing.
        assertEquals("", SPUtil.getInstance().getString("user"));
        assertFalse(login.isFinishing());
        assertNull(nextStarted());

        view(login, R.id.btn_around).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Main2Activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void projectChoiceSavesSelectedProjectAndCategory() {
        signIn();
        JsonObject user = server.data().getAsJsonArray("users").get(0).getAsJsonObject();
        // A deep copy, so that finally can restore every field of the seed user that the choice
        // changes on the server.
        JsonObject saved = user.deepCopy();
        try {
            ProjectDirectActivity choice = Robolectric.buildActivity(ProjectDirectActivity.class).setup().get();
            ViewGroup projects = view(choice, R.id.flex_direct);
            ViewGroup categories = view(choice, R.id.flex_project);
            waitFor(() -> projects.getChildCount() > 0);
            assertEquals("[教师资格证, 会计职称]", labels(projects));
            assertEquals("[幼儿园, 小学, 中学]", labels(categories));
            // Choosing the second project swaps in that project's categories.
            projects.getChildAt(1).performClick();
            assertEquals("[初级会计, 中级会计]", labels(categories));
            // The saved category is not one of this project's, so none is chosen or sent.
            choice.getTvRight().performClick();
            waitFor(() -> "请选择分类".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(choice.isFinishing());
            // The second category of project 2 is the one saved with id 22, as asserted below.
            categories.getChildAt(1).performClick();
            assertEquals("完成", choice.getTvRight().getText().toString());
            choice.getTvRight().performClick();
            waitFor(choice::isFinishing);
            assertEquals(2, SPUtil.getInstance().getInt("projectId"));
            assertEquals(22, SPUtil.getInstance().getInt("categoryId"));
            assertEquals("会计职称", SPUtil.getInstance().getString("projectName"));
            assertEquals("中级会计", SPUtil.getInstance().getString("categoryName"));
            assertEquals(Main2Activity.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            // Each saved field is written back onto the live user object, restoring the seed in
            // place instead of swapping the object.
            saved.entrySet().forEach(e -> user.add(e.getKey(), e.getValue()));
        }
    }

    @Test
    public void weChatRepliesToastByCodeAndOnlyOkSignsIn() throws Exception {
        freshWeChatLogin();
        WXLoginShareUtil util = WXLoginShareUtil.getInstance();
        // With no login pending, every reply is read as a share's and toasts the share text.
        assertEquals("[分享成功, 分享取消, 分享拒绝, 其他错误]", toasts(util, () -> { }));
        List<String> codes = new ArrayList<>();
        util.setResqCode("code-1");
        // A login is requested before each reply, and only code 0 hands the stored code, code-1,
        // to the callback.
        assertEquals("[登录成功, 登录取消, 登录拒绝, 其他错误]", toasts(util, () -> util.doWxLogin(codes::add)));
        assertEquals("[code-1]", codes.toString());
        // A reply after the login's, such as a share's, is not taken for a login.
        util.onResp(0);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[code-1]", codes.toString());
    }

    /** Toasts for the replies OK, user cancel, auth denied and a common error, each after request. */
    private static String toasts(WXLoginShareUtil util, Runnable request) {
        List<String> toasts = new ArrayList<>();
        for (int code : new int[]{0, -2, -4, -1}) {
            // The request runs before each reply, so every login reply has a pending request.
            request.run();
            util.onResp(code);
            toasts.add(ShadowToast.getTextOfLatestToast());
        }
        return toasts.toString();
    }

    private static String labels(ViewGroup flex) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < flex.getChildCount(); i++) {
            labels.add(((TextView) flex.getChildAt(i)).getText().toString());
        }
        return labels.toString();
    }

    /** As in a new process: no callback stored, the SDK bound to this test's application. */
    private static void freshWeChatLogin() throws Exception {
        Field instance = WXLoginShareUtil.class.getDeclaredField("wxLoginShareUtil");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A WeChat package with WeChat's signing certificate (as the SDK holds it) and API level. */
    private static void installWeChat() throws Exception {
        // The certificate is read from the SDK's private constant, so the installed package's
        // signature matches the one the SDK checks.
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) cert.get(null))};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();
        // The SDK reads WeChat's API level from this meta-data key.
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x27000D00);
        // Installed through Robolectric's package-manager shadow so that the SDK's package queries
        // find it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }
}
