// Stand-in for the Sobot customer-service chat SDK's SobotApi: opening the chat is only logged,
// no chat screen exists here.
package com.sobot.chat;

import android.content.Context;
import android.util.Log;

import com.sobot.chat.api.model.Information;

public class SobotApi {

    public static void startSobotChat(Context context, Information info) {
        Log.d("SobotApi", "startSobotChat uid=" + info.getUid());
    }
}
