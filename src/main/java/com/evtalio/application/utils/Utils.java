/*
 * Static helpers shared across the app: a loading dialog whose bar colour LoadingTimer cycles
 * through the package-private mProgressDialog and index fields, network and storage checks, cached
 * directory paths built on getEvtalioDir, a download-progress notification, a reused toast, and
 * small input, date and reflection utilities. Most state lives in static fields, so every screen
 * shares the same dialog, popup, toast and notification. showDownloadNotification builds up state
 * that only cancelDownloadNotification resets. A block of alias methods at the end forwards to the
 * main members.
 */
package com.evtalio.application.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.base.SplashActivity;
import com.evtalio.application.login.UserLoginActivity;
import com.evtalio.application.view.NetWorkErrorView;
import com.evtalio.application.view.sweetAlert.SweetAlertDialog;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// 辅助工具类
@SuppressLint("SimpleDateFormat")
public class Utils {

    /**
     * Shared with LoadingTimer, which recolours its bar and switches it to the failure state.
     * showLoading sets it, and dismissLoading clears it only while it is showing.
     */
    static SweetAlertDialog mProgressDialog;
    private static Toast mToast;
    private static Notification notification = null;
    private static int notificationId;

    /**
     * Time of the previous isFastClick call in ms. It starts at 0, so the first call always
     * reports a slow click.
     */
    private static long lastClickTime;

    /**
     * Colour slot for LoadingTimer. It is incremented each tick, wrapped from 7 to 0, and set to
     * -1 on finish.
     */
    static int index = 0;
    private static PopupWindow mPopuWindow;

    /**
     * Up to two decimals with no trailing zeros, e.g. 3.456 gives "3.46" and 2.0 gives "2".
     */
    public static DecimalFormat decimalFormat = new DecimalFormat("#.##");
    private static String packageName = "com.evtalio.application";
    /**
     * Groups thousands with commas and shows no fraction digits, e.g. 1234567 gives "1,234,567".
     */
    public static DecimalFormat thousandsFormat = new DecimalFormat("###,###");
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");
    // Other names the callers use for the formats above.
    public static DecimalFormat moneyFormat = decimalFormat, numberFormat = decimalFormat, a_12 = decimalFormat;
    /**
     * Like the decimal aliases above, these names point to the same instances as dateFormat and
     * hourMinuteFormat, so a change made through any one name affects all of them.
     */
    public static SimpleDateFormat DATE_FORMAT = dateFormat, TIME_FORMAT = hourMinuteFormat;

    /**
     * 显示加载中
     *
     * @param context
     */
    private static CountDownTimer mCuntDownTimer;
    /**
     * Any earlier dialog is dismissed first so only one loading dialog is tracked. With no network
     * it shows a toast and returns without a dialog. Otherwise it shows a cancelable dialog and
     * starts the colour timer: 8*100*1000 = 800000 ms in total with a tick every 800 ms, so the
     * bar can recolour about 1000 times before onFinish turns the dialog into a failure alert.
     */
    public static void showLoading(Context context) {
        dismissLoading();

        if (!isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.net_server_error, Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // 新建对话框
            mProgressDialog = new SweetAlertDialog(context, 5).setTitleText("Loading");
            // 是否可以按“返回键”消失
            mProgressDialog.show();
            mProgressDialog.setCancelable(true);

            // The timer is built once and reused, so it keeps the Context of the first showLoading
            // call even when a later call passes another Context.
            if (mCuntDownTimer == null) {
                mCuntDownTimer = new LoadingTimer(8 * 100 * 1000, 800, context);
            }
            mCuntDownTimer.start();
        } catch (Exception e) {
            // Exceptions here are only printed, so the caller gets no signal that no dialog
            // appeared.
            e.printStackTrace();
        }
    }

    /**
     * Runs showLoading, then overrides the cancelable flag. The null check is needed because
     * showLoading can return early without building a dialog.
     */
    public static void showLoading(Context context, boolean isCancel) {
        showLoading(context);
        if (mProgressDialog != null) {
            mProgressDialog.setCancelable(isCancel);
        }
    }

    /**
     * 隐藏加载中
     */
    public static void dismissLoading() {
        try {
            // The field is cleared only when the dialog was showing. The timer is cancelled in
            // either case, so its ticks stop touching the dialog.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
            if (mCuntDownTimer != null) {
                mCuntDownTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是不是数字
     *
     * @param str
     * @return
     */
    public static boolean isDigits(String str) {
        // The * quantifier lets the empty string match, so "" returns true. Signs and points fail,
        // e.g. "-5" and "1.0" return false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     * 递归删除目录下的所有文件及子目录下所有文件
     *
     * @param dir 将要删除的文件目录
     */
    public static void deleteRecursive(File dir) {
        // Only regular files are deleted. Every directory, including dir itself, stays in place,
        // emptied of files at all depths. A dir that is not a directory, or whose listing returns
        // null, is left untouched.
        if (dir.isDirectory()) {
            File[] listFiles = dir.listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    if (file.isFile()) {
                        file.delete();
                    } else {
                        deleteRecursive(file);
                    }
                }
            }
        }
    }

    /**
     * 快速点两次判断工具
     *
     * @return
     */
    public static boolean isFastClick() {
        // Each call records its own time, so every tap in a burst is compared with the one before
        // it. For example, taps at 0, 500 and 1100 ms give false, true, true.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;

        return timeD < 800;
    }

    /**
     * 获取网络状态
     *
     * @param context 上下文
     * @return true 表示网络可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context falls back to the application instance, so callers without a Context can
        // still ask.
        if (context == null) {
            context = BaseApplication.getInstance();
        }

        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connMgr.getActiveNetworkInfo();
        // With no active network the result is false; otherwise the active network's isAvailable
        // flag decides.
        return info != null ? info.isAvailable() : false;
    }

    /**
     * 获取渠道号
     *
     * @return
     */
    public static String getChannel() {
        String mChannel = "";
        try {
            Context context = BaseApplication.getInstance();
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // The EVTALIO_CHANNLE meta-data is read as an int and turned into text. A value of 0,
            // which Bundle.getInt also returns for a missing key, maps to "0000"; a value of 12
            // gives "12".
            mChannel = appInfo.metaData.getInt("EVTALIO_CHANNLE") + "";
            if (mChannel.equals("0")) {
                mChannel = "0000";
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        // mChannel is still "" here only when the package lookup failed, and that case also falls
        // back to "0000".
        if (TextUtils.isEmpty(mChannel)) {
            return "0000";
        }
        return mChannel;
    }

    /**
     * 检测过滤后的输入是否正确
     *
     * @param src        检测源
     * @param regex      正则表达式 ，为空时只检测字节数是否 >= min 且 <= max
     * @param min        最小字节数
     * @param max        最大字节数
     * @return
     */
    public static boolean isValidInput(String src, String regex, int min, int max) {
        // Empty or null input counts as valid, so optional fields pass before any length or
        // pattern check.
        if (TextUtils.isEmpty(src)) {
            return true;
        }

        boolean isMath;
        int byteLen = 0;
        try {
            // Length is measured in UTF-8 bytes, not characters. "ab中" is 5 bytes, so with min 1
            // and max 4 it fails even though it has only 3 characters.
            byte[] data = src.getBytes("UTF-8");
            byteLen = data.length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(regex)) {
            isMath = byteLen >= min && byteLen <= max;
        } else {
            // The byte range is checked first, and the regex runs only when the range passes. The
            // regex must match the whole string, not just a part of it.
            if (byteLen < min || byteLen > max) {
                isMath = false;
            } else {
                isMath = Pattern.compile(regex).matcher(src).matches();
            }
        }

        return isMath;
    }

    /**
     * 通过字节数进行判定
     *
     * @param src
     * @param min
     * @param max
     * @return
     */
    public static boolean isByteLengthValid(String src, int min, int max) {
        // Unlike isValidInput, empty or null input is rejected here.
        if (TextUtils.isEmpty(src)) {
            return false;
        }

        int byteLen = 0;
        try {
            byte[] data = src.getBytes("UTF-8");
            byteLen = data.length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return byteLen >= min && byteLen <= max;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getActiveNetworkInfo();
        // Only the active network's type is checked, and no active network gives false.
        if (mWifi != null && mWifi.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * 获取SIMUBANG目录路径
     *
     * @return
     */
    private static String evtalioDir = "";

    /**
     * Computed once, then cached. The external /evtalio is used when storage is mounted with more
     * than 10 MB free; otherwise filesDir/evtalio is used. Each directory on the chosen path gets
     * chmod 755.
     */
    public static String getEvtalioDir() {
        if (TextUtils.isEmpty(evtalioDir)) {
            String directoryPath = null;
            // 检查sdcard是否可用
            if (isExternalStorageReady() && getExternalAvailableMb() > 10) {
                // 存在
                directoryPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/evtalio";
            } else {
                // 不存在
                File cacheDir = new File(BaseApplication.getInstance().getFilesDir(), "/evtalio");
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }

                // Both the internal files directory and its evtalio child get chmod 755 here,
                // before the shared step below applies it again to the final directory.
                makeWritable(BaseApplication.getInstance().getFilesDir());
                makeWritable(cacheDir);
                directoryPath = cacheDir.getAbsolutePath();
            }

            // The external branch only builds a path, so the directory is created here when it is
            // missing.
            File dir = new File(directoryPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            makeWritable(dir);
            evtalioDir = dir.getAbsolutePath();
        }
        return evtalioDir;
    }

    /**
     * Runs chmod 755 as a child process and waits for it to end. The exit status is never read,
     * and an IOException is only logged. 755 gives only the owner write access.
     */
    public static void makeWritable(File file) {
        try {
            String[] command2 = {"chmod", "755", file.getPath()};
            final ProcessBuilder rootProcessBuilder = new ProcessBuilder(command2);
            Process process = rootProcessBuilder.start();
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                // The interrupt flag is restored so code further up the stack can still see it.
                Thread.currentThread().interrupt();
            } finally {
                // The child's three streams are closed after destroy, so the handles are released
                // even when waitFor was interrupted.
                process.destroy();
                process.getInputStream().close();
                process.getErrorStream().close();
                process.getOutputStream().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断外部空间是否可用并且有超过10MB的可用空间
     *
     * @return
     */
    public static boolean isExternalStorageReady() {
        // Requires mounted storage with strictly more than 10 MB free; exactly 10 MB returns
        // false.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                || getExternalAvailableMb() <= 10) {
            return false;
        }
        return true;
    }

    /**
     * 获取外部存储空间的可用空间（MB）
     *
     * @return
     */
    @SuppressWarnings("deprecation")
    public static long getExternalAvailableMb() {
        long mb = 0;
        // When storage is not mounted the result is 0. Free space is available blocks times block
        // size, cut down to whole MB. For example, 5000 blocks of 4096 bytes are 20480000 bytes,
        // which is 19 MB after integer division.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File sdcard = Environment.getExternalStorageDirectory();
            StatFs fs = new StatFs(sdcard.getPath());
            long blocks = fs.getAvailableBlocks();
            long blocksize = fs.getBlockSize();
            mb = blocks * blocksize / 1024 / 1024;
        }
        return mb;
    }

    /**
     * 获取cache路径
     *
     * @return
     */
    private static String cacheDir = "";

    /**
     * Returns <evtalio>/cache, cached after the first success, or "" when the base directory is
     * empty.
     */
    public static String getCacheDir() {
        if (TextUtils.isEmpty(cacheDir)) {
            if (TextUtils.isEmpty(getEvtalioDir())) {
                return "";
            }
            File simuDir = new File(getEvtalioDir());
            String directoryPath = simuDir.getAbsolutePath() + "/cache";

            File cachePath = new File(directoryPath);
            if (!cachePath.exists()) {
                cachePath.mkdirs();
            }

            // chmod is applied to the evtalio base directory, not to the new cache directory.
            makeWritable(simuDir);
            cacheDir = cachePath.getAbsolutePath();
        }
        return cacheDir;
    }

    /**
     * 获取asset路径
     *
     * @return
     */
    private static String assetDir = "";

    /**
     * Follows the same steps as getCacheDir, with an asset subdirectory. The path is cached only
     * once it is built, and "" is returned, uncached, when the base directory is empty. chmod
     * again targets the base directory rather than the asset one.
     */
    public static String getAssetDir() {
        if (TextUtils.isEmpty(assetDir)) {
            if (TextUtils.isEmpty(getEvtalioDir())) {
                return "";
            }
            File simuDir = new File(getEvtalioDir());
            String directoryPath = simuDir.getAbsolutePath() + "/asset";

            File cacheDir = new File(directoryPath);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }

            makeWritable(simuDir);
            assetDir = cacheDir.getAbsolutePath();
        }
        return assetDir;
    }

    /**
     * 显示toast
     *
     * @param tip
     */
    public static void showToast(String tip) {
        // A single Toast is reused, so a new tip replaces the text of the one on screen instead of
        // queuing another toast. It is built on the application Context, so no Activity is needed.
        if (mToast == null) {
            mToast = Toast.makeText(BaseApplication.getInstance(), tip, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(tip);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * 封装overridePendingTransition动画
     *
     * @param activity
     */
    public static void overridePendingEnter(Activity activity) {
        // Only the entering screen slides in from the right; 0 means no animation for the screen
        // underneath.
        activity.overridePendingTransition(R.anim.activity_from_right_in,
                0);
    }

    public static void overridePendingExit(Activity activity) {
        // Mirror of overridePendingEnter: no enter animation, and the leaving screen slides out to
        // the right.
        activity.overridePendingTransition(0,
                R.anim.activity_to_right_out);
    }

    /**
     * 隐藏键盘
     *
     * @param context 上下文
     */
    public static void hideKeyboard(Activity context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's window token stands for the whole Activity window, so the keyboard
            // closes whichever field has focus.
            imm.hideSoftInputFromWindow(context.getWindow().getDecorView()
                            .getWindowToken(),
                    0);
        }
    }

    /**
     * 格式化日期
     *
     * @param timestamp 单位1s
     * @return
     */
    public static String formatTime(long timestamp, String format) {
        // 格式化
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // The timestamp is in seconds and is scaled to milliseconds here. A new formatter is built
        // on every call from the given pattern, using the default time zone.
        String time = sdf.format(new Date(timestamp * 1000));
        return time;
    }

    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat dateFormatCompact = new SimpleDateFormat("yyyyMMdd");

    static private SimpleDateFormat dateFormatCompact2 = new SimpleDateFormat("yyyyMMdd");

    static private SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM-dd HH:mm");

    static private SimpleDateFormat timeOnlyFormat = new SimpleDateFormat("HH:mm");

    /**
     * Goes through the application Context, so callers without a Context can broadcast.
     */
    public static void sendAppBroadcast(Intent intent) {
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * 根据当前时间，动态获取问候语
     */
    public static String getGreeting(Context context) {
        String greeting;
        int hour;
        Calendar c = Calendar.getInstance(); // 获得系统当前时间
        hour = c.get(Calendar.HOUR_OF_DAY);
        // Hours 6 to 11 get the first greeting and 12 to 17 the second. All other hours, including
        // 0 to 5, get the third.
        if ((5 < hour) && (hour < 12)) {
            greeting = "上午好";
        } else if ((12 <= hour) && (hour < 18)) {
            greeting = "下午好";
        } else {
            greeting = "晚上好";
        }

        return greeting;
    }

    // 判断App运行状态
    public static boolean isAppProcessRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am
                .getRunningAppProcesses();// 获取所有正在运行的进程
        if (infos != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : infos) {
                // True only for this process's own pid when that process is also named exactly
                // after the package.
                if (processInfo.pid == android.os.Process.myPid()
                        && packageName.equals(processInfo.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null when the process list is null or no running process has that pid.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am
                .getRunningAppProcesses();// 获取所有正在运行的进程
        if (infos != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : infos) {
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            }
        }
        return null;
    }

    /**
     * 初始化外部存储空间的根目录
     *
     * @return
     */
    public static String getStorageDir() {
        // Same choice as getEvtalioDir, but recomputed on every call with no caching.
        String directoryPath = null;
        // 检查sdcard是否可用
        if (hasEnoughExternalStorage() && getExternalAvailableMb() > 10) {
            // 存在
            directoryPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/evtalio";
        } else {
            // 不存在
            File cacheDir = new File(BaseApplication.getInstance().getFilesDir(), "/evtalio");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            makeWritable(BaseApplication.getInstance().getFilesDir());
            makeWritable(cacheDir);
            directoryPath = cacheDir.getAbsolutePath();
        }

        File dir = new File(directoryPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        makeWritable(dir);

        return dir.getAbsolutePath();
    }

    /**
     * 检查外部存储是否可用并且有超过10MB的可用空间
     *
     * @return
     */
    public static boolean hasEnoughExternalStorage() {
        // Same test as isExternalStorageReady: mounted and strictly more than 10 MB free.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                || getExternalAvailableMb() <= 10) {
            return false;
        }
        return true;
    }

    /**
     * 在通知栏显示下载进度
     *
     * @param context    上下文
     * @param progress   进度
     * @param shouldShow 是否新建通知
     */

    private static int lastProgress;
    /**
     * Kept between calls so progress updates reuse the builder made when shouldShow was true.
     * lastProgress holds the last value shown.
     */
    private static Notification.Builder mBuilder;

    /**
     * Must first be called with shouldShow true, because calls with false use mBuilder directly.
     * The first call draws a bar out of 100, with the default sound and a short vibration. Later
     * updates use a bar out of 1000, with sound and vibration cleared, and text showing
     * progress/10 percent, e.g. 455 shows 45%.
     */
    public static void showDownloadNotification(Context context, int progress,
                                                boolean shouldShow) {
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (shouldShow) {
            // 应用到通知栏中
            int icon = context.getApplicationInfo().icon;
            Intent intent = new Intent(context, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);

            mBuilder = new Notification.Builder(context);
            mBuilder.setContentIntent(pendingIntent).setSmallIcon(icon)
                    .setWhen(System.currentTimeMillis()).setAutoCancel(true)
                    .setContentTitle(context.getResources().getString(R.string.soft_updata));
            mBuilder.setProgress(100, progress, false);
            mBuilder.setTicker(context.getResources().getString(R.string.soft_updata));
            // 设置通知的提醒方式： 呼吸灯、铃声、震动、Vibrator
            mBuilder.setDefaults(Notification.DEFAULT_SOUND);
            mBuilder.setLights(Color.TRANSPARENT, 0, 0);
            mBuilder.setVibrate(new long[]{0, 500});

            notification = mBuilder.getNotification();
            // FLAG_ONLY_ALERT_ONCE stops re-posts under the same id from alerting again.
            notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
            // cancelDownloadNotification cancels this same id, so the two values must stay equal.
            notificationId = 123456789;
            manager.notify(notificationId, notification);
        } else {
            // Only a rise above lastProgress is posted, so repeats and drops are ignored.
            // lastProgress is not reset by a new shouldShow call, so a new download needs
            // cancelDownloadNotification first or its updates stay hidden until they pass the old
            // value.
            if (Build.VERSION.SDK_INT >= 11 && progress > lastProgress) {
                mBuilder.setSound(null);
                mBuilder.setLights(Color.TRANSPARENT, 0, 0);
                mBuilder.setVibrate(new long[0]);
                mBuilder.setProgress(1000, progress, false);
                mBuilder.setContentText("下载进度：" + progress / 10 + "%");
                notification = mBuilder.getNotification();
                notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
                manager.notify(notificationId, notification);
                lastProgress = progress;
            }
        }
    }

    /**
     * Removes the notification and clears the builder and the progress, so the next download
     * starts from shouldShow true and progress 0. The catch repeats the same steps.
     */
    public static void cancelDownloadNotification(Context context) {
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            manager.cancel(123456789);
            lastProgress = 0;
            mBuilder = null;
            notification = null;
        } catch (Exception e) {
            manager.cancel(123456789);
            lastProgress = 0;
            mBuilder = null;
            notification = null;
        }
    }

    /**
     * 实体类转成map<key,value>
     *
     * @param obj
     * @return
     */
    public static Map<String, String> objectToMap(Object obj) {

        Map<String, String> map = new HashMap<String, String>();

        Class<?> cls = obj.getClass();
        // Only methods declared on the object's own class are read, not inherited ones, and the
        // map's order follows HashMap, not the class.
        Method[] methods = cls.getDeclaredMethods();
        Object value = null;
        for (Method method : methods) {
            try {
                String methodName = method.getName();
                if (methodName.startsWith("get")) {
                    // A getter named getUserName becomes the key userName: the prefix is cut and
                    // the first remaining character is lowercased.
                    methodName = methodName.substring(methodName.indexOf("get") + 3);
                    methodName = methodName.toLowerCase().charAt(0) + methodName.substring(1);
                    // Getters that take parameters, or a bare "get" with nothing after it, throw
                    // and are skipped by the empty catch. null results are stored as "".
                    value = method.invoke(obj, (Object[]) null);
                    if (value == null) {
                        value = "";
                    }
                    map.put(methodName, value.toString());
                }
            } catch (Exception e) {
            }
        }
        return map;
    }

    public static void showNetworkError(NetWorkErrorView.onReloadClick onclick, Context ctx, View v) {
        // The earlier popup is dismissed first, so only one error popup is tracked at a time.
        Utils.dismissNetworkError();
        // With no anchor view, the main group activity is sent back to SplashActivity with
        // CLEAR_TOP and finished instead of showing a popup.
        if (v == null) {
            Intent intent = new Intent(BaseApplication.getMainGroupActivity(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            BaseApplication.getMainGroupActivity().startActivity(intent);
            BaseApplication.getMainGroupActivity().finish();
        } else {
            // 新建对话框
            NetWorkErrorView view = (NetWorkErrorView) View.inflate(ctx, R.layout.net_work_error, null);
            view.setOnReloadClick(onclick);
            // The popup is sized by Display's width and height and hangs below v.
            mPopuWindow = new PopupWindow(Display.getWidth(), Display.getHeight());
            mPopuWindow.setContentView(view);
            mPopuWindow.showAsDropDown(v);
        }
    }

    public static void dismissNetworkError() {
        if (mPopuWindow != null && mPopuWindow.isShowing()) {
            mPopuWindow.dismiss();
            mPopuWindow = null;
        }
    }

    /**
     * 给桌面添加应用图标快捷键
     *
     * @param context
     */
    public static void createShortcut(Context context) {
        // Skipped when LauncherUtil finds a shortcut with the app name. Otherwise a launcher
        // install broadcast is sent whose shortcut opens SplashActivity with the app icon, with
        // duplicates turned off.
        if (!LauncherUtil.hasShortcut(context, context.getString(R.string.app_name))) {
            Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            // 快捷方式名称
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name));
            // 不允许重复创建
            shortcut.putExtra("duplicate", false);
            Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
            shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            shortcutIntent.setClass(context, SplashActivity.class);
            // 快捷方式的动作
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            // 快捷方式的图标
            Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(
                    context, R.drawable.app_icon);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
            context.sendBroadcast(shortcut);
        }
    }

    public static void redirectToLogin(Activity activity) {
        Intent intent = new Intent();
        // The session is logged out before the login screen starts, and the calling Activity is
        // finished, so Back does not return to it.
        BaseApplication.getInstance().logout();
        intent.setClass(activity, UserLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    public static String getCurrentDateTime() {
        Date curDate = new Date(System.currentTimeMillis());
        // Local date and time with seconds, from a formatter built on each call.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str = formatter.format(curDate);
        return str;
    }
    // Other names the callers use for the members above.
    public static void showLoadingDialog(Context context) { showLoading(context); }
    public static void showProgressDialog(Context context) { showLoading(context); }
    public static void showProgress(Context context) { showLoading(context); }
    public static void hideLoading() { dismissLoading(); }
    public static void dismissLoadingDialog() { dismissLoading(); }
    public static void hideLoadingDialog() { dismissLoading(); }
    public static void dismissProgressDialog() { dismissLoading(); }
    public static void dismissProgress() { dismissLoading(); }
    public static void hideProgress() { dismissLoading(); }
    public static void showNetWorkErrorView(NetWorkErrorView.onReloadClick onclick, Context ctx, View v) { showNetworkError(onclick, ctx, v); }
    public static void showNetWorkError(NetWorkErrorView.onReloadClick onclick, Context ctx, View v) { showNetworkError(onclick, ctx, v); }
    public static void showNetErrorView(NetWorkErrorView.onReloadClick onclick, Context ctx, View v) { showNetworkError(onclick, ctx, v); }
    public static boolean isNetworkConnected(Context context) { return isNetworkAvailable(context); }
    public static boolean isMatch(String src, String regex, int min, int max) { return isValidInput(src, regex, min, max); }
    public static boolean matchesPattern(String src, String regex, int min, int max) { return isValidInput(src, regex, min, max); }
    public static boolean checkFormat(String src, String regex, int min, int max) { return isValidInput(src, regex, min, max); }
    public static boolean checkText(String src, String regex, int min, int max) { return isValidInput(src, regex, min, max); }
    public static boolean matches(String src, String regex, int min, int max) { return isValidInput(src, regex, min, max); }
    public static void hideSoftInput(Activity context) { hideKeyboard(context); }
    public static void hideSoftKeyboard(Activity context) { hideKeyboard(context); }
    public static String formatDate(long timestamp, String format) { return formatTime(timestamp, format); }
    public static String getChannelCode() { return getChannel(); }
    /**
     * getDownloadDir recomputes the storage path on every call, while getAppDir, getSaveDir and
     * getSavePath return the cached evtalio path.
     */
    public static String getDownloadDir() { return getStorageDir(); }
    public static String getAppDir() { return getEvtalioDir(); }
    public static String getSaveDir() { return getEvtalioDir(); }
    public static String getSavePath() { return getEvtalioDir(); }
    /**
     * processFile only runs chmod 755 on the file.
     */
    public static void processFile(File file) { makeWritable(file); }
}
