/*
 * Fills an about screen with company data for the current user's organisation. It shows the title
 * bar, asks the API for the about data by organ code, and on success sets the description and
 * address. It also shows the phone number on a row that places a call when tapped. Both loading
 * hooks do nothing.
 */
package com.garsaro.ykt.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garsaro.ykt.R;
import com.garsaro.ykt.base.BaseActivity;
import com.garsaro.ykt.http.HttpSubscriber;
import com.garsaro.ykt.http.RetrofitHelper;
import com.garsaro.ykt.http.RxSchedulers;
import com.garsaro.ykt.util.GsonUtil;
import com.garsaro.ykt.util.LogUtil;
import com.garsaro.ykt.widget.SuperText;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.iv_about)
    ImageView ivAbout;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    SuperText tvPhone;
    @BindView(R.id.tv_qq)
    SuperText tvQq;
    @BindView(R.id.tv_email)
    SuperText tvEmail;

    @Override
    protected void oncreateUI(Bundle savedInstanceState) {
        //公司介绍 组织/子组织
        showTitleBar();
        setTitle("关于我们");
        // getUserBean() is dereferenced twice here, so a user must be present. An empty organ code
        // is sent as "".
        RetrofitHelper.getApiService().aboutCompany(TextUtils.isEmpty(getUserBean().getOrganCode())?"":getUserBean().getOrganCode())
        .compose(RxSchedulers.applyScheduler())
        .subscribe(new HttpSubscriber() {
            @Override
            public void onSuccess(Object result) {
            try {
                LogUtil.e("关于我们数据--"+result.toString());
                // The result arrives as an object, so GsonString turns it back into JSON text for
                // org.json to read by key. A missing key throws JSONException, which is caught
                // below, and every view after that key keeps its layout text.
                JSONObject jsonObject= new JSONObject(GsonUtil.GsonString(result));
                tvDesc.setText(jsonObject.getString("companyDesc"));
                tvAddress.setText(jsonObject.getString("companyAddress"));
                // Kept in a local so that the click lambda dials the same number that is
                // displayed.
                String phoneNumb = jsonObject.getString("companyPhone");
                tvPhone.setCenterString("客服电话\n"+jsonObject.getString("companyPhone"));
                tvPhone.setOnSuperTextClickListener(text->{
                    // ACTION_CALL dials straight away instead of opening the dialer, so the app
                    // needs the CALL_PHONE permission.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" +phoneNumb));
                    startActivity(intent);
                });
            }catch (JSONException e) {
                e.printStackTrace();
            }
             }
            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
