/*
 * Receives errors from starting the reader's PBOC chip flow. The error code is logged but not
 * inspected, so every code ends the trade the same way.
 */
package com.zenbevio.pos.adapter;

import android.util.Log;

import com.dspread.xpos.QPOSService;
import com.landicorp.mpos.reader.BasicReaderListeners;

/**
 * 启动IC流程回调
 */
class QpbocStartListener implements BasicReaderListeners.QpbocStartListener {
    final LianDiService service;

    QpbocStartListener(LianDiService service) {
        this.service = service;
    }

    @Override
    public void onError(int i, String s) {
        // As a failed PBOC start, the trade ends as TERMINATED.
        Log.e("LianDiServiceAdapter", "qpbocStartTrade :" + i + s);
        service.listener.onRequestTransactionResult(QPOSService.TransactionResult.TERMINATED);
    }
}
