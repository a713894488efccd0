/*
 * Runs a top-up screen with two payment choices: tapping either row toggles its radio image and
 * sets paymode, where 0 means Alipay and 1 means WeChat Pay. The recharge button then runs the
 * matching process method. Each method requests an order from the pay endpoint for the user's id
 * and the fixed amount "0.01". The reply goes to the WXPay or AliPay wrapper, which reports
 * through IPayResult. Outcomes are only logged, and for Alipay also toasted. The WeChat radio is
 * preselected so the screen matches paymode's starting value.
 */
package com.garsaro.ykt.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garsaro.ykt.R;
import com.garsaro.ykt.base.BaseActivity;
import com.garsaro.ykt.bean.WxBean;
import com.garsaro.ykt.http.HttpSubscriber;
import com.garsaro.ykt.http.RetrofitHelper;
import com.garsaro.ykt.http.RxSchedulers;
import com.garsaro.ykt.pay.AliPay.AliPay;
import com.garsaro.ykt.pay.IPayResult;
import com.garsaro.ykt.pay.WXPay.WXPay;
import com.garsaro.ykt.util.LogUtil;
import com.garsaro.ykt.util.ToastUtil;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountPayActivity extends BaseActivity {
    @BindView(R.id.pay_by_ali_radio)
    ImageView payByAliRadio;
    @BindView(R.id.pay_by_wx_radio)
    ImageView payByWxRadio;
    /**
     * Holds 0 for Alipay or 1 for WeChat. It starts at 1, which matches the radio selected in
     * oncreateUI.
     */
    private int paymode=1;

    @Override
    protected void oncreateUI(Bundle savedInstanceState) {
      showTitleBar();
      setTitle("账户");
        // Keeps the visible choice consistent with the initial paymode of 1.
        payByWxRadio.setSelected(true);
    }

    @OnClick({R.id.pay_by_ali, R.id.pay_by_wx, R.id.btn_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_by_ali:
                // Chooses Alipay: the Alipay image toggles and the WeChat image is always cleared,
                // so at most one image shows as selected.
                paymode=0;
                if(payByAliRadio.isSelected()){
                    payByAliRadio.setSelected(false);
                }else{
                    payByAliRadio.setSelected(true);
                }
                payByWxRadio.setSelected(false);
                break;
            case R.id.pay_by_wx:
                // Mirrors the Alipay case with the roles swapped.
                paymode=1;
                if(payByWxRadio.isSelected()){
                    payByWxRadio.setSelected(false);
                }else{
                    payByWxRadio.setSelected(true);
                }
                payByAliRadio.setSelected(false);
                break;
            case R.id.btn_recharge:
                // These are two separate ifs, but paymode holds one value, so at most one payment
                // flow starts per tap.
                if(paymode==0){
                   aliPayProcess();
                }
                if(paymode==1){
                    wxPayProcess();
                }
                break;
        }
    }

    private void wxPayProcess(){
        // BigDecimal.valueOf(0.01).toString() yields "0.01". paymode is 1 here, because recharge
        // calls this method only in that case.
        RetrofitHelper.getApiService().pay(getUserBean().getUserId(),BigDecimal.valueOf(0.01).toString(),paymode)
        .compose(RxSchedulers.applyScheduler())
        .subscribe(new HttpSubscriber() {
            @Override
            public void onSuccess(Object result) {
                LogUtil.e("支付数据"+result.toString());
                try {
                    // The reply's toString must be JSON text with all six WeChat order keys. If
                    // one is missing, JSONException is caught below and no payment starts.
                    JSONObject jsonObject=new JSONObject(result.toString());
                    WxBean wxBean= new WxBean();
                    wxBean.appid = jsonObject.getString("appid");
                    wxBean.noncestr=jsonObject.getString("noncestr");
                    wxBean.partnerid =jsonObject.getString("partnerid");
                    wxBean.prepayid=jsonObject.getString("prepayid");
                    wxBean.timestamp=jsonObject.getString("timestamp");
                    wxBean.sign = jsonObject.getString("sign");
                    LogUtil.e("微信数据对象---"+wxBean);
                    // WxBean carries the order fields that the WeChat wrapper needs to open
                    // payment. The result comes back later through the three callbacks.
                    WXPay.getInstance().doWxPay(wxBean, new IPayResult() {
                        @Override
                        public void onPaySuccess() {
                            LogUtil.e("微信支付成功");
                        }

                        @Override
                        public void onPayError(int error_code) {
                            LogUtil.e("微信支付失败");
                        }

                        @Override
                        public void onPayCancel() {
                            LogUtil.e("微信支付取消");
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    private void aliPayProcess(){
        // The literal 0 requests an Alipay order, the same value that paymode holds when this
        // runs.
        RetrofitHelper.getApiService().pay(getUserBean().getUserId(),BigDecimal.valueOf(0.01).toString(),0)
        .compose(RxSchedulers.applyScheduler())
        .subscribe(new HttpSubscriber() {
            @Override
            public void onSuccess(Object result) {
                // The whole reply string is handed to AliPay as the order data, together with the
                // context it uses.
                AliPay aliPay= new AliPay(mContext,result.toString());
                aliPay.doAliPay(new IPayResult() {
                    @Override
                    public void onPaySuccess() {
                        LogUtil.e("支付成功");
                    }

                    @Override
                    public void onPayError(int error_code) {
                        // Only failures and cancellations show a toast, while success is just
                        // logged.
                        LogUtil.e("错误代码"+error_code);
                        ToastUtil.showShort("支付失败");
                    }

                    @Override
                    public void onPayCancel() {
                        LogUtil.e("支付取消");
                        ToastUtil.showShort("支付已取消");
                    }
                });
            }
            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
