/*
 * Hosts the app's three main tabs and an in-app update flow. A bottom navigation bar switches
 * among the fragments in mFragments, showing the chosen one and hiding the one at lastIndex, and
 * restyles the status bar for each tab. The update chain runs from updateVersion through
 * updateDialog and downloadAPK to downLoadProgress. apkFile holds the target path, and dialog and
 * progressBar hold the progress UI; the download callbacks read these fields after downStart fills
 * them. A package is installed only after hasOwnSignature confirms it has this app's package name
 * and signing certificates.
 */
package com.garsaro.ykt.ui.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.garsaro.ykt.R;
import com.garsaro.ykt.base.BaseActivity;
import com.garsaro.ykt.helper.DownLoadHelper;
import com.garsaro.ykt.http.HttpSubscriber;
import com.garsaro.ykt.http.RetrofitHelper;
import com.garsaro.ykt.http.RxSchedulers;
import com.garsaro.ykt.ui.classroom.ClassRoomFragment;
import com.garsaro.ykt.ui.user.UserFragment;
import com.garsaro.ykt.util.AppUtil;
import com.garsaro.ykt.util.DisplayUtil;
import com.garsaro.ykt.util.DownloadUtil;
import com.garsaro.ykt.util.GsonUtil;
import com.garsaro.ykt.util.LogUtil;
import com.garsaro.ykt.util.ToastUtil;
import com.garsaro.ykt.widget.dialog.CommDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页类
 */
public class Main2Activity extends BaseActivity {

    private TextView mTextMessage;

    /**
     * Filled by ButterKnife binding; oncreateUI uses it, so binding must happen before oncreateUI
     * runs.
     */
    @BindView(R.id.navigation)
     BottomNavigationView navigation;
    /**
     * The download progress dialog. It is created in progressDialog when downStart fires, and the
     * success and failure callbacks dismiss it, so they need it non-null.
     */
    CommDialog dialog;
    private ProgressBar progressBar;
    /**
     * Index into mFragments of the fragment now shown. It starts at 0, matching the first
     * showFragmentPosition(0), so that call hides and then shows the same fragment.
     */
    private int lastIndex;
    /**
     * Order matters: indexes 0, 1 and 2 are the targets of the find, classroom and my menu items
     * in the listener below.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * 文件路径
     */
    private File apkFile;
    /**
     * 更新内容
     */
    private String updateContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void oncreateUI(Bundle savedInstanceState) {
        LogUtil.e("oncreateUI----");
        // Starts with a transparent status bar that content draws under; tab selection later
        // restyles it.
        ImmersionBar.with(this).reset().fitsSystemWindows(false).transparentStatusBar().init();
        hideTitleBar();
        navigation.setItemIconTintList(null);
        mFragments.add(FindFragment.newInstance());
        mFragments.add(ClassRoomFragment.newInstance());
        mFragments.add(UserFragment.newInstance());
        // Runs before the listener is attached, so this first display skips the listener's status
        // bar code.
        showFragmentPosition(0);
        // Labels show on every item, not only the selected one.
        navigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);//设置是否显示文字
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        DownloadUtil.getInstance(this).updateVersion();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returning true marks the tapped item selected; false, for an id not handled here, leaves the
     * selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = item -> {
        //点击事件
        switch (item.getItemId()) {
            case R.id.navigation_find:
                LogUtil.e("选中---");
                showFragmentPosition(0);
                // The find tab gets the theme colour, with content kept below the status bar, only
                // when a user exists with both getOrganPicture and getOrganName non-empty; every
                // other case gets the transparent style.
                if(getUserBean()!=null){
                    if(!TextUtils.isEmpty(getUserBean().getOrganPicture())&&!TextUtils.isEmpty(getUserBean().getOrganName())){
                        ImmersionBar.with(Main2Activity.this).fitsSystemWindows(true).statusBarColor(R.color.colorTheme).init();
                    }else{
                        ImmersionBar.with(Main2Activity.this).reset().fitsSystemWindows(false).transparentStatusBar().init();
                    }
                }else{
                    ImmersionBar.with(Main2Activity.this).reset().fitsSystemWindows(false).transparentStatusBar().init();
                }
                return true;
            case R.id.navigation_classroom:
                showFragmentPosition(1);
                ImmersionBar.with(Main2Activity.this).fitsSystemWindows(true).statusBarColor(R.color.colorTheme).init();
                return true;
            case R.id.navigation_my:
                showFragmentPosition(2);
                ImmersionBar.with(Main2Activity.this).reset().fitsSystemWindows(false).transparentStatusBar().init();
                return true;
        }
        return false;
    };
    /**
     * Hides the previous fragment and shows the chosen one in one transaction. Example: with
     * lastIndex 0 and position 2, fragment 0 is hidden, fragment 2 is added to R.id.container on
     * first use and shown, and lastIndex becomes 2. Hide is queued before show, so passing the
     * current index leaves that fragment visible.
     */
    private void showFragmentPosition(int position) {
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        Fragment fragment = mFragments.get(position);
        Fragment hideFragment = mFragments.get(lastIndex);
        lastIndex = position;
        trx.hide(hideFragment);
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            trx.add(R.id.container, fragment);
        }
        trx.show(fragment);
        // Commits even after the activity state is saved, accepting that this change may be lost
        // on restore.
        trx.commitAllowingStateLoss();
    }

    /**
     * Back opens the home screen instead of finishing this activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

/**
 * 检查更新
 */
    private void updateVersion() {
        //开启更新
        RetrofitHelper.getApiService()
                .updateVersion(0)
                .compose(RxSchedulers.applyScheduler())
                .subscribe(new HttpSubscriber() {
                    // Data goes through Gson to JSON text so org.json can read it; a missing key
                    // throws JSONException, and the catch below leaves the screen unchanged.
                    @Override
                    public void onSuccess(Object data) {
                        try {
                            JSONObject jsonObject = new JSONObject(GsonUtil.GsonString(data));
                            //数据
                            String equipmentVersion = jsonObject.getString("equipmentVersion");
                            String equipmentPath = jsonObject.getString("equipmentPath");
                            updateContent = jsonObject.getString("updateContent");
                            // This is a plain string comparison: any equipmentVersion other than
                            // exactly "1.0", such as "1.1" or "1.0.0", leads to the update dialog.
                            if(!TextUtils.equals(equipmentVersion,"1.0")){
                                int isForceUpdate = jsonObject.getInt("isForceUpdate");
                                updateDialog(isForceUpdate,equipmentPath,equipmentVersion);
                            }else{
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

    /**
     * 显示更新对话框
     */
    private void updateDialog(int isForceUpdate, String equipmentPath, String equipmentVersion) {
       // 85 percent of the screen width; for example, a 1080 px screen gives 918 px.
       int dialogWidth = (int) (DisplayUtil.getScreenWidth(this)*0.85);
        new CommDialog.Builder(getSupportFragmentManager())
                .setHasTitle(false)
                .setGravity(Gravity.CENTER)
                .setTag("update")
                .setResId(R.layout.dialog_update)
                .setDialogWidth(dialogWidth)
                .setDimAmount(0.5f)
                .setCancelable(false)
                .setCancelOutSideable(false)
                .setOnBindViewListener(viewHolder -> {
                    // The cancel button shows only when isForceUpdate is 0. With any other value
                    // OK is the only way out, because back and outside taps are disabled.
                    viewHolder.setViewVisable(R.id.tv_exit_cancel,isForceUpdate==0);
                    viewHolder.setText(R.id.tv_content,TextUtils.isEmpty(updateContent)?"":updateContent);
                })
                .addOnClickListener(R.id.tv_exit_ok,R.id.tv_exit_cancel)
                .setOnViewClickListener((viewHolder, view, commDialog)->{
                    switch (view.getId()){
                        case R.id.tv_exit_ok:
                            commDialog.dismiss();
                            downloadAPK(equipmentPath,equipmentVersion);
                            break;
                        case R.id.tv_exit_cancel:
                            commDialog.dismiss();
                            break;
                    }})
                .create()
                .show();
    }

    /**
     *
     *下载文件
     * @param equipmentPath 文件。路径
     * @param equipmentVersion 文件版本
     */
    private void downloadAPK(String equipmentPath, String equipmentVersion) {
        // Without write access it only requests both storage permissions, using request code
        // REQUEST_EXTERNAL_STORAGE, and no download starts in this call.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        } else {
            //下载
            File dirFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/downloadapk");
            if(!dirFile.exists()){
                dirFile.mkdirs();
            }
            // One file per version: equipmentVersion "1.2" gives downloadapk/ykt_1.2.apk, so an
            // earlier download of the same version can be reused. apkFile must be set here because
            // downSuccess installs from this field.
            apkFile = new File(dirFile,"ykt_"+equipmentVersion+".apk");
            if(apkFile.exists()){
                LogUtil.e("---"+apkFile.getAbsolutePath());
                // An existing file is installed only if it passes both AppUtil.validateApk and
                // hasOwnSignature; otherwise it is deleted and fetched again to the same path.
                if(AppUtil.validateApk(this, apkFile.getAbsolutePath()) && hasOwnSignature(apkFile)){
                    AppUtil.installAPK(this,apkFile);
                }else{
                    try {
                        apkFile.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    downLoadProgress(equipmentPath,apkFile.getAbsolutePath());
                }
            }else{
                downLoadProgress(equipmentPath,apkFile.getAbsolutePath());
            }
        }
    }
    /**
     *  请求code
     */
    public final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * 权限
     */
    public String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE };
    /**
     * Hands the URL and target path to a DownLoadHelper. Its callbacks rely on downStart having
     * run first, because that call creates dialog and progressBar.
     */
    private void downLoadProgress(String equipmentPath, String absolutePath) {
        new DownLoadHelper(equipmentPath, absolutePath, new DownLoadHelper.DownListener() {
            @Override
            public void downStart() {
                progressDialog();
            }
            @Override
            public void downProgress(int progress, long countLength) {
                progressBar.setProgress(progress);
            }
            @Override
            public void downSuccess(String fileName) {
                dialog.dismiss();
                // A newly downloaded file is checked again and deleted instead of installed when
                // its package name or signatures differ from this app's.
                if (hasOwnSignature(apkFile)) {
                    AppUtil.installAPK(mContext,apkFile);
                } else {
                    apkFile.delete();
                }
            }
            @Override
            public void downFailed(String exception) {
                // Any file left at the path is validated or deleted by downloadAPK's existing-file
                // check on the next attempt.
                dialog.dismiss();
            }
        });
    }

    /**
     * 安装包与当前应用的包名和签名是否一致
     */
    private boolean hasOwnSignature(File file) {
        // Returns false for a null or absent file, and for an archive whose package name matches
        // but whose certificates differ from this app's.
        if (file == null || !file.exists()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        // GET_SIGNATURES makes PackageManager read the certificates from the archive; a null
        // result means the file could not be parsed as a package.
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the length and then each Signature in order, so both sides
            // need the same certificates in the same order.
            return Arrays.equals(archive.signatures, own.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 下载进度对话框
     */
    private void progressDialog() {
        int dialogWidth = DisplayUtil.getScreenWidth(this);
        dialog = new CommDialog.Builder(getSupportFragmentManager())
                .setHasTitle(false)
                .setGravity(Gravity.CENTER)
                .setTag("update")
                .setResId(R.layout.dialog_progress)
                .setDialogWidth(dialogWidth)
                .setDimAmount(0.5f)
                .setCancelable(false)
                .setCancelOutSideable(false)
                .setOnBindViewListener(viewHolder -> progressBar = viewHolder.getView(R.id.progress))
                .create()
                .show();
    }

    @Override
    public void showLoading() { }
    @Override
    public void hideLoading() {}
}
