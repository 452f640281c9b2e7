/*
 * Receives Umeng push messages in an intent service and rebroadcasts each message body inside the
 * app under a receive action. A nested receiver turns delete broadcasts back into Umeng tracking
 * calls for the original message.
 */
package com.evtalio.application.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class UMengPushIntentService extends UmengBaseIntentService {

    @Override
    protected void onMessage(Context context, Intent intent) {
        // The base class handles the message first; the rebroadcast below runs afterwards.
        super.onMessage(context, intent);
        try {
            // A missing body extra is forwarded as null; this method does not check it.
            String body = intent.getStringExtra("body");
            Intent receiveIntent = new Intent();
            receiveIntent.setAction("com.evtalio.application.receive.message");
            receiveIntent.setPackage(context.getPackageName());
            receiveIntent.putExtra("body", body);
            sendBroadcast(receiveIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only intents with the delete action are handled; any other action is ignored.
     */
    public static class UMengDeleteNotificationBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.evtalio.application.delete".equals(intent.getAction())) {
                trackMessage(context, intent);
            }
        }

        // reports the message as dismissed when it was ignored, otherwise as clicked
        private void trackMessage(Context context, Intent intent) {
            if (intent != null && intent.getExtras() != null) {
                try {
                    Bundle b = intent.getExtras();
                    String body = b.getString("body");
                    // The body is parsed as JSON to rebuild the UMessage. A null or malformed body
                    // throws, the exception is caught and printed, and nothing is tracked.
                    JSONObject json = new JSONObject(body);
                    UMessage uMessage = new UMessage(json);
                    // The flag defaults to false, so a delete broadcast without it is reported as
                    // a click. The notification's own delete intent sets it to true.
                    if (b.getBoolean("is_ignore_umeng_message", false)) {
                        UTrack.getInstance(context).trackMsgDismissed(uMessage);
                    } else {
                        UTrack.getInstance(context).trackMsgClick(uMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
