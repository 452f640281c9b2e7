/*
 * Continues a magnetic-card trade after CardWaitListener. It stores the track 2 and track 3
 * strings in a table, extracts the card number from track 2 and starts PIN entry with that number
 * and the service's amount. The same table goes to PinInputListener, which adds the PIN block and
 * reports the trade. A failed track read reports BAD_SWIPE.
 */
package com.zenbevio.pos.adapter;

import android.util.Log;

import com.dspread.xpos.QPOSService;
import com.landicorp.android.mpos.reader.model.InputPinParameter;
import com.landicorp.mpos.reader.BasicReaderListeners;

import java.util.Hashtable;

/**
 * 磁卡磁道数据回调，成功后取卡号并输入密码
 */
class TrackDataListener implements BasicReaderListeners.GetTrackDataPlainListener {
    final CardWaitListener parent;

    TrackDataListener(CardWaitListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(int i, String s) {
        Log.e("LianDiServiceAdapter", "getTrackDataPlain  onError：" + i + s);
        //交易数据回调：刷卡不正常
        //读磁道数据失败。
        parent.service.listener.onDoTradeResult(QPOSService.DoTradeResult.BAD_SWIPE, null);
    }

    @Override
    public void onGetTrackDataPlainSucc(String track1, String track2Enc, String track3Enc) {
        Hashtable<String, String> decodeData = new Hashtable<>();
        // Hashtable rejects null values with NullPointerException, so a null track 2 or track 3
        // from the reader stops this callback before PIN entry starts.
        decodeData.put("encTrack2", track2Enc);
        decodeData.put("encTrack3", track3Enc);

        //从二磁道数据取卡号
        String cardNO = parent.service.cardNoFromTrack2(track2Enc);
        //Pin 键盘输入参数项
        InputPinParameter inputPinParameter = new InputPinParameter();
        long timeoutSeconds = 180;
        //设置超时时间
        inputPinParameter.setTimeout(timeoutSeconds);
        //设置输入密码时的卡号
        inputPinParameter.setCardNO(cardNO);
        //设置显示的金额
        inputPinParameter.setAmount(parent.service.amount);
        parent.service.reader.inputPin(inputPinParameter,
                new PinInputListener(this, decodeData));
    }
}
