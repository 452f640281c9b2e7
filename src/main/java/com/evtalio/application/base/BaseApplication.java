/*
 * Holds process-wide state in static fields: the list of live activities that BaseActivity
 * maintains, and a private SharedPreferences file read and written by static getters and setters.
 * Those settings cover the user JSON, login flag, per-user gesture code, gesture timestamp, config
 * version and similar values. onCreate must run before any of those accessors, since it sets
 * instance, prefs and gson. It also starts image loading, the video SDK (main process only), crash
 * handling and analytics, requests the latest config, and registers a receiver for three broadcast
 * actions. BaseActivity.onResume reads the gesture state that GestureLockActivity writes.
 */
package com.evtalio.application.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.google.gson.Gson;
import com.lecloud.sdk.config.LeCloudPlayerConfig;
import com.evtalio.application.home.MainGroupActivity;
import com.evtalio.application.login.User;
import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetCallBck;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;
import com.evtalio.application.reciever.NetworkStatusReceiver;
import com.evtalio.application.update.InfoConfig;
import com.evtalio.application.update.InfoConfigManager;
import com.evtalio.application.utils.CrashHandler;
import com.evtalio.application.utils.Display;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.utils.eLog;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * 应用全局状态：Activity列表、用户信息及手势密码等偏好设置。
 */
public class BaseApplication extends Application implements NetworkStatusReceiver.INetworkStatusChangeListener {

    /**
     * Set true once the user passes or sets the gesture, or when no lock applies;
     * BaseActivity.onResume skips the lock while it is true.
     */
    public static boolean gestureVerified = false;

    private static BaseApplication instance;
    private static MainGroupActivity mainGroupActivity;

    private static SharedPreferences prefs;
    private static Gson gson;

    /**
     * Filled by BaseActivity.onCreate and emptied by BaseActivity.onDestroy; it keeps references
     * to activities until they are destroyed.
     */
    private static List<Activity> activities = new ArrayList<>();

    public static InfoConfig infoConfig;
    private static String versionNameKey = "version_name";
    private static String firstRunKey = "is_first_run";
    private static String defaultUrlKey = "sp_default_url";
    private static String userInfoKey = "sp_user_info";
    private static String gestureCodeKey = "sp_gestrue_code";
    private static String loggedInKey = "sp_haslogin";

    private static String configVersionKey = "sp_config_version";

    /**
     * The last non-empty token passed to registerDeviceToken, kept in memory only.
     */
    private static String deviceToken = "";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImagePipelineConfig imagePipelineConfig = ImagePipelineConfig.newBuilder(instance).setBitmapsConfig(Bitmap.Config.ARGB_8888).build();
        Fresco.initialize(instance, imagePipelineConfig);
        prefs = instance.getSharedPreferences("evtalio_sp", Context.MODE_PRIVATE);
        gson = new Gson();
        Display.initialize(this);
        activities.clear();
        // The application class is created in every process of the app; comparing the current
        // process name with the package name limits the video SDK setup to the main process.
        String current = Utils.getProcessName(this, android.os.Process.myPid());
        String packageName = this.getApplicationInfo().packageName;
        if (packageName.equals(current)) {
            LeCloudPlayerConfig.setHostType(1);

            CrashHandler.getInstance();
            // SDK初始化
            LeCloudPlayerConfig.init(getApplicationContext());
        }
        // Unlike the SDK setup above, the crash handler is initialized in every process.
        CrashHandler.getInstance().init(this);
        AnalyticsConfig.setChannel(Utils.getChannel());
        AnalyticsConfig.enableEncrypt(true);
        MobclickAgent.updateOnlineConfig(instance);

        // 获取最新的配置文件
        InfoConfigManager manager = new InfoConfigManager();
        // Passes the stored config version (-1 when none has been saved yet) with a null callback.
        manager.getInfoConfig2(getConfigVersion(), null);
        registerNetworkReceiver();
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * 保存MainGroupActivity
     */
    public static void setMainGroupActivity(MainGroupActivity mainActivity) {
        mainGroupActivity = mainActivity;
    }

    /**
     * 获取MainGroupActivity
     */
    public static MainGroupActivity getMainGroupActivity() {
        return mainGroupActivity;
    }

    /**
     * Returns "" when the package lookup fails.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private NetworkStatusReceiver networkReceiver;

    /**
     * Reuses one receiver object across calls and registers it for three custom actions. This
     * application is its listener, but onNetworkStatusChanged does nothing.
     */
    private void registerNetworkReceiver() {
        if (null == networkReceiver) {
            networkReceiver = new NetworkStatusReceiver();
        }
        eLog.i("lisi", "registerNetStatusReceiver");
        IntentFilter fi = new IntentFilter();
        fi.addAction("action.net.pre.deal");
        //收到注册通知后的操作
        fi.addAction("com.evtalio.application.regist.devicetoken");
        fi.addAction("com.evtalio.application.logoutaction");
        this.registerReceiver(networkReceiver, fi);
        networkReceiver.setListener(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * 添加Activity
     */
    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * 删除Activity
     */
    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有Activity
     */
    public static void finishAllActivities() {
        // Each tracked activity is only asked to finish; entries leave the list later through
        // BaseActivity.onDestroy, not here.
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }
        MobclickAgent.onKillProcess(instance);
    }

    /**
     * 判断当前是否有gesture界面存在。
     *
     * @return 存在gesture返回true;
     * 否则返回false
     */
    public static boolean isGestureActivityOpen() {
        // Compares the exact class, so a subclass of GestureLockActivity would not count as open.
        for (Activity activity : activities) {

            if (activity.getClass().equals(GestureLockActivity.class)) {

                return true;
            }
        }
        return false;

    }

    @Override
    public void onNetworkStatusChanged(int type) {
    }

    public static String getVersionName() {
        return prefs.getString(versionNameKey, "");
    }

    public static void setVersionName(String versionName) {
        // commit() writes synchronously, so the value is stored when the setter returns; the
        // setters below do the same.
        prefs.edit().putString(versionNameKey, versionName).commit();
    }

    public static boolean isFirstRun() {
        return prefs.getBoolean(firstRunKey, true);
    }

    public static void setFirstRun(boolean isFirstRun) {
        prefs.edit().putBoolean(firstRunKey, isFirstRun).commit();
    }

    public static String getDefaultUrl(String defaultUrl) {
        // Returns the caller's fallback when no URL has been saved.
        return prefs.getString(defaultUrlKey, defaultUrl);
    }

    public static void setDefaultUrl(String defaultUrl) {
        prefs.edit().putString(defaultUrlKey, defaultUrl).commit();
    }

    public static User getUserInfo() {
        String userJson = prefs.getString(userInfoKey, "");
        // An empty string, which setUser(null) writes, means no user; otherwise the JSON is parsed
        // back into a User.
        return TextUtils.isEmpty(userJson) ? null : gson.fromJson(userJson, User.class);
    }

    public static void setUser(User user) {
        String userJson = "";
        if (user != null)
            userJson = gson.toJson(user);
        prefs.edit().putString(userInfoKey, userJson).commit();
    }

    public static void setGestureCode(String code) {
        // Needs a stored user, since the key is per user: user name u1 stores under
        // u1sp_gestrue_code. With no user the call does nothing, and an empty user name shows an
        // error toast instead.
        if (getUserInfo() == null) return;
        String userName = getUserInfo().user_name;
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(instance, "系统错误", Toast.LENGTH_SHORT).show();
        } else {
            userName = userName + gestureCodeKey;
            prefs.edit().putString(userName, code).commit();
        }
    }

    public static String getGestureCode() {
        User user = getUserInfo();
        // With no stored user the prefix is empty and the bare key is read. A missing entry yields
        // "", which BaseActivity treats as no code set.
        String userName = user != null ? user.user_name : "";
        userName = userName + gestureCodeKey;
        return prefs.getString(userName, "");
    }

    public static boolean isLoggedIn() {
        // Both the flag and a stored user are required, so clearing either one counts as logged
        // out.
        return prefs.getBoolean(loggedInKey, false) && getUserInfo() != null;
    }

    public static void setLoggedIn(boolean hasLogin) {
        prefs.edit().putBoolean(loggedInKey, hasLogin).commit();
    }

    public static int getConfigVersion() {
        return prefs.getInt(configVersionKey, -1);
    }

    public static void setConfigVersion(int version) {
        prefs.edit().putInt(configVersionKey, version).commit();
    }

    private static long getGestureTime() {
        return prefs.getLong("sp_gesture_time", 0);
    }

    public static boolean isGestureTimeout() {
        long time = getGestureTime();
        // Reports a timeout when more than 36000 ms (36 s) have passed since recordGestureTime.
        // With nothing recorded the stored time is 0, so this is true.
        return System.currentTimeMillis() - time > 36000L;
    }

    public static void recordGestureTime() {
        prefs.edit().putLong("sp_gesture_time", System.currentTimeMillis()).commit();
    }

    public void logout() {
        // The gesture code is cleared first because setGestureCode needs the stored user to build
        // its key; after setUser(null) it would return without clearing anything.
        setGestureCode("");
        setUser(null);
        setLoggedIn(false);
        // The sync manager is created before CookieManager is used, and only session cookies are
        // removed.
        CookieSyncManager.createInstance(instance);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
    }

    // 保存设备ID，已登录时上传到服务器
    public static void registerDeviceToken(String token) {
        // An empty or null token leaves the previous one in place.
        if (!TextUtils.isEmpty(token))
            deviceToken = token;

        // The token is uploaded only when the user is logged in and this call supplied a token;
        // both callbacks ignore the outcome.
        if (isLoggedIn() && !TextUtils.isEmpty(token)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("device_token", deviceToken);
            RetrofitUtils.create(NetWorkInterface.class).pushRegist(NetParamsManager.assembleParams(params)).enqueue(
                    new NetCallBck<String>() {
                        @Override
                        public void getData(DataObject<String> dataObject) {

                        }

                        @Override
                        public void error(Response<DataObject<String>> response) {

                        }
                    });
        }
    }
}
