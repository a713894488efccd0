/*
 * Shows the signed-in user's page: a circle-cropped avatar, the name, the student number and the
 * current cache size, and reacts to taps on clear cache, version update, about and exit. Exit asks
 * for confirmation, then clears stored preferences and restarts at the login screen in a fresh
 * task. A private update chain asks the server for version info, shows an update dialog, then
 * reuses a valid APK already on disk or downloads one behind a progress dialog before installing
 * it. The fields apkFile, updateContent, progressBar and dialog carry state between these
 * asynchronous callbacks.
 */
package com.garsaro.ykt.ui.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.garsaro.ykt.R;
import com.garsaro.ykt.base.BaseFragment;
import com.garsaro.ykt.helper.DownLoadHelper;
import com.garsaro.ykt.http.HttpSubscriber;
import com.garsaro.ykt.http.RetrofitHelper;
import com.garsaro.ykt.http.RxSchedulers;
import com.garsaro.ykt.ui.login.WXLoginActivity;
import com.garsaro.ykt.util.AppUtil;
import com.garsaro.ykt.util.CleanMessageUtil;
import com.garsaro.ykt.util.DisplayUtil;
import com.garsaro.ykt.util.DownloadUtil;
import com.garsaro.ykt.util.GsonUtil;
import com.garsaro.ykt.util.LogUtil;
import com.garsaro.ykt.util.SPUtil;
import com.garsaro.ykt.util.ToastUtil;
import com.garsaro.ykt.widget.SuperText;
import com.garsaro.ykt.widget.dialog.CommDialog;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 我的
 */

public class UserFragment extends BaseFragment {
    /**
     * These view fields are filled by UserFragment_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_username)
    TextView username;
    @BindView(R.id.tv_userno)
    TextView userno;

    @BindView(R.id.tv_clear_cache)
    SuperText tvClearCache;
    @BindView(R.id.tv_version_update)
    SuperText tvVersionUpdate;
    @BindView(R.id.tv_about)
    SuperText tvAbout;
    //申请SD卡读写权限
    public String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //请求状态码
    public final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Assigned only when the progress dialog binds its views, and read by the download progress
     * callback.
     */
    private ProgressBar progressBar;
    /**
     * Holds the APK path chosen in downloadAPK, so the download-success callback can install that
     * same file.
     */
    private File apkFile;
    /**
     * Taken from the server response before updateDialog runs, and read later when the dialog
     * binds its content text.
     */
    private String updateContent;
    /**
     * Holds only the progress dialog; the exit and update dialogs use the dialog passed to their
     * click listener instead.
     */
    CommDialog dialog;

    public UserFragment() {

    }

    public static UserFragment newInstance() {
        Bundle args = new Bundle();
        UserFragment fragment = new UserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createViewModel() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void fetchData() {

    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        // Glide loads the user's picture URL and crops it to a circle before it goes into the
        // avatar view.
        Glide.with(this).load(getUser().getUserPicture()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvatar);
        username.setText(getUser().getUserName());
        // When userCodeFlag is false, the label is shown with no number after it.
        userno.setText(getUser().userCodeFlag() ? "学号：" + getUser().getUserCode() : "学号：");
        // If the cache size cannot be measured, the error is only logged and the label keeps its
        // layout text.
        try {
            tvClearCache.setRightString(CleanMessageUtil.getTotalCacheSize(mActivity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_clear_cache, R.id.tv_version_update, R.id.tv_about, R.id.btn_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear_cache:
                // The cache is cleared first and then measured again, so the label shows what is
                // left; if measuring fails, the label is blanked.
                CleanMessageUtil.clearAllCache(mActivity);
                try {
                    String totalCacheSize = CleanMessageUtil.getTotalCacheSize(mActivity);
                    tvClearCache.setRightString(totalCacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                    tvClearCache.setRightString("");
                }
                break;
            case R.id.tv_version_update:
                // The visible update button hands the check to DownloadUtil rather than to this
                // class's own update chain.
                DownloadUtil.getInstance(getActivity()).updateVersion();
                break;
            case R.id.tv_about:
                gotoActivity(AboutActivity.class);
                break;
            case R.id.btn_exit:
                exitDialog();
                break;

        }
    }

    private void exitDialog() {

        // Full-screen-width confirmation dialog dimmed at 0.5; only the OK and cancel views get
        // click handling.
        new CommDialog.Builder(getChildFragmentManager())
                .setHasTitle(false)
                .setGravity(Gravity.CENTER)
                .setTag("exit")
                .setResId(R.layout.dialog_alert)
                .setDialogWidth(DisplayUtil.getScreenWidth(mActivity))
                .setDimAmount(0.5f)
                .addOnClickListener(R.id.tv_exit_ok, R.id.tv_exit_cancel)
                .setOnViewClickListener(((holder, view, dialog) -> {
                    switch (view.getId()) {
                        case R.id.tv_exit_ok:
                            dialog.dismiss();
                            // Stored preferences are wiped before leaving, and NEW_TASK with
                            // CLEAR_TASK removes the old back stack, so back does not return here.
                            SPUtil.getInstance().clear();
                            mActivity.finish();
                            Intent intent = new Intent(mActivity, WXLoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mActivity.startActivity(intent);
                            break;
                        case R.id.tv_exit_cancel:
                            dialog.dismiss();
                            break;
                    }
                })).create().show();
    }

    private void updateVersion() {
        // The response object is turned back into JSON with Gson and read with org.json; if any
        // expected key is missing, a JSONException ends the handler and nothing is shown.
        RetrofitHelper.getApiService().updateVersion(0).compose(RxSchedulers.applyScheduler()).subscribe(new HttpSubscriber() {
            @Override
            public void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(GsonUtil.GsonString(result));
                    String equipmentVersion = jsonObject.getString("equipmentVersion");//版本号
                    String equipmentPath = jsonObject.getString("equipmentPath");//下载路径
                    updateContent = jsonObject.getString("updateContent");//版本内容
                    // The check is an exact string match against "1.0"; any other returned value
                    // opens the update dialog.
                    if (!TextUtils.equals(equipmentVersion, "1.0")) {//有新版本

                        // The force flag is 1 for a forced update and 0 otherwise; only 0 lets the
                        // user dismiss the dialog.
                        int isForceUpdate = jsonObject.getInt("isForceUpdate");//是否强制更新 0:否  1:是
                        updateDialog(isForceUpdate, equipmentPath, equipmentVersion);
                    } else {
                        ToastUtil.showShort("已经是最新版本");
                    }

                } catch (JSONException e) {
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    private void updateDialog(int isForceUpdate, String equipmentPath, String equipmentVersion) {

        // Back presses and outside taps cannot close this dialog, so with a forced update the only
        // way out is the OK button.
        new CommDialog.Builder(getChildFragmentManager())
                .setHasTitle(false)
                .setGravity(Gravity.CENTER)
                .setTag("update")
                .setResId(R.layout.dialog_update)
                .setDialogWidth((int) (DisplayUtil.getScreenWidth(mActivity) * 0.85))
                .setDimAmount(0.5f)
                .setCancelable(false)
                .setCancelOutSideable(false)
                .setOnBindViewListener(holder -> {
                    // The cancel button is visible only when isForceUpdate is 0.
                    holder.setViewVisable(R.id.tv_exit_cancel, isForceUpdate == 0);
                    holder.setText(R.id.tv_content, TextUtils.isEmpty(updateContent) ? "" : updateContent);
                })
                .addOnClickListener(R.id.tv_exit_ok, R.id.tv_exit_cancel)
                .setOnViewClickListener(((holder, view, dialog) -> {
                    switch (view.getId()) {
                        case R.id.tv_exit_ok:
                            dialog.dismiss();
                            downloadAPK(equipmentPath, equipmentVersion);
                            break;
                        case R.id.tv_exit_cancel:
                            dialog.dismiss();
                            break;
                    }
                })).create().show();

    }


    /**
     * If write permission is missing, it requests both storage permissions and returns without
     * downloading.
     */
    private void downloadAPK(String path, String version) {
        //有无读写内存权限判断
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        } else {
            // Files go in a downloadapk folder at the root of external storage, named after the
            // version; for example, version "2.1" gives downloadapk/ykt_2.1.apk.
            File extFilesDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/downloadapk");
            if (!extFilesDir.exists()) {
                extFilesDir.mkdirs();
            }
            File targetFile = new File(extFilesDir, "ykt_" + version + ".apk");
            // The version string comes from the server, so the canonical path is checked; a name
            // that resolves outside downloadapk makes the method return without doing anything.
            if (!isInsideDir(extFilesDir, targetFile)) {
                return;
            }
            apkFile = targetFile;
            // An existing file is installed only if it validates; otherwise it is deleted and
            // downloaded again to the same path.
            if (apkFile.exists()) {
                LogUtil.e("---" + apkFile.getAbsolutePath());
                if (AppUtil.validateApk(mActivity, apkFile.getAbsolutePath())) {
                    AppUtil.installAPK(mActivity, apkFile);
                } else {
                    try {
                        apkFile.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    downLoadProgress(path, apkFile.getAbsolutePath());
                }
            } else {
                downLoadProgress(path, apkFile.getAbsolutePath());
            }

        }
    }

    /**
     * Appending the separator stops a sibling folder such as "downloadapk2" from matching the
     * "downloadapk" prefix; if resolving the path throws an IOException, the file counts as
     * outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The listener drives the UI: the start callback opens the progress dialog, and the success
     * and failure callbacks close it.
     */
    private void downLoadProgress(String path, String localPath) {
        new DownLoadHelper(path, localPath, new DownLoadHelper.DownListener() {
            @Override
            public void downStart() {
                progressDialog();
            }

            @Override
            public void downProgress(int progress, long fileSize) {
                // Uses the progressBar field, which is set only once progressDialog has bound its
                // views, so this relies on the start callback having run first.
                progressBar.setProgress(progress);
            }

            @Override
            public void downSuccess(String path) {
                dialog.dismiss();
                // Installs the apkFile field, which points to the same path that was passed to the
                // helper as localPath.
                AppUtil.installAPK(mActivity, apkFile);
            }

            @Override
            public void downFailed(String err) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Stores the progress dialog in the dialog field so the download callbacks can dismiss it; the
     * user cannot cancel it.
     */
    private void progressDialog() {

        dialog = new CommDialog.Builder(getChildFragmentManager())
                .setHasTitle(false)
                .setGravity(Gravity.CENTER)
                .setTag("update")
                .setResId(R.layout.dialog_progress)
                .setDialogWidth(DisplayUtil.getScreenWidth(mActivity))
                .setDimAmount(0.5f)
                .setCancelable(false)
                .setCancelOutSideable(false)
                .setOnBindViewListener(holder -> {
                    // Captures the bar from the dialog's layout so progress updates can reach it.
                    progressBar = holder.getView(R.id.progress);
                })
                .create().show();

    }

}
