/*
 * Checks the server for a newer app build, offers it in a dialog, downloads the APK with a
 * progress dialog and starts installing it. Control runs from getInstance to updateVersion, then
 * to the JSON check in onSuccess and updateDialog. Tapping OK leads to downloadAPK, which either
 * reuses a stored file or calls downLoadProgress, whose DownLoadHelper callbacks drive
 * progressDialog and the install. State flows between these steps through fields: updateContent is
 * filled before the dialog binds, apkFile before the download ends, and dialog and progressBar
 * when the progress dialog is built.
 */
package com.garsaro.ykt.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ProgressBar;

import com.garsaro.ykt.R;
import com.garsaro.ykt.helper.DownLoadHelper;
import com.garsaro.ykt.http.HttpSubscriber;
import com.garsaro.ykt.http.RetrofitHelper;
import com.garsaro.ykt.http.RxSchedulers;
import com.garsaro.ykt.widget.dialog.CommDialog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadUtil {
    private  FragmentActivity mContext;
    private File apkFile;
    private ProgressBar progressBar;
    private CommDialog dialog;
    private String updateContent;

    /**
     * These permissions and request code 1 are what downloadAPK passes to requestPermissions when
     * write access is missing.
     */
    public  String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public  final int REQUEST_EXTERNAL_STORAGE = 1;

    public DownloadUtil(FragmentActivity context) {
        mContext = context;
    }
    private static DownloadUtil downloadUtil;
    /**
     * A single shared instance is created lazily under a class lock; later calls reuse it.
     */
    public static DownloadUtil getInstance(FragmentActivity context) {
        if (downloadUtil == null) {
            synchronized (DownloadUtil.class) {
                if (downloadUtil == null) {
                    downloadUtil = new DownloadUtil(context);
                }
            }
        }
        // The screen that asks now shows the dialogs: the one that made the instance may be gone.
        downloadUtil.mContext = context;
        return downloadUtil;
    }
    public void updateVersion() {
        // The response object is turned back into JSON text with Gson so its fields can be read by
        // name. If any key read here is missing, a JSONException ends processing and no dialog or
        // toast appears.
        RetrofitHelper.getApiService()
                .updateVersion(0)
                .compose(RxSchedulers.applyScheduler())
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onSuccess(Object t) {
                        try {
                            JSONObject json=new JSONObject(GsonUtil.GsonString(t));
                            String equipmentVersion = json.getString("equipmentVersion");
                            String equipmentPath = json.getString("equipmentPath");
                            updateContent = json.getString("updateContent");
                            // This is plain string equality with "1.0", not a version ordering. A
                            // server value of "1.1" opens the update dialog, while "1.0" only
                            // shows the up-to-date toast.
                            if(!TextUtils.equals(equipmentVersion,"1.0")){
                                int isForceUpdate = json.getInt("isForceUpdate");
                                updateDialog(isForceUpdate,equipmentPath,equipmentVersion);

                            }else {
                                ToastUtil.showShort("已经是最新版本");
                            }
                        } catch (JSONException e) {

                        }
                    }

                    @Override
                    public void onFailure(int code, String failure) {

                    }
                });
    }

    private void updateDialog(int isForceUpdate, final String equipmentPath, final String equipmentVersion) {
        // The dialog takes 85% of the application's screen width; for example, 1080 px gives 918
        // px after the cast.
        double width = DisplayUtil.getScreenWidth(AppUtil.getApp()) * 0.85;

        new CommDialog.Builder(mContext.getSupportFragmentManager())

                .setHasTitle(false)
                .setGravity(Gravity.CENTER)
                .setTag("update")
                .setResId(R.layout.dialog_update)
                .setDialogWidth((int) width)
                .setDimAmount(0.5f)
                .setCancelable(false)
                .setCancelOutSideable(false)
                .setOnBindViewListener(holder -> {
                    // The cancel button shows only when isForceUpdate is 0. Any other value hides
                    // it, and with cancel and outside touch disabled, OK is the only way out.
                    holder.setViewVisable(R.id.tv_exit_cancel, isForceUpdate == 0);
                    holder.setText(R.id.tv_content, TextUtils.isEmpty(updateContent)?"":updateContent);
                })
                .addOnClickListener(R.id.tv_exit_ok, R.id.tv_exit_cancel)
                .setOnViewClickListener((holder, view, commDialog) -> {
                    switch (view.getId()) {
                        case R.id.tv_exit_cancel:
                            commDialog.dismiss();
                            break;
                        case R.id.tv_exit_ok:
                            commDialog.dismiss();
                            downloadAPK(equipmentPath,equipmentVersion);
                            break;
                    }
                })
                .create()
                .show();
    }
    private void downloadAPK(String url,String version) {
        // Without write permission the system prompt is shown and this call returns, so the
        // download does not start until the user taps update again after granting it.
        int permission = ActivityCompat.checkSelfPermission(AppUtil.getApp(),  Manifest.permission.WRITE_EXTERNAL_STORAGE);
        //没有写文件的权限，去申请读写文件的权限，系统会弹出权限许可对话框
        //申请权限
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mContext, PERMISSIONS_STORAGE,REQUEST_EXTERNAL_STORAGE);
            return;
        }
        //外部路径
        File dir=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/downloadapk");
        if(!dir.exists()){
            dir.mkdirs();
        }

        // The file name carries the version, so each version has its own file; for example, "1.1"
        // becomes downloadapk/ykt_1.1.apk. A file left by an earlier run of the same version is
        // reused.
        apkFile = new File(dir, "ykt_"+version+".apk");
        //判断文件是否已经下载过了，防止二次请求
        if(apkFile.exists()){

            LogUtil.e("---"+apkFile.getAbsolutePath());
            //最简单的判断apk文件是否可用
            if(AppUtil.validateApk(mContext,apkFile.getAbsolutePath())){
                AppUtil.installAPK(mContext,apkFile);
            }else {
                try {
                    // A file that fails validation is removed before the fresh download writes to
                    // the same path.
                    apkFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                downLoadProgress(url,apkFile.getAbsolutePath());
            }

        }else{
            downLoadProgress(url,apkFile.getAbsolutePath());
        }

    }

    private void downLoadProgress(String url, String saveFile) {
        // Callbacks expect downStart first: it builds the progress dialog whose bind listener sets
        // progressBar and dialog, which downProgress and the later callbacks use. A progress of
        // 100 closes the dialog, and success or failure close it as well.
        new DownLoadHelper(url,saveFile, new DownLoadHelper.DownListener() {
            @Override
            public void downStart() {
                progressDialog();
            }

            @Override
            public void downProgress(int progress,long total) {
                progressBar.setProgress(progress);
                if (progress==100){
                    dialog.dismiss();
                }
            }

            @Override
            public void downSuccess(String fileFath) {
                dialog.dismiss();
                // The install uses the apkFile field set in downloadAPK, which points at the same
                // path passed to the helper.
                AppUtil.installAPK(mContext,apkFile);

            }

            @Override
            public void downFailed(String msg) {
                dialog.dismiss();
            }
        });
    }
    private void progressDialog() {
        // The progress dialog spans the full screen width and reuses the "update" tag. Its bind
        // listener is what fills progressBar for the progress callbacks.
        dialog = new CommDialog.Builder(mContext.getSupportFragmentManager())
                .setHasTitle(false)
                .setGravity(Gravity.CENTER)
                .setTag("update")
                .setResId(R.layout.dialog_progress)
                .setDialogWidth(DisplayUtil.getScreenWidth(AppUtil.getApp()))
                .setDimAmount(0.5f)
                .setCancelable(false)
                .setCancelOutSideable(false)
                .setOnBindViewListener(holder -> {
                    progressBar = holder.getView(R.id.progress);
                })
                .create()
                .show();
    }


}
