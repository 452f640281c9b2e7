// Stand-in for the Umeng push SDK's UmengBaseIntentService: the SDK starts it with the message
// JSON in the "body" extra, and each start is handed to onMessage on the main thread, then the
// service stops itself.
package com.umeng.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class UmengBaseIntentService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            onMessage(this, intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    protected void onMessage(Context context, Intent intent) {
    }
}
