/*
 * Handles the reader's outcome when it draws a QR code image. Success reports nothing to the
 * service listener, while an error maps three codes to FALLBACK, CANCEL or SELECT_APP_FAIL.
 */
package com.zenbevio.pos.adapter;

import android.util.Log;

import com.dspread.xpos.QPOSService;
import com.landicorp.mpos.reader.BasicReaderListeners;

/**
 * 普通二维码监听器
 */
class QrCodeImageListener implements BasicReaderListeners.CreateQrCodeImageListener {
    final LianDiService service;

    QrCodeImageListener(LianDiService service) {
        this.service = service;
    }

    @Override
    public void onCreateQrCodeImageSucc() {

    }

    @Override
    public void onError(int i, String s) {
        Log.e("LianDiServiceAdapter", "craeteQrcodImage onerror" + i + s);
        // Any other error code is only logged, and no transaction result is sent.
        if (i == 36368) {
            service.listener.onRequestTransactionResult(QPOSService.TransactionResult.FALLBACK);
        } else if (i == 36369) {
            service.listener.onRequestTransactionResult(QPOSService.TransactionResult.CANCEL);
        } else if (i == 20) {
            service.listener.onRequestTransactionResult(QPOSService.TransactionResult.SELECT_APP_FAIL);
        }
    }
}
