// Stand-in for the Umeng push SDK's UmengRegistrar: the token PushAgent stored, "" before the
// first registration.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

    static final String PREFS = "umeng_push_stub";
    static final String KEY_TOKEN = "device_token";

    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TOKEN, "");
    }
}
