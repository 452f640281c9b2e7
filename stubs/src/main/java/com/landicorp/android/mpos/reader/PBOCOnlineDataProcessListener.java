// Stand-in for the card-reader vendor's callback for the card's answer to the issuer data.
package com.landicorp.android.mpos.reader;

import com.landicorp.android.mpos.reader.model.OnlineDataProcessResult;

public interface PBOCOnlineDataProcessListener {

    void onError(int errorCode, String message);

    void onPBOCOnlineDataProcess(OnlineDataProcessResult result);
}
