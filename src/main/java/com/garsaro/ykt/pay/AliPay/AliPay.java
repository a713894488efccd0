/*
 * Runs an Alipay payment off the main thread and reports the outcome to an IPayResult listener.
 * doAliPay stores the listener and starts doPay, which calls PayTask.payV2 with the order string
 * on a fresh single-thread executor, then hands the result map to mHandler in a Message. The
 * handler is bound to the looper of the thread that created the AliPay, so the listener is called
 * on that thread after it reads the resultStatus entry and picks one callback.
 */
package com.garsaro.ykt.pay.AliPay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.garsaro.ykt.pay.IPayResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * 描述：支付宝支付
 *
 */

public class AliPay {

    /**
     * Codes passed to onPayError; they overlap with WXPay's codes (WXPay reports 1 for an outdated
     * app), so the listener must know which provider reported.
     */
    public static final int ERROR_PAY = 1;
    public static final int ERROR_NETWORK = 2;

    //后台返回的支付信息
    private String mParams;

    private IPayResult mIpayResult;

    private PayTask mPayTask;

    /**
     * Status mapping, e.g. 6001 calls onPayCancel and 6002 calls onPayError(ERROR_NETWORK); a map
     * without resultStatus leaves it empty and falls to default, giving ERROR_PAY. Status 8000
     * calls no listener method.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            @SuppressWarnings("unchecked")
            HashMap<String, String> map = (HashMap<String, String>) msg.obj;
            String resultStatus = "", memo = "", dataString = "";

            Set<String> strings = map.keySet();
            for (String string : strings) {
                if (TextUtils.equals(string, "resultStatus")) {
                    resultStatus = map.get(string);
                } else if (TextUtils.equals(string, "result")) {
                    dataString = map.get(string);
                } else if (TextUtils.equals(string, "memo")) {
                    memo = map.get(string);
                }
            }
            switch (resultStatus) {
                case "9000"://支付成功
                    if (mIpayResult != null)
                        mIpayResult.onPaySuccess();
                    break;
                case "8000"://支付结果确认中
                    break;
                case "4000"://订单支付失败
                    if (mIpayResult != null)
                        mIpayResult.onPayError(ERROR_PAY);
                    break;
                case "6001"://用户中途取消
                    if (mIpayResult != null)
                        mIpayResult.onPayCancel();
                    break;
                case "6002"://网络连接出错
                    if (mIpayResult != null)
                        mIpayResult.onPayError(ERROR_NETWORK);
                    break;
                default://其它支付错误
                    if (mIpayResult != null)
                        mIpayResult.onPayError(ERROR_PAY);
                    break;

            }
        }
    };

    /**
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    public AliPay(Context context, String params) {
        mParams = params;
        mPayTask = new PayTask((Activity) context);
    }

    /**
     * Replaces any earlier listener, so a result still pending from a previous call reaches this
     * one.
     */
    public void doAliPay(@NonNull IPayResult iPayResult) {
        mIpayResult = iPayResult;
        doPay();
    }

    //在异步线程进行支付宝支付
    private void doPay() {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> payInfo = mPayTask.payV2(mParams, true);
                Message message = new Message();
                message.what = 1;
                message.obj = payInfo;
                mHandler.sendMessage(message);
            }
        });
    }
}
