package com.zenbevio.config;

import android.content.Context;

import com.zenbevio.model.BindingInfo;
import com.zenbevio.model.PosConfig;
import com.zenbevio.store.BindingStore;

public class ConfigLoader {

	public static PosConfig load(Context context) {
		BindingInfo info = BindingStore.load(context);
		PosConfig config = new PosConfig();
		config.posAddress = info.bluetoothAddress;
		config.btName = info.bluetoothName;
		config.bindMode = info.bindMode;
		config.merchantId = info.partnerNo;
		config.accountId = info.accountId;
		return config;
	}
}
