/*
 * Passes a MAC computed by the reader to the service listener as hex, as CalcMacListener does, but
 * on failure it only logs and sends no transaction result.
 */
package com.zenbevio.pos.adapter;

import android.util.Log;

import com.landicorp.mpos.reader.BasicReaderListeners;
import com.zenbevio.hex.HexUtils;

/**
 * 计算MAC监听器，失败时只记录日志
 */
class CalcMacLoggingListener implements BasicReaderListeners.CalcMacListener {

	final LianDiService service;

	CalcMacLoggingListener(LianDiService service) {
		this.service = service;
	}

	@Override
	public void onCalcMacSucc(byte[] bytes) {
		//刷卡器返回计算的MAC值
		service.listener.onRequestCalculateMac(HexUtils.toHexString(bytes));
	}
	/**
	 * Nothing reaches service.listener here, so the caller gets neither a MAC nor a result.
	 */
	@Override
	public void onError(int i, String s) {
		Log.e("LianDiServiceAdapter", "CalcMacListener" + i + s);
		//调用刷卡器返回计算的MAC值失败。
	}
}
