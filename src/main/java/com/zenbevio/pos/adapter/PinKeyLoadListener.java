/*
 * Handles the first step of a work-key update. After the PIN key loads, this listener loads the
 * MAC key on the same reader and leaves reporting to MacKeyLoadListener. A PIN key failure reports
 * UPDATE_FAIL at once and skips the MAC key.
 */
package com.zenbevio.pos.adapter;

import android.util.Log;

import com.dspread.xpos.QPOSService;
import com.landicorp.mpos.reader.BasicReaderListeners;
import com.zenbevio.hex.HexUtils;

/**
 * 加载PinKey监听器，成功后加载MacKey
 */
class PinKeyLoadListener implements BasicReaderListeners.LoadPinKeyListener {
    private final String firstHalf;
    private final String secondHalf;
    final LianDiService service;

    PinKeyLoadListener(LianDiService service, String firstHalf, String secondHalf) {
        this.service = service;
        this.firstHalf = firstHalf;
        this.secondHalf = secondHalf;
    }

    @Override
    public void onError(int i, String s) {
        Log.e("LianDiServiceAdapter", "loadPinKey :" + i + s);
        //提示密钥下载失败或更新信息失败
        service.listener.onRequestUpdateWorkKeyResult(QPOSService.UpdateInformationResult.UPDATE_FAIL);
    }

    @Override
    public void onLoadPinKeySucc() {
        // The two hex halves are joined before conversion; for example, two 16-character halves
        // make 32 hex characters, which is 16 key bytes.
        byte[] macKey = HexUtils.hexToBytesStrict(this.firstHalf + this.secondHalf);
        service.reader.loadMacKey((byte) 0, macKey, new MacKeyLoadListener(this));
    }
}
