/*
 * Application entry point that runs once per process. It initializes AppUtil with the application
 * and prepares a crash directory under external storage. Only when write permission to external
 * storage is already granted does it hand that directory to CrashUtil, build an Alibaba OSS STS
 * credential provider and client configuration, and enable OSS logging.
 */
package com.garsaro.ykt;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.garsaro.ykt.util.AppUtil;
import com.garsaro.ykt.util.CrashUtil;

import java.io.File;

public class ExamApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化App
        AppUtil.init(this);
        // 初始化Crash日志存储配置
        // 获取SD卡的根路径并判断文件夹和创建crash文件
        File dirFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/crash");
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // Returning here skips crash logging and all OSS setup below, so those steps run only if
        // the permission was already granted when onCreate runs.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        CrashUtil.init(dirFile);
        OSSStsTokenCredentialProvider credentialProvider;
        String accessKeyId = "<StsToken.AccessKeyId>";
        String secretKeyId = "<StsToken.SecretKeyId>";
        String securityToken = "<StsToken.SecurityToken>";
        // The provider takes the three STS values in a fixed order: access key id, secret, then
        // security token.
        credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, secretKeyId, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSLog.enableLog();
    }
}
