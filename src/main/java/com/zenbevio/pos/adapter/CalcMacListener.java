/*
 * Forwards a MAC computed by the card reader to the service listener as a hex string. Unlike
 * CalcMacLoggingListener, a failure here ends the trade: any error code is reported as DECLINED.
 */
package com.zenbevio.pos.adapter;

import android.util.Log;

import com.dspread.xpos.QPOSService;
import com.landicorp.mpos.reader.BasicReaderListeners;
import com.zenbevio.hex.HexUtils;

/**
 * 计算MAC监听器，失败时通知交易被拒绝
 */
class CalcMacListener implements BasicReaderListeners.CalcMacListener {
    final LianDiService service;

    CalcMacListener(LianDiService service) {
        this.service = service;
    }

    /**
     * The raw MAC bytes are hex-encoded before they are passed on.
     */
    @Override
    public void onCalcMacSucc(byte[] bytes) {
        // 刷卡器返回计算的MAC值
        service.listener.onRequestCalculateMac(HexUtils.toHexString(bytes));
    }

    @Override
    public void onError(int i, String s) {
        Log.e("LianDiServiceAdapter", "CalcMacListener" + i + s);
        //调用刷卡器返回计算的MAC值失败。
        service.listener.onRequestTransactionResult(QPOSService.TransactionResult.DECLINED);
    }
}
