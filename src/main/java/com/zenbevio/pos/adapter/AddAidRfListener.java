/*
 * Handles the contactless (RF) counterpart of the contact-card case: after CardWaitListener asks
 * the reader to load EMV application parameters, success reports NOT_ICC with no data to the
 * shared service listener, and failure becomes a transaction result.
 */
package com.zenbevio.pos.adapter;

import android.util.Log;

import com.dspread.xpos.QPOSService;
import com.landicorp.mpos.reader.BasicReaderListeners;

/**
 * 设置AID参数回调监听器
 */
class AddAidRfListener implements BasicReaderListeners.AddAidListener {
    final CardWaitListener parent;

    AddAidRfListener(CardWaitListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAddAidSucc() {
        //AID设置成功。
        parent.service.listener.onDoTradeResult(QPOSService.DoTradeResult.NOT_ICC, null);
    }

    @Override
    public void onError(int i, String s) {
        // The RF prefix in the log tag marks this path; code 20 gives FALLBACK, any other code
        // CANCEL.
        Log.e("LianDiServiceAdapter", "RF_CARD: AddAidListener" + i + s);
        //AID设置失败。
        if (i == 20) {
            // 降级交易
            parent.service.listener.onRequestTransactionResult(QPOSService.TransactionResult.FALLBACK);
        } else {
            parent.service.listener.onRequestTransactionResult(QPOSService.TransactionResult.CANCEL);
        }
    }
}
