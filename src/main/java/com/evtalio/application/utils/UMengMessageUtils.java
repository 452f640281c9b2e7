/*
 * Sets up Umeng push and turns incoming push messages into notifications or in-app broadcasts.
 * init configures the PushAgent and forwards the device token, whether fresh or cached, as an
 * ordered broadcast limited to this package. handleMessage picks a branch by the message item's op
 * code. Depending on the code it only broadcasts a delete, sends a foreground broadcast, or builds
 * an Intent for a target activity. postNotification then wraps that Intent in a notification. Each
 * notification also carries a delete PendingIntent that rebroadcasts the message body, so a
 * dismissal can be reported back to Umeng.
 */
package com.evtalio.application.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.base.SplashActivity;
import com.evtalio.application.base.WebViewActivity;
import com.evtalio.application.client.umeng.MessageItem;
import com.evtalio.application.home.MainGroupActivity;
import com.evtalio.application.usercenter.msg.UserMessageActivity;
import com.evtalio.application.usercenter.todo.UserTodoActivity;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.entity.UMessage;

import java.util.List;

public class UMengMessageUtils  {

    private static UMengMessageUtils instance;
    /**
     * Replaced with a new callback on every init call; the same object is given to both
     * setRegisterCallback and enable.
     */
    public static IUmengRegisterCallback registerCallback;

    private UMengMessageUtils() {
    }

    /**
     * The instance is created lazily and checked again inside the class lock, so two threads
     * entering together do not each create one.
     */
    public static UMengMessageUtils getInstance() {
        if (instance == null) {
            synchronized (UMengMessageUtils.class) {
                if (instance == null) {
                    instance = new UMengMessageUtils();
                }
            }
        }
        return instance;
    }

    public void init(final Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setDebugMode(false);
        mPushAgent.setPushIntentServiceClass(UMengPushIntentService.class);
        registerCallback = new IUmengRegisterCallback() {
            @Override
            public void onRegistered(String registrationId) {
                eLog.log("devuser", "registrationId=" + registrationId);
                sendDeviceToken(context, registrationId, true);
            }
        };
        mPushAgent.setRegisterCallback(registerCallback);
        mPushAgent.onAppStart();
        mPushAgent.enable(registerCallback);
        // A token from an earlier registration may already be stored. It is sent with isRegist
        // false, while the callback sends true, so receivers can tell a cached token from a fresh
        // one. An empty or null token is not sent.
        String deviceToken = UmengRegistrar.getRegistrationId(context);
        eLog.log("umeng deviceToken", deviceToken);
        if (!TextUtils.isEmpty(deviceToken)) {
            sendDeviceToken(context, deviceToken, false);
        }
    }

    /**
     * The broadcast is ordered and restricted to this app's package. It carries the token and the
     * fresh-registration flag under the umeng_device_token keys.
     */
    private void sendDeviceToken(Context context, String deviceToken, boolean isRegist) {
        Intent intent = new Intent("com.evtalio.application.regist.devicetoken");
        intent.setPackage(context.getPackageName());
        Bundle b = new Bundle();
        b.putString("umeng_device_token", deviceToken);
        b.putBoolean("umeng_device_token_regist", isRegist);
        intent.putExtras(b);
        context.sendOrderedBroadcast(intent, null);
    }

    public void handleMessage(Context context, String body, UMessage uMessage, MessageItem messageItem) throws Exception {
        // When logged out, every op except 3 only sends a delete broadcast flagged as ignored,
        // which is tracked as dismissed, and no notification is shown. For example, op 4 while
        // logged out posts nothing. Op 3 web links still notify while logged out.
        if (!BaseApplication.isLoggedIn() && messageItem.op != 3) {// 只建立需要广播的通知，不建立通知栏消息
            Intent delIntent = new Intent();
            putBodyExtra(body, delIntent);
            UMengMessageUtils.getInstance().sendDeleteBroadcast(context, delIntent, true);
        } else if (messageItem.op == 1) {
            routeMessage(context, body, uMessage);
        } else if (messageItem.op == 2) {
            // Op 2 opens MainGroupActivity if the app's process is running, otherwise
            // SplashActivity.
            Class<?> clz = resolveLaunchActivity(context);
            launchActivity(context, clz, 2, body, uMessage, uMessage.url, uMessage.title);
        } else if (messageItem.op == 3) {
            // The URL comes from the parsed message item, while the title comes from the Umeng
            // message.
            String url = messageItem.url;
            String title = uMessage.title;
            Class<?> clz = resolveTarget(context, WebViewActivity.class);
            launchActivity(context, clz, 3, body, uMessage, url, title);
        } else if (messageItem.op >= 4 && messageItem.op <= 9) {
            switch (messageItem.op) {
                case 4:
                    launchActivity(context, resolveTarget(context, UserMessageActivity.class), 4, body, uMessage, null, null);
                    break;
                case 5:
                    launchActivity(context, resolveTarget(context, UserTodoActivity.class), 5, body, uMessage, null, null);
                    break;
                case 6:
                    break;
                case 7:
                    break;
                case 8:
                    break;
                case 9:
                    break;
            }
        }
    }

    /**
     * Returns true only when the top activity of the most recent task belongs to this package. A
     * null or empty task list, or any exception, gives false.
     */
    private boolean isAppInForeground(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            if (taskInfo != null && !taskInfo.isEmpty()) {
                ComponentName componentInfo = taskInfo.get(0).topActivity;
                if (componentInfo.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Does not start the activity directly; the built Intent only runs when the user taps the
     * notification. key_url and key_title are added only for op 3 with a non-empty url. NEW_TASK
     * lets the activity launch from outside an activity context, and CLEAR_TOP finishes any
     * activities above an existing instance of the target.
     */
    private void launchActivity(Context context, Class<?> clz, int messageType, String body, UMessage uMessage, String url, String title) {
        Intent enterIntent = new Intent();
        Bundle b = new Bundle();
        if (messageType == 3 && !TextUtils.isEmpty(url)) {
            b.putString("key_url", url);
            b.putString("key_title", title);
        }
        b.putString("body", body);
        b.putInt("op", messageType);
        enterIntent.putExtras(b);
        enterIntent.setClass(context, clz);
        enterIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        postNotification(context, body, uMessage, enterIntent);
    }

    /**
     * Returns clz exactly as given; context is not consulted.
     */
    private Class<?> resolveTarget(Context context, Class<?> clz) {
        return clz;
    }

    private void postNotification(Context context, String body, UMessage uMessage, Intent enterIntent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.app_icon);
        builder.setContentTitle(uMessage.title);
        String content = uMessage.text;
        // A null or empty text is passed through untouched; only non-empty text is trimmed.
        if (!TextUtils.isEmpty(content)) {
            content = content.trim();
        }
        builder.setContentText(content);
        builder.setAutoCancel(true);
        builder.setTicker(uMessage.ticker);
        // Every content intent uses the same request code, and FLAG_UPDATE_CURRENT makes each new
        // message's extras overwrite the previous pending intent's.
        PendingIntent intent = PendingIntent.getActivity(context, R.string.app_name, enterIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(intent);
        Intent deleteIntent = new Intent("com.evtalio.application.delete");
        deleteIntent.setPackage(context.getPackageName());
        putBodyExtra(body, deleteIntent);
        // Marks a swipe-away as ignored, so the delete receiver reports it as dismissed rather
        // than clicked.
        deleteIntent.putExtra("is_ignore_umeng_message", true);
        PendingIntent delIntent = PendingIntent.getBroadcast(context, 0, deleteIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setDeleteIntent(delIntent);
        Notification notification = builder.build();
        // DEFAULT_ALL turns on the default sound, vibration and lights.
        notification.defaults = Notification.DEFAULT_ALL;
        // The fixed id 1000 means each new push replaces the previous notification instead of
        // adding another.
        notificationManager.notify(1000, notification);
    }

    private Class<?> resolveLaunchActivity(Context context) {
        return isAppRunning(context) ? MainGroupActivity.class : SplashActivity.class;
    }

    private void putBodyExtra(String body, Intent intent) {
        Bundle b = new Bundle();
        b.putString("body", body);
        intent.putExtras(b);
    }

    /**
     * Checks whether any running process name is contained in this package name. For example,
     * process "com.evtalio.application" matches, but "com.evtalio.application:push" is longer than
     * the package name and does not. A null or empty process list gives false.
     */
    private boolean isAppRunning(Context context) {
        boolean isAppRunning = false;
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list == null || list.size() <= 0) {
            return isAppRunning;
        }
        for (int i = 0; i < list.size(); i++) {
            if (packageName.contains(list.get(i).processName)) {
                isAppRunning = true;
                break;
            }
        }
        return isAppRunning;
    }


    /**
     * In the foreground, the message goes out as an in-app logout-action broadcast instead of a
     * notification. In the background, an op 1 notification opens the main or splash activity.
     */
    private void routeMessage(Context context, String body, UMessage uMessage) {
        if (isAppInForeground(context)) {
            sendLogoutBroadcast(context, "com.evtalio.application.logoutaction", body, uMessage.text);
        } else {
            Class<?> clz = resolveLaunchActivity(context);
            launchActivity(context, clz, 1, body, uMessage, null, null);
        }
    }

    /**
     * Only the body is put in the extras; the content argument is not added to the intent.
     */
    private void sendLogoutBroadcast(Context context, String action, String body, String content) {
        Intent dialogIntent = new Intent();
        dialogIntent.setAction(action);
        dialogIntent.setPackage(context.getPackageName());
        Bundle b = new Bundle();
        b.putString("body", body);
        dialogIntent.putExtras(b);
        context.sendBroadcast(dialogIntent);
    }

    /**
     * Reads "body" from the given intent and rebroadcasts it under the delete action, with the
     * ignore flag, restricted to this package. Intents without extras throw inside the try; the
     * exception is printed and nothing is sent.
     */
    public void sendDeleteBroadcast(Context context, Intent intent, boolean ignoreMessage) {
        try {
            String body = intent.getExtras().getString("body");
            Intent delIntent = new Intent("com.evtalio.application.delete");
            delIntent.setPackage(context.getPackageName());
            Bundle b = new Bundle();
            b.putString("body", body);
            b.putBoolean("is_ignore_umeng_message", ignoreMessage);
            delIntent.putExtras(b);
            context.sendBroadcast(delIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
