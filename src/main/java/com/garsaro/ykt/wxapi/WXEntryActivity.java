package com.garsaro.ykt.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.garsaro.ykt.util.WXLoginShareUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat answers a sign-in or share request by starting this class of the app's package. The
 * reply goes on to WXLoginShareUtil and the screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!WXLoginShareUtil.getInstance().getmIWXApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // A sign-in reply carries the code that weChatLogin is called with.
        if (baseResp instanceof SendAuth.Resp) {
            WXLoginShareUtil.getInstance().setResqCode(((SendAuth.Resp) baseResp).code);
        }
        WXLoginShareUtil.getInstance().onResp(baseResp.errCode);
        finish();
    }
}
