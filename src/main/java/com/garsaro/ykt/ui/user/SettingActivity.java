/*
 * Runs the settings screen. It shows the user's code as a student number when userCodeFlag()
 * allows it, the current cache size and a fixed version label. Taps on clear cache, about and exit
 * go through onViewClicked. Clearing the cache re-reads the size to refresh its row. Exit asks for
 * confirmation in a CommDialog; confirming clears SPUtil storage, closes this screen and opens the
 * WeChat login screen.
 */
package com.garsaro.ykt.ui.user;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.garsaro.ykt.R;
import com.garsaro.ykt.base.BaseActivity;
import com.garsaro.ykt.ui.login.WXLoginActivity;
import com.garsaro.ykt.util.CleanMessageUtil;
import com.garsaro.ykt.util.DisplayUtil;
import com.garsaro.ykt.util.SPUtil;
import com.garsaro.ykt.widget.SuperText;
import com.garsaro.ykt.widget.dialog.CommDialog;
import com.garsaro.ykt.widget.dialog.OnViewClickListener;
import com.garsaro.ykt.widget.dialog.ViewHolder;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_studentno)
    SuperText tvStudentno;
    @BindView(R.id.tv_clear_cache)
    SuperText tvClearCache;
    @BindView(R.id.tv_version_update)
    SuperText tvVersionUpdate;
    @BindView(R.id.tv_about)
    SuperText tvAbout;

    @Override
    protected void oncreateUI(Bundle savedInstanceState) {
         showTitleBar();
         setTitle("设置");
        //判断code 是否是学号
        tvStudentno.setRightString(getUserBean().userCodeFlag() ? getUserBean().getUserCode():"");
        try {
            // getTotalCacheSize can throw. If it does, the exception is printed and the row keeps
            // its layout text.
            tvClearCache.setRightString(CleanMessageUtil.getTotalCacheSize(this));
        }catch (Exception e){
            e.printStackTrace();
        }
        // The version label is a fixed string, not read from the package info.
        tvVersionUpdate.setRightString("当前版本1.0");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.tv_clear_cache, R.id.tv_version_update, R.id.tv_about, R.id.btn_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear_cache:
                // Clears first and then reads the size again, so the row shows what is left. If
                // the read throws, the row is blanked instead.
                CleanMessageUtil.clearAllCache(this);
                try {
                    String cacheSize = CleanMessageUtil.getTotalCacheSize(this);
                    tvClearCache.setRightString(cacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                    tvClearCache.setRightString("");
                }
                break;
            // Opens AboutActivity on top of this screen without finishing it.
            case R.id.tv_about: gotoActivity(AboutActivity.class); break;
            case R.id.btn_exit:exitDialog();
                break;
        }
    }

    //退出Dialog
    private void exitDialog(){
     // 75% of the screen width; for example, a 1080 px wide screen gives 810.0, and the int cast
     // below makes it 810.
     double dialogWidth = DisplayUtil.getScreenWidth(this)*0.75;
        // The dialog has no title, is centred, dims the background by half and uses the tag
        // "exit". Clicks on the two ids passed to addOnClickListener are delivered to onViewClick.
        new CommDialog.Builder(getSupportFragmentManager())
        .setHasTitle(false)
        .setGravity(Gravity.CENTER)
        .setTag("exit")
        .setResId(R.layout.dialog_alert)
        .setDialogWidth((int)dialogWidth)
        .setDimAmount(0.5f)
        .addOnClickListener(R.id.tv_exit_ok, R.id.tv_exit_cancel)
        .setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(ViewHolder mViewHolder, View view, final CommDialog mCommDialog) {
                switch (view.getId()){
                    case R.id.tv_exit_cancel:
                        mCommDialog.dismiss();
                        break;
                    case R.id.tv_exit_ok:
                        mCommDialog.dismiss();
                        // Clearing SPUtil storage before leaving removes what it held for this
                        // user. finish() only schedules the close, so gotoActivity after it still
                        // opens the login screen.
                        SPUtil.getInstance().clear();
                        finish();
                        gotoActivity(WXLoginActivity.class);
                        break;
                    default:break;
                }
            }
        }).create().show();
    }
}
