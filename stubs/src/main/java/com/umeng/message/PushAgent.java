// Stand-in for the Umeng push SDK's PushAgent: enable() registers locally, storing a device token
// made from the package name (the same on every run) and handing it to the callback on the main
// looper, as the SDK answers after its server round trip. A device that holds a token is registered
// already: the callback answers a new registration only (the app sends a stored token itself).
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private boolean debugMode;
    private Class<?> pushIntentServiceClass;
    private IUmengRegisterCallback registerCallback;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setPushIntentServiceClass(Class<?> clz) {
        pushIntentServiceClass = clz;
    }

    public void setRegisterCallback(IUmengRegisterCallback callback) {
        registerCallback = callback;
    }

    public void onAppStart() {
    }

    public void enable(final IUmengRegisterCallback callback) {
        final String token = UUID.nameUUIDFromBytes(("umeng:" + context.getPackageName()).getBytes())
                .toString().replace("-", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!UmengRegistrar.getRegistrationId(context).isEmpty()) {
                    return;
                }
                context.getSharedPreferences(UmengRegistrar.PREFS, Context.MODE_PRIVATE).edit()
                        .putString(UmengRegistrar.KEY_TOKEN, token).commit();
                IUmengRegisterCallback cb = callback != null ? callback : registerCallback;
                if (cb != null) {
                    cb.onRegistered(token);
                }
            }
        });
    }
}
