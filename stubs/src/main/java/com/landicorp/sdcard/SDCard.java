// Stand-in for the card-reader vendor's SDCard helper: the external storage path, ending in "/".
package com.landicorp.sdcard;

import android.os.Environment;

public class SDCard {

    public String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }
}
