/*
 * Full-screen WeChat login page. Tapping the background checks that WeChat is installed, asks
 * WXLoginShareUtil for an authorization code, and sends that code to the weChatLogin API. On
 * success, it stores the category and project ids and the user JSON in SPUtil. It then opens
 * ProjectDirectActivity when no project is set, or Main2Activity otherwise.
 */
package com.garsaro.ykt.ui.login;

import android.os.Bundle;

import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.garsaro.ykt.R;
import com.garsaro.ykt.base.BaseActivity;
import com.garsaro.ykt.bean.UserBean;
import com.garsaro.ykt.http.HttpSubscriber;
import com.garsaro.ykt.http.RetrofitHelper;
import com.garsaro.ykt.http.RxSchedulers;
import com.garsaro.ykt.ui.main.Main2Activity;
import com.garsaro.ykt.ui.project.ProjectDirectActivity;
import com.garsaro.ykt.util.GsonUtil;
import com.garsaro.ykt.util.LogUtil;
import com.garsaro.ykt.util.SPUtil;
import com.garsaro.ykt.util.ToastUtil;
import com.garsaro.ykt.util.WXLoginShareUtil;

/**
 * 微信三方登录
 *
 */
public class WXLoginActivity extends BaseActivity {

    @Override
    protected void oncreateUI(Bundle savedInstanceState) {
        // Resets the bar setup to a transparent status bar that the content draws under, and hides
        // the base title bar.
        ImmersionBar.with(this).reset().fitsSystemWindows(false).transparentStatusBar().init();
        hideTitleBar();
    }

    @OnClick(R.id.bg)
    public void onViewClicked() {
        // 判断用户是否安装了微信
        if (!WXLoginShareUtil.getInstance().checkWXApp()) {
            ToastUtil.showShort("请先安装微信客户端");
            return;
        }
        WXLoginShareUtil.getInstance().doWxLogin(code -> {
            LogUtil.e("code received");
            // The second API argument is the code's last four characters followed by a random
            // number from 1000 to 9999. For example, a random draw of 0.5 gives (4.5 + 1) × 1000 =
            // 5500. A code shorter than four characters makes substring throw.
            String unionid_last = code.substring(code.length() - 4);
            int unionid_first = (int) ((Math.random() * 9.0 + 1.0) * 1000);
            RetrofitHelper.getApiService().weChatLogin(code, unionid_last + String.valueOf(unionid_first), 0).compose(RxSchedulers.applyScheduler())
                    .subscribe(new HttpSubscriber<UserBean>() {
                        @Override
                        public void onSuccess(UserBean userBean) {
                            Class c;
                            // A projectId of 0 means no project is chosen. The project and
                            // category names are stored only when a project is set.
                            if (userBean.getProjectId() == 0) {
                                c = ProjectDirectActivity.class;
                            } else {
                                c = Main2Activity.class;
                                SPUtil.getInstance().put("projectName", userBean.getProjectName());
                                SPUtil.getInstance().put("categoryName", userBean.getCategoryName());
                            }
                            SPUtil.getInstance().put("categoryId", userBean.getCategoryId());
                            SPUtil.getInstance().put("projectId", userBean.getProjectId());
                            SPUtil.getInstance().put("user", GsonUtil.GsonString(userBean));
                            gotoActivity(c);
                            finish();
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // On failure, the server's message is shown as a toast.
                            ToastUtil.showShort(msg);
                        }
                    });
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_login;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
