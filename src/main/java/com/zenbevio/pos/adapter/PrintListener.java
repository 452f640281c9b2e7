/*
 * Maps the reader's print outcome to a transaction result: success approves the trade, and three
 * specific error codes map to FALLBACK, CANCEL or DECLINED.
 */
package com.zenbevio.pos.adapter;

import android.util.Log;

import com.dspread.xpos.QPOSService;
import com.landicorp.mpos.reader.BasicReaderListeners;

/**
 * 打印
 */
class PrintListener implements BasicReaderListeners.PrintListener {
    final LianDiService service;

    PrintListener(LianDiService service) {
        this.service = service;
    }

    @Override
    public void onError(int i, String s) {
        Log.e("LianDiServiceAdapter", "businessPrint :" + i + s);
        // Error codes other than 36400, 36401 and 20 are only logged, so no transaction result is
        // sent for them.
        if (i == 36400) {
            service.listener.onRequestTransactionResult(QPOSService.TransactionResult.FALLBACK);
        } else if (i == 36401) {
            service.listener.onRequestTransactionResult(QPOSService.TransactionResult.CANCEL);
        } else if (i == 20) {
            service.listener.onRequestTransactionResult(QPOSService.TransactionResult.DECLINED);
        }
    }

    @Override
    public void onPrintSucc() {
        // 打印成功，直接通知交易成功
        service.listener.onRequestTransactionResult(QPOSService.TransactionResult.APPROVED);
    }
}
