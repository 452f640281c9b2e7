package com.evtalio.application.product.pay.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.evtalio.application.utils.eLog;
import com.zenbevio.service.PayCallBackAidl;
import com.zenbevio.service.PayServiceAidl;

/**
 * Pays through the card-payment module: binds com.zenbevio.llservice.PayService, registers the
 * callback that opens the module's screen, calls pay(json) on a worker thread, then hands the
 * result string to the caller's Handler as message `what` and unbinds.
 */
public class MobileSecurePayer {

    private static final String TAG = "MobileSecurePayer";
    private static final String SERVICE_CLASS = "com.zenbevio.llservice.PayService";

    /** Shared by every instance: callers create a new payer for each payment. */
    private static volatile boolean isPaying = false;

    private final Object lock = new Object();
    private PayServiceAidl payService;
    private boolean connected = false;
    private Activity activity;
    private Context context;

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            synchronized (lock) {
                payService = PayServiceAidl.Stub.asInterface(service);
                connected = true;
                lock.notifyAll();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            payService = null;
        }
    };

    /**
     * The module calls this to open its screen (IndexActivity) for the pay session of callingPid.
     */
    private PayCallBackAidl callback = new PayCallBackAidl.Stub() {
        @Override
        public void startActivity(String packageName, String className, int callingPid, Bundle bundle) {
            final Intent intent = new Intent(Intent.ACTION_MAIN, null);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            intent.putExtra("pid", callingPid);
            intent.setClassName(packageName, className);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.startActivity(intent);
                }
            });
        }
    };

    /**
     * Returns false, doing nothing, while an earlier payment still runs. isTestMode is not used.
     */
    public boolean pay(final String strOrderInfo, final Handler handler, final int what,
                       Activity activity, boolean isTestMode) {
        synchronized (MobileSecurePayer.class) {
            if (isPaying) {
                return false;
            }
            isPaying = true;
        }
        this.activity = activity;
        context = activity.getApplicationContext();
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), SERVICE_CLASS));
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            isPaying = false;
            return false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stands when the service cannot be reached or fails.
                String result = "{\"result_pay\":\"FAILURE\",\"json\":{\"ret_code\":\"9999\",\"ret_msg\":\"支付服务异常\"}}";
                try {
                    synchronized (lock) {
                        while (!connected) {
                            lock.wait();
                        }
                    }
                    payService.registerCallback(callback);
                    result = payService.pay(strOrderInfo);
                    eLog.info(TAG, "pay result " + result);
                    payService.unregisterCallback(callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isPaying = false;
                MobileSecurePayer.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        context.unbindService(connection);
                    }
                });
                Message msg = handler.obtainMessage(what, result);
                handler.sendMessage(msg);
            }
        }).start();
        return true;
    }
}
