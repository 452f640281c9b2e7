/*
 * Receives the signature image captured by the reader and passes the same byte array first as the
 * signature result, then as receipt print data. A failure ends the trade with a result that
 * depends on the error code.
 */
package com.zenbevio.pos.adapter;

import android.util.Log;

import com.dspread.xpos.QPOSService;
import com.landicorp.mpos.reader.BasicReaderListeners;

/**
 * 获取签名数据回调
 */
class SignImageListener implements BasicReaderListeners.GetSignImageListener {
    final LianDiService service;

    SignImageListener(LianDiService service) {
        this.service = service;
    }

    @Override
    public void onError(int i, String s) {
        Log.e("LianDiServiceAdapter", "getSignImage onerror:" + i + s);
        // Code 20 gives INVALID_ICC_DATA; every other code gives CANCEL.
        if (i == 20) {
            service.listener.onRequestTransactionResult(QPOSService.TransactionResult.INVALID_ICC_DATA);

        } else {
            service.listener.onRequestTransactionResult(QPOSService.TransactionResult.CANCEL);
        }
    }

    @Override
    public void onGetSignImageSucc(byte[] bytes) {
        service.listener.onRequestSignatureResult(bytes);
        service.listener.onPrintRecData(bytes);

    }
}
