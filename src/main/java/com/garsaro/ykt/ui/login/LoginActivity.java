/*
 * Login screen that offers phone number plus SMS code, WeChat authorization, or going straight to
 * the main screen. Clicks arrive through onViewClicked. The verify button starts a 60-second
 * countdown and requests a code. The login button calls the login API and, on success, stores the
 * user as JSON in SPUtil and opens the next screen. The WeChat button sends an authorization
 * request through the WXPay API instance. mDisposable holds the countdown subscription, which
 * onDestroy releases.
 */
package com.garsaro.ykt.ui.login;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garsaro.ykt.R;
import com.garsaro.ykt.base.BaseActivity;
import com.garsaro.ykt.bean.UserBean;
import com.garsaro.ykt.http.HttpSubscriber;
import com.garsaro.ykt.http.RetrofitHelper;
import com.garsaro.ykt.http.RxSchedulers;
import com.garsaro.ykt.pay.WXPay.WXPay;
import com.garsaro.ykt.ui.main.Main2Activity;
import com.garsaro.ykt.ui.project.ProjectDirectActivity;
import com.garsaro.ykt.util.AppUtil;
import com.garsaro.ykt.util.GsonUtil;
import com.garsaro.ykt.util.SPUtil;
import com.garsaro.ykt.util.ToastUtil;
import com.garsaro.ykt.viewmodel.LoginViewModel;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 用户登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.tv_verify)
    TextView mTvVerify;
    @BindView(R.id.et_verify)
    EditText mEtVerify;

    /**
     * Holds the countdown subscription. Each VerifycountDown call overwrites it.
     */
    private Disposable mDisposable;
    private LoginViewModel loginViewModel;


    @Override
    protected void oncreateUI(Bundle savedInstanceState) {
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);

    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        if (loginViewModel != null) {
            loginViewModel.getUserData().observe(this, baseResponse -> {
            });
            loginViewModel.getUserData().observe(this, userBeanBaseResponse -> {

                // A response code of 0 counts as success here. The next screen is started with the
                // app-wide context rather than the activity.
                if (userBeanBaseResponse.getCode() == 0) {
                    System.out.println("登录成功" + userBeanBaseResponse.getData().getUserId());
                    AppUtil.LaunchActivity(AppUtil.getApp(), ProjectDirectActivity.class);
                }
            });
        }
    }

    @OnClick({R.id.tv_verify, R.id.btn_login, R.id.btn_wechat, R.id.btn_around})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verify:  //获取验证码
                // Only an empty or blank number is rejected before a code is requested.
                if (TextUtils.isEmpty(mEtMobile.getText().toString().trim())) {
                    ToastUtil.showShort("请输入手机号");
                    return;
                }
                // The countdown starts before the request is sent, so the button is locked at
                // once, whatever the request returns.
                VerifycountDown();
                getVerifyRequest(mEtMobile.getText().toString().trim());
                break;
            case R.id.btn_login: //用户登录
                if (TextUtils.isEmpty(mEtMobile.getText().toString().trim())) {
                    ToastUtil.showShort("请输入手机号");
                    return;
                }
                userLogin(mEtMobile.getText().toString(), mEtVerify.getText().toString());
                break;
            case R.id.btn_around:
                gotoActivity(Main2Activity.class);
                finish();
                break;
            case R.id.btn_wechat: //微信登录
                // 判断用户是否安装了微信
                if (!WXPay.getInstance().getWXApi().isWXAppInstalled()) {
                    ToastUtil.showShort("请先安装微信客户端");
                    return;
                }
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "app_wechat";
                WXPay.getInstance().getWXApi().sendReq(req);
                break;
            default:
                break;
        }
    }

    public void userLogin(String account, String code) {
        RetrofitHelper.getApiService().login(account, code, 0).compose(RxSchedulers.applyScheduler())
                .subscribe(new HttpSubscriber<UserBean>() {
                    @Override
                    public void onSuccess(UserBean userBean) {
                        Class c;
                        // No stored user means a first login. In that case the returned categoryId
                        // and projectId are saved and ProjectDirectActivity opens; otherwise
                        // Main2Activity opens.
                        if (getUserBean() == null) {
                            c = ProjectDirectActivity.class;
                            SPUtil.getInstance().put("categoryId", userBean.getCategoryId());
                            SPUtil.getInstance().put("projectId", userBean.getProjectId());
                        } else {
                            c = Main2Activity.class;
                        }
                        // The user is saved as JSON under "user" in both branches, before the next
                        // screen starts and this one finishes.
                        SPUtil.getInstance().put("user", GsonUtil.GsonString(userBean));
                        gotoActivity(c);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    private void getVerifyRequest(String mobile) {
        RetrofitHelper.getApiService().getVerifyCode(mobile).compose(RxSchedulers.applyScheduler())
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onSuccess(Object pData) {
                        System.out.println("数据" + pData);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    /**
     * 获取验证码倒计时60秒
     */
    private void VerifycountDown() {
        // intervalRange(0, 61, 0, 1s) emits 0 through 60, one per second, starting immediately.
        // The label therefore counts from "60s" down to "0s". After the value 60, about 60 seconds
        // in, completion re-enables the button.
        mDisposable = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnNext(aLong -> {
                    mTvVerify.setClickable(false);
                    mTvVerify.setTextColor(AppUtil.getColor(R.color.color_wait));
                    // Example: the tick aLong = 15 shows "45s后重试".
                    mTvVerify.setText((60 - aLong) + "s后重试");
                })
                .doOnComplete(() -> {
                    mTvVerify.setClickable(true);
                    mTvVerify.setText("获取验证码");
                    mTvVerify.setTextColor(AppUtil.getColor(R.color.colorTheme));
                }).subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            // Stops the countdown, so its callbacks no longer touch the views after the activity
            // is destroyed.
            mDisposable.dispose();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
