// Stand-in for the LeCloud player SDK's VideoViewListener: player events (208 = prepared).
package com.lecloud.sdk.videoview;

import android.os.Bundle;

public interface VideoViewListener {

    void onStateResult(int event, Bundle bundle);
}
