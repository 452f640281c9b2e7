// Stand-in for the card-reader vendor's PBOC-start callback.
package com.landicorp.android.mpos.reader;

import com.landicorp.android.mpos.reader.model.StartPBOCResult;

public interface PBOCStartListener {

    void onError(int errorCode, String message);

    void onPBOCStartSuccess(StartPBOCResult result);
}
