/*
 * Reports the result of loading EMV application parameters for a contact chip card, reaching the
 * shared LianDiService through the CardWaitListener that created it. Success reports an ICC trade
 * with no data; failure becomes a transaction result.
 */
package com.zenbevio.pos.adapter;

import android.util.Log;

import com.dspread.xpos.QPOSService;
import com.landicorp.mpos.reader.BasicReaderListeners;

/**
 * 设置AID参数回调监听器
 */
class AddAidIccListener implements BasicReaderListeners.AddAidListener {
    final CardWaitListener parent;

    AddAidIccListener(CardWaitListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAddAidSucc() {
        //AID设置成功。
        parent.service.listener.onDoTradeResult(QPOSService.DoTradeResult.ICC, null);
    }

    @Override
    public void onError(int i, String s) {
        // Code 20 yields FALLBACK; any other code yields CANCEL.
        Log.e("LianDiServiceAdapter", "AddAidListener" + i + s);
        //AID设置失败。
        if (i == 20) {
            // 降级交易
            parent.service.listener.onRequestTransactionResult(QPOSService.TransactionResult.FALLBACK);
        } else {
            parent.service.listener.onRequestTransactionResult(QPOSService.TransactionResult.CANCEL);
        }
    }
}
