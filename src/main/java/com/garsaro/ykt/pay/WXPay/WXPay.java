/*
 * Starts WeChat payments through one shared IWXAPI instance, created and registered with the
 * application context on the first getInstance call. doWxPay stores the listener, checks that
 * WeChat is installed and supports the required API level, then sends a PayReq built from the
 * server's WxBean; the outcome arrives later when onResp is called with a BaseResp error code.
 */
package com.garsaro.ykt.pay.WXPay;

import android.content.Context;
import android.support.annotation.NonNull;

import com.garsaro.ykt.bean.WxBean;
import com.garsaro.ykt.pay.IPayResult;
import com.garsaro.ykt.util.AppUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 描述：微信支付
 *
 */

public class WXPay {
    /**
     * Codes passed to onPayError; ERROR_NO_LOW_WX is reported at once when checkWXApp fails.
     */
    public static final int ERROR_NO_LOW_WX = 1;//微信版本过低
    public static final int ERROR_PAY = 2;//支付错误

    private static WXPay mWXPay;
    private IWXAPI mIWXApi;
    private IPayResult mIPayResult;

    private PayReq req = new PayReq();

    private WXPay(Context context) {
        mIWXApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        mIWXApi.registerApp("YOUR_WX_APP_ID");
    }

    //获取实例
    public static WXPay getInstance() {
        if (mWXPay == null) {
            mWXPay = new WXPay(AppUtil.getApp());
        }
        return mWXPay;
    }

    //进行微信支付
    public void doWxPay(WxBean payBean, @NonNull IPayResult iPayResult) {
        mIPayResult = iPayResult;
        doPay(payBean);
    }

    public IWXAPI getWXApi() {
        return mIWXApi;
    }

    /**
     * Each PayReq field is copied from the bean except packageValue, which is always the fixed
     * string Sign=WXPay.
     */
    private void doPay(WxBean payBean) {
        if (checkWXApp()) {
            PayReq request = new PayReq();
            request.appId = payBean.appid;
            request.partnerId = payBean.partnerid;
            request.prepayId = payBean.prepayid;
            request.packageValue = "Sign=WXPay";
            request.nonceStr = payBean.noncestr;
            request.timeStamp = payBean.timestamp;
            request.sign = payBean.sign;
            mIWXApi.sendReq(request);
        } else {
            if (mIPayResult != null)
                mIPayResult.onPayError(ERROR_NO_LOW_WX);
        }
    }


    //检查微信版本
    private boolean checkWXApp() {
        // Both conditions must hold; the installed check runs first and short-circuits the version
        // query.
        return mIWXApi.isWXAppInstalled()
                && mIWXApi.getWXAppSupportAPI() >= 570425345;

    }

    /**
     * 微信回调
     */
    public void onResp(int errorCode) {
        // Without a stored listener the response is dropped; codes other than ERR_OK,
        // ERR_USER_CANCEL and ERR_COMM also reach no callback.
        if (mIPayResult == null) {
            return;
        }
        switch (errorCode) {
            case BaseResp.ErrCode.ERR_OK:
                mIPayResult.onPaySuccess();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                mIPayResult.onPayCancel();
                break;
            case BaseResp.ErrCode.ERR_COMM:
                mIPayResult.onPayError(ERROR_PAY);
                break;
        }


    }

}
