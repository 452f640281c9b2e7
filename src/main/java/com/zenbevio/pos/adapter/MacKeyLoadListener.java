/*
 * Handles the final step of a work-key update. PinKeyLoadListener starts the MAC key load after
 * the PIN key loads, and this callback reports UPDATE_SUCCESS or UPDATE_FAIL through the service
 * reached via that parent. Only this step reports success, so a successful update means both keys
 * loaded.
 */
package com.zenbevio.pos.adapter;

import android.util.Log;

import com.dspread.xpos.QPOSService;
import com.landicorp.mpos.reader.BasicReaderListeners;

/**
 * loadMacKey的回调
 */
class MacKeyLoadListener implements BasicReaderListeners.LoadMacKeyListener {
    final PinKeyLoadListener parent;

    MacKeyLoadListener(PinKeyLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(int i, String s) {
        Log.e("LianDiServiceAdapter", "loadMacKey :" + i + s);
        //提示密钥下载失败或更新信息失败
        parent.service.listener.onRequestUpdateWorkKeyResult(QPOSService.UpdateInformationResult.UPDATE_FAIL);
    }

    @Override
    public void onLoadMacKeySucc() {
        //提示密钥下载成功或更新信息成功
        parent.service.listener.onRequestUpdateWorkKeyResult(QPOSService.UpdateInformationResult.UPDATE_SUCCESS);
    }
}
