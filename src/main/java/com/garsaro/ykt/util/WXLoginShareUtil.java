package com.garsaro.ykt.util;

import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录、分享
 */
public class WXLoginShareUtil {

    private static WXLoginShareUtil wxLoginShareUtil = null;
    private IWXAPI mIWXApi;
    private IWXResult mIWxResult;
    private String resqCode;

    private WXLoginShareUtil(Context context) {
        //注册APP
        mIWXApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        mIWXApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Builds the single instance on first call. The inner null check stops two threads that both
     * passed the outer check from each constructing one.
     */
    public static WXLoginShareUtil getInstance() {
        if (wxLoginShareUtil == null) {
            synchronized (WXLoginShareUtil.class) {
                if (wxLoginShareUtil == null) {
                    wxLoginShareUtil = new WXLoginShareUtil(AppUtil.getApp());
                }
            }
        }
        return wxLoginShareUtil;
    }

    public IWXAPI getmIWXApi() {
        return mIWXApi;
    }

    /**
     * 检查APP及微信支持的API版本
     *
     * @return
     */
    public boolean checkWXApp() {
        // True only when WeChat is installed and its API level is recent enough.
        return mIWXApi.isWXAppInstalled() && mIWXApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    /**
     * 登录
     *
     * @param mIWxResult
     */
    public void doWxLogin(IWXResult mIWxResult) {
        // The callback is kept until onResp handles the reply, which treats a non-null callback as
        // a login result.
        this.mIWxResult = mIWxResult;
        SendAuth.Req req = new SendAuth.Req();
        //授权读取用户信息
        req.scope = "snsapi_userinfo";
        //自定义信息
        req.state = "app_wechat";
        //向微信发送请求
        mIWXApi.sendReq(req);
    }

    /**
     * Set this before onResp receives ERR_OK. Otherwise onSuccess gets null or the previously
     * stored code.
     */
    public void setResqCode(String resqCode) {
        this.resqCode = resqCode;
    }

    public void onResp(int errCore) {
        String type = "登录";
        LogUtil.e("mIWxResult--" + mIWxResult);
        // With no callback stored, the response is labelled as a share.
        if (mIWxResult == null) {
            type = "分享";
        }
        switch (errCore) {
            case BaseResp.ErrCode.ERR_OK:
                ToastUtil.showShort(type + "成功");
                if (mIWxResult != null) {
                    mIWxResult.onSuccess(resqCode);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.showShort(type + "取消");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtil.showShort(type + "拒绝");
                break;
            // Any other code shows a generic message and never reaches the callback.
            default:
                ToastUtil.showShort("其他错误");
                break;
        }
        // The login is answered, so a later reply, such as a share's, is not taken for one.
        mIWxResult = null;
    }

    public interface IWXResult {
        void onSuccess(String resqCode);
    }
}
