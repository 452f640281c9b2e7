// Stand-in for the card-reader vendor's audio-jack adapter check: there is no audio link here.
package com.landicorp.landiMposAduioCheck;

import android.content.Context;

public class GetConfigAdapter {

    private final Context context;
    private boolean running;

    public GetConfigAdapter(Context context) {
        this.context = context;
    }

    public void startAdapter(boolean on) {
        running = on;
    }

    public void stopAdapter() {
        running = false;
    }
}
