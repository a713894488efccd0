/*
 * Covers recharging through AccountPayActivity and how the Alipay and WeChat Pay wrappers turn
 * result codes into IPayResult callbacks. The first test follows the screen: without WeChat
 * installed a WeChat recharge is logged as failed, and Alipay shows a failure toast. A WeChat
 * reply delivered through WXPayEntryActivity then reaches the log. The other tests record
 * callbacks as strings through recorder() and drive each wrapper with a table of codes.
 */
package com.garsaro.ykt;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.garsaro.ykt.bean.WxBean;
import com.garsaro.ykt.pay.AliPay.AliPay;
import com.garsaro.ykt.pay.IPayResult;
import com.garsaro.ykt.pay.WXPay.WXPay;
import com.garsaro.ykt.ui.user.AccountPayActivity;
import com.garsaro.ykt.wxapi.WXPayEntryActivity;
import com.google.gson.JsonArray;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 19 (recharge) and the result handling of Alipay and WeChat Pay.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends AppTestSupport {

    @Test
    public void rechargeByAlipayFailsUnpaid_weChatPayWithoutWeChatFails_replyReachesScreen() {
        signIn();
        AccountPayActivity pay = Robolectric.buildActivity(AccountPayActivity.class).setup().get();
        view(pay, R.id.btn_recharge).performClick(); // WeChat Pay is shown selected
        waitFor(() -> logged("微信支付失败"));
        JsonArray orders = server.data().getAsJsonArray("orders");
        // The newest order is the last one in the seed's list, and the WeChat request must have
        // sent payType 1 and amount 0.01.
        assertEquals(1, orders.get(orders.size() - 1).getAsJsonObject().get("payType").getAsInt());
        assertEquals("0.01", orders.get(orders.size() - 1).getAsJsonObject().get("amount").getAsString());
        // Cleared so that the later wait for the same failure message cannot match this earlier
        // line.
        ShadowLog.clear();

        view(pay, R.id.pay_by_ali).performClick();
        // Idled so that the tap on the payment choice is handled before the recharge tap.
        ShadowLooper.idleMainLooper();
        view(pay, R.id.btn_recharge).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        view(pay, R.id.pay_by_wx).performClick();
        ShadowLooper.idleMainLooper();
        view(pay, R.id.btn_recharge).performClick();
        waitFor(() -> logged("微信支付失败"));
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // Starting WXPayEntryActivity with the reply, as WeChat would, logs the success while the
        // activity is set up.
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatReply(WXPayEntryActivity.class, paid)).setup();
        assertTrue(logged("微信支付成功"));
    }

    @Test
    public void aliPayResultStatuses() throws Exception {
        List<String> events = new ArrayList<>();
        AliPay aliPay = new AliPay(Robolectric.buildActivity(Activity.class).get(), "order");
        aliPay.doAliPay(recorder(events));
        waitFor(() -> !events.isEmpty()); // the stand-in PayTask answers 4000
        assertEquals("[error 1]", events.toString());
        // The private handler is reached by reflection so that result maps can be fed to it
        // straight, without calling the SDK again.
        Field field = AliPay.class.getDeclaredField("mHandler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(aliPay);
        String[][] cases = {{"9000", "[success]"}, {"8000", "[]"}, {"4000", "[error 1]"}, {"6001", "[cancel]"},
                {"6002", "[error 2]"}, {"5000", "[error 1]"}};
        for (String[] c : cases) {
            events.clear();
            HashMap<String, String> result = new HashMap<>();
            result.put("resultStatus", c[0]);
            // A message with what set to 1 and the map as obj; idleMainLooper delivers it before
            // the check.
            handler.sendMessage(Message.obtain(handler, 1, result));
            ShadowLooper.idleMainLooper();
            // The status is the assertion message, so a failure names its row.
            assertEquals(c[0], c[1], events.toString());
        }
    }

    @Test
    public void weChatPayReplyCodes() {
        List<String> events = new ArrayList<>();
        // Without WeChat installed, doWxPay calls back error 1 before it returns.
        WXPay.getInstance().doWxPay(new WxBean(), recorder(events)); // no WeChat installed
        assertEquals("[error 1]", events.toString());
        int[] codes = {0, -2, -1, -3, -4, -5};
        String[] expected = {"[success]", "[cancel]", "[error 2]", "[]", "[]", "[]"};
        for (int i = 0; i < codes.length; i++) {
            events.clear();
            // onResp maps 0 to success, -2 to cancel and -1 to error 2, and it gives no callback
            // for -3, -4 and -5.
            WXPay.getInstance().onResp(codes[i]);
            assertEquals("code " + codes[i], expected[i], events.toString());
        }
    }

    private static boolean logged(String message) {
        // Matches whole messages, and only those logged under the LOG_TAG tag.
        return ShadowLog.getLogsForTag("LOG_TAG").stream().anyMatch(log -> log.msg.equals(message));
    }

    private static IPayResult recorder(List<String> events) {
        return new IPayResult() {
            @Override
            public void onPaySuccess() {
                events.add("success");
            }

            @Override
            public void onPayCancel() {
                events.add("cancel");
            }

            @Override
            public void onPayError(int errorCode) {
                events.add("error " + errorCode);
            }
        };
    }
}
