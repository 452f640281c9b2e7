/*
 * Handles broadcasts that carry a push message as JSON text in the "body" extra. It parses the
 * text into a UMessage, parses the JSON string in that message's op_data extra, and copies op, url
 * and msg_id into a MessageItem. The raw body, the parsed message and the item then go to
 * UMengMessageUtils.handleMessage. Any parsing failure is caught and printed, and the message is
 * dropped.
 */
package com.evtalio.application.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evtalio.application.client.umeng.MessageItem;
import com.evtalio.application.utils.UMengMessageUtils;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.json.JSONObject;

/**
 * Umeng消息推送接收者
 */
public class UMengMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.evtalio.application.receive.message".equals(intent.getAction())) {
            try {
                String body = intent.getStringExtra("body");
                JSONObject jo = new JSONObject(body);
                UMessage msg = new UMessage(jo);
                String after_open = msg.after_open;
                Map<String, String> extra = msg.extra;
                // If extra or its op_data entry is absent or is not valid JSON, an exception skips
                // straight to the catch below.
                JSONObject datajo = new JSONObject(extra.get("op_data"));
                MessageItem msgItem = new MessageItem();
                // The opt getters never throw on a missing key: op and msg_id become 0 and url
                // becomes "".
                msgItem.op = datajo.optInt("op");
                msgItem.url = datajo.optString("url");
                msgItem.msg_id = datajo.optInt("msg_id");
                UMengMessageUtils.getInstance().handleMessage(context, body, msg, msgItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
