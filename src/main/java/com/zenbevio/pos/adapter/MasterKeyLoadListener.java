package com.zenbevio.pos.adapter;

import android.util.Log;

import com.landicorp.mpos.reader.BasicReaderListeners;

/**
 * 加载MasterKey监听器
 */
class MasterKeyLoadListener implements BasicReaderListeners.LoadMasterKeyListener {
    final LianDiService service;

    MasterKeyLoadListener(LianDiService service) {
        this.service = service;
    }

    @Override
    public void onError(int i, String s) {
        // 主密钥加载失败
        Log.e("LianDiServiceAdapter", "loadMasterKey :" + i + s);
        // The master key result is a boolean (onUpdateMasterKeyResult for card screens,
        // onRequestWaitingUserOr for NFC screens), not onRequestUpdateWorkKeyResult
        // as for the PIN and MAC keys.
        service.listener.onUpdateMasterKeyResult(false);
        service.listener.onRequestWaitingUserOr(false);
    }

    @Override
    public void onLoadMasterKeySucc() {
        // 主密钥加载成功
        service.listener.onUpdateMasterKeyResult(true);
        service.listener.onRequestWaitingUserOr(true);
    }
}
