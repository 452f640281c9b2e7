/*
 * Handles the reader's report that a card was presented and starts the next step for that kind of
 * card. A magnetic card goes to track reading through TrackDataListener. A contact or contactless
 * chip card has EMV application parameters loaded with the matching AddAid listener. Those child
 * listeners take this object as parent and reach LianDiService's reader and listener through its
 * service field.
 */
package com.zenbevio.pos.adapter;

import android.util.Log;

import com.dspread.xpos.QPOSService;
import com.landicorp.mpos.reader.BasicReaderListeners;
import com.zenbevio.hex.HexUtils;

/**
 * 等待刷卡
 */
class CardWaitListener implements BasicReaderListeners.WaitingCardListener {
    final LianDiService service;

    CardWaitListener(LianDiService service) {
        this.service = service;
    }

    @Override
    public void onWaitingCardSucc(BasicReaderListeners.CardType cardType) {
        // Any card type other than these three starts no further step and reports nothing.
        if (cardType == BasicReaderListeners.CardType.MAGNETIC_CARD) {
            // 磁卡：读取磁道数据
            service.reader.getTrackDataPlain(new TrackDataListener(this));
        } else if (cardType == BasicReaderListeners.CardType.IC_CARD) {
            //设置AID参数（TLV格式）
            byte[] emvParam = HexUtils.hexToBytes("9F0608A000000333010100DF0101019F09020030DF1105D84000A800DF1205D84004F800DF130500100000009F1B0400000000DF150400000000DF160199DF170199DF14039F3704DF1801019F7B06000000000000DF1906000000000000DF2006000000000000DF2106000000000000");
            // Both chip branches send the same TLV parameter block; only the listener differs, and
            // it decides whether success reports ICC or NOT_ICC.
            service.reader.AddAid(emvParam, new AddAidIccListener(this));
        } else if (cardType == BasicReaderListeners.CardType.RF_CARD) {
            //设置AID参数（TLV格式）
            byte[] emvParam = HexUtils.hexToBytes("9F0608A000000333010100DF0101019F09020030DF1105D84000A800DF1205D84004F800DF130500100000009F1B0400000000DF150400000000DF160199DF170199DF14039F3704DF1801019F7B06000000000000DF1906000000000000DF2006000000000000DF2106000000000000");
            service.reader.AddAid(emvParam, new AddAidRfListener(this));
        }
    }

    @Override
    public void onProgressMsg(String message) {

    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("LianDiServiceAdapter", "doTrade :" + errorCode + message);
        //等待刷卡失败。
        if (errorCode == 20) {
            // 降级交易
            service.listener.onRequestTransactionResult(QPOSService.TransactionResult.FALLBACK);
        } else {
            service.listener.onRequestTransactionResult(QPOSService.TransactionResult.CANCEL);
        }
    }
}
