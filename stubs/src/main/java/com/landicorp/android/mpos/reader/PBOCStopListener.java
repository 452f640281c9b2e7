// Stand-in for the card-reader vendor's PBOC-stop callback.
package com.landicorp.android.mpos.reader;

public interface PBOCStopListener {

    void onError(int errorCode, String message);

    void onPBOCStopSuccess();
}
