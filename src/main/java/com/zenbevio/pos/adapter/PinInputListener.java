/*
 * Handles the last step of a magnetic-card trade. After TrackDataListener starts PIN entry,
 * success adds the PIN block to that listener's track table and reports the table as an MCR trade,
 * while failure declines. The service is reached through parent.parent, the CardWaitListener.
 */
package com.zenbevio.pos.adapter;

import android.util.Log;

import com.dspread.xpos.QPOSService;
import com.landicorp.mpos.reader.BasicReaderListeners;
import com.zenbevio.hex.HexUtils;

import java.util.Hashtable;

/**
 * 输入密码回调
 */
class PinInputListener implements BasicReaderListeners.InputPinListener {
    final TrackDataListener parent;
    private final Hashtable decodeData;

    PinInputListener(TrackDataListener parent, Hashtable decodeData) {
        this.parent = parent;
        this.decodeData = decodeData;
    }

    @Override
    public void onError(int i, String s) {
        Log.e("LianDiServiceAdapter", "inputPin onerror:" + i + s);
        //读取密码失败。
        parent.parent.service.listener.onRequestTransactionResult(QPOSService.TransactionResult.DECLINED);
    }

    @Override
    public void onInputPinSucc(byte[] bytes) {
        String pinBlock = HexUtils.toHexString(bytes);
        //密码回调为密钥加密pin密文
        decodeData.put("pinBlock", pinBlock.toUpperCase());
        parent.parent.service.listener.onDoTradeResult(QPOSService.DoTradeResult.MCR, decodeData);
    }
}
