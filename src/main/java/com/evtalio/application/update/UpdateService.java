package com.evtalio.application.update;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import com.evtalio.application.utils.Download;
import com.evtalio.application.utils.Utils;

/**
 * 升级服务，extra "data" 为 UpdateBean。
 * forceUpLoad：打开 ForceUpdateActivity，由它下载并安装；
 * recomUpLoad：后台下载到 apk 目录，通知栏显示进度，完成后打开安装界面。
 */
public class UpdateService extends Service {
    public static final String ACTION_FORCE = "com.evtalio.application.forceUpLoad";
    public static final String ACTION_RECOM = "com.evtalio.application.recomUpLoad";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        UpdateBean bean = intent == null ? null : (UpdateBean) intent.getSerializableExtra("data");
        if (bean == null || TextUtils.isEmpty(bean.download_url)) {
            stopSelf(startId);
        } else if (ACTION_FORCE.equals(intent.getAction())) {
            Intent forceIntent = new Intent(this, ForceUpdateActivity.class);
            forceIntent.putExtra("data", bean);
            forceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(forceIntent);
            stopSelf(startId);
        } else if (ACTION_RECOM.equals(intent.getAction())) {
            download(bean.download_url, startId);
        } else {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    private void download(String url, final int startId) {
        Utils.showDownloadNotification(this, 0, true);
        new Download(url, "/apk", new Download.ProgressListener() {
            @Override
            public void onProgress(int curProgress) {
                Utils.showDownloadNotification(UpdateService.this, curProgress, false);
            }

            @Override
            public void onComplete(String file) {
                Utils.cancelDownloadNotification(UpdateService.this);
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.setDataAndType(Uri.parse("file://" + file), "application/vnd.android.package-archive");
                startActivity(install);
                stopSelf(startId);
            }
        }).start();
    }
}
