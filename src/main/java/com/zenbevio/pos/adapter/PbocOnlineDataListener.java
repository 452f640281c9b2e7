/*
 * Turns the reader's outcome of online processing for a chip card into a final transaction result
 * on the service listener. A processing error and a non-approving option both end in
 * INVALID_ICC_DATA.
 */
package com.zenbevio.pos.adapter;

import android.util.Log;

import com.dspread.xpos.QPOSService;
import com.landicorp.android.mpos.reader.PBOCOnlineDataProcessListener;
import com.landicorp.android.mpos.reader.model.OnlineDataProcessResult;

/**
 * IC卡联机数据处理结果监听
 */
class PbocOnlineDataListener implements PBOCOnlineDataProcessListener {
    final LianDiService service;

    PbocOnlineDataListener(LianDiService service) {
        this.service = service;
    }

    @Override
    public void onError(int i, String s) {
        Log.e("LianDiServiceAdapter", "PBOCOnlineDataProcessListener :" + i + s);
        service.listener.onRequestTransactionResult(QPOSService.TransactionResult.INVALID_ICC_DATA);
    }

    @Override
    public void onPBOCOnlineDataProcess(OnlineDataProcessResult result) {
        //该回调接口由开发者实现，在该接口中，开发者接收联机处理结果。
        Log.v("LianDiServiceAdapter", "onPBOCOnlineDataProcess-name" + result.getOnlineDataProcessOption().name());
        // The option is matched by its name string, so only an option named exactly APPROVE gives
        // APPROVED; every other name gives INVALID_ICC_DATA.
        if (result.getOnlineDataProcessOption().name().equals("APPROVE")) {
            service.listener.onRequestTransactionResult(QPOSService.TransactionResult.APPROVED);
        } else {
            service.listener.onRequestTransactionResult(QPOSService.TransactionResult.INVALID_ICC_DATA);
        }

    }
}
