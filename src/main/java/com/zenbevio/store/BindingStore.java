package com.zenbevio.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbevio.model.BindingInfo;

/**
 * Keeps the BindingInfo in the module's own SharedPreferences file.
 */
public class BindingStore {

	private static final String PREFS = "ll_pos_binding";

	public static BindingInfo load(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		BindingInfo info = new BindingInfo();
		info.payMode = sp.getString("payMode", "");
		info.bindMode = sp.getString("bindMode", "");
		info.money = sp.getString("money", "");
		info.payment = sp.getString("payment", "");
		info.goods = sp.getString("goods", "");
		info.partnerNo = sp.getString("partnerNo", "");
		info.bluetoothName = sp.getString("bluetoothName", "");
		info.bluetoothAddress = sp.getString("bluetoothAddress", "");
		info.accountId = sp.getString("accountId", "");
		info.token = sp.getString("token", "");
		info.bizCode = sp.getString("bizCode", "");
		info.bindId = sp.getString("bindId", "");
		return info;
	}

	public static void save(Context context, BindingInfo info) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString("payMode", info.payMode)
				.putString("bindMode", info.bindMode)
				.putString("money", info.money)
				.putString("payment", info.payment)
				.putString("goods", info.goods)
				.putString("partnerNo", info.partnerNo)
				.putString("bluetoothName", info.bluetoothName)
				.putString("bluetoothAddress", info.bluetoothAddress)
				.putString("accountId", info.accountId)
				.putString("token", info.token)
				.putString("bizCode", info.bizCode)
				.putString("bindId", info.bindId)
				.commit();
	}

	public static BindingInfo getBindingInfo(Context context) {
		return load(context);
	}

	public static BindingInfo getBinding(Context context) {
		return load(context);
	}
}
