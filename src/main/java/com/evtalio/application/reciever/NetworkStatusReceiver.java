/*
 * Routes several app broadcasts to UI or application state. A network-status result with code 503
 * opens a re-login dialog after 700 ms when the user is logged in. Codes 50 or 1 show a toast, and
 * the loading indicator is dismissed for every code. Device-token broadcasts persist the token and
 * pass it to BaseApplication.registerDeviceToken. Logout broadcasts open the re-login dialog.
 * Connectivity changes refresh the shared NetworkStatus before the single registered listener gets
 * the new code.
 */
package com.evtalio.application.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.login.ReLoginDialogActivity;
import com.evtalio.application.utils.UMengMessageUtils;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.utils.eLog;

/**
 * Handles several broadcast actions, and only while Utils.isAppProcessRunning reports true. The action
 * checks are independent, so one intent runs every branch whose action matches.
 */
public class NetworkStatusReceiver extends BroadcastReceiver {

    /**
     * Only one listener is kept; setListener replaces it, and while it is null connectivity
     * changes update NetworkStatus without notifying anyone.
     */
    private INetworkStatusChangeListener listener = null;
    /**
     * Kept as a field so the delayed Runnable can read it; the Runnable reads it when it runs, so
     * it sees whatever the latest status broadcast stored.
     */
    String message;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Utils.isAppProcessRunning(context)) {
            if (intent.getAction().equals("action.net.pre.deal")) {
                message = intent.getStringExtra("extra_message");
                // A missing extra gives -1, which matches neither branch, so only the loading
                // dismissal below runs.
                int code = intent.getIntExtra("extra_status", -1);
                if (code == 503) {
                    if (BaseApplication.getInstance() != null && BaseApplication.isLoggedIn()) {
                        // The Handler binds to the looper of the thread running onReceive, and the
                        // 700 ms delay defers the dialog launch on that looper.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(BaseApplication.getMainGroupActivity(), ReLoginDialogActivity.class);
                                intent.putExtra("extra_message", message);
                                BaseApplication.getMainGroupActivity().startActivity(intent);
                            }
                        }, 700);
                    }
                } else if (code == 50 || code == 1) {
                    // Null and empty messages both get the fixed default text, so the toast is
                    // never blank.
                    if (TextUtils.isEmpty(message)) {
                        message = "系统繁忙，请稍后再试";
                    }
                    Utils.showToast(message);
                }
                // Runs for every status code, including 503 and codes that match no branch.
                Utils.dismissLoading();
            }
            if (intent.getAction().equals("com.evtalio.application.regist.devicetoken")) {
                eLog.debug(NetworkStatusReceiver.class.getName(), "--NetworkStatusReceiver-Onrecive-----Onrecive--------");
                handleDeviceToken(context, intent);
            } else if (!TextUtils.isEmpty(intent.getAction()) && "com.evtalio.application.logoutaction".equals(intent.getAction())) {
                if (BaseApplication.getInstance() != null && BaseApplication.isLoggedIn()) {
                    UMengMessageUtils.getInstance().sendDeleteBroadcast(context, intent, false);
                    Intent intent1 = new Intent(BaseApplication.getMainGroupActivity(), ReLoginDialogActivity.class);
                    BaseApplication.getMainGroupActivity().startActivity(intent1);

                }
            }
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Refreshes before the listener reads the code; the return value is ignored, so if
                // no ConnectivityManager is available the listener gets the previously stored
                // code.
                NetworkStatus.getInstance().refreshNetworkState(context);
                if (listener != null) {
                    listener.onNetworkStatusChanged(NetworkStatus.getInstance().getNetworkType());
                }
            }
        }
    }

    /**
     * With extras, it saves the token (null if the key is absent) and registers it unless the
     * intent is not flagged for registration and no user is logged in. Without extras, it
     * registers the saved token, or "" when none is stored.
     */
    private void handleDeviceToken(Context appContext, Intent intent) {
        Bundle b = intent.getExtras();
        String devicetoken = "";
        if (b != null) {
            devicetoken = b.getString("umeng_device_token");
            boolean isRegist = b.getBoolean("umeng_device_token_regist", false);
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("umeng_device_token", devicetoken);
            // commit writes synchronously, so the token is stored before any early return or
            // registration call that follows.
            editor.commit();
            if (!isRegist && !BaseApplication.isLoggedIn()) {
                eLog.debug(NetworkStatusReceiver.class.getName(), "---isRegist-----false--------" + devicetoken);
                return;
            }
        } else {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            devicetoken = sharedPreferences.getString("umeng_device_token", "");
        }
        eLog.debug(NetworkStatusReceiver.class.getName(), devicetoken);
        BaseApplication.registerDeviceToken(devicetoken);
    }

    public void setListener(INetworkStatusChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the NetworkStatus code (0 none, 1 other, 2, 3, or 5 for Wi-Fi) after each
     * connectivity refresh.
     */
    public interface INetworkStatusChangeListener {

        void onNetworkStatusChanged(int networkType);

    }
}
