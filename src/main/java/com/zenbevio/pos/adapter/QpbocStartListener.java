package com.zenbevio.pos.adapter;

import android.util.Log;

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
        // Errors are only logged; no result reaches service.listener from this listener.
        Log.e("LianDiServiceAdapter", "qpbocStartTrade :" + i + s);
    }
}
