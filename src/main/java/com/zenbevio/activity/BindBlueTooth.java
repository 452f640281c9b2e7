package com.zenbevio.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevio.model.BindingInfo;
import com.zenbevio.print.ResourceHelper;
import com.zenbevio.store.BindingStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans for readers, binds the one the user taps on the payment host, then opens the pay screen
 * for the order it was given (COME_TYPE and the TRADE_* extras).
 */
public class BindBlueTooth extends BaseActivity implements View.OnClickListener {

	/** flag: the bindMode; "0" binds for this payment only, without keeping the reader. */
	static class BindParams {
		String flag;
	}

	static BluetoothAdapter bluetoothAdapter = null;

	List devices = new ArrayList();

	ListView deviceListView;

	TextView statusText;

	DeviceListAdapter deviceAdapter;

	BroadcastReceiver discoveryReceiver;

	String address, name;

	final BindParams bindParams = new BindParams();

	private Button scanButton;

	private ImageView statusImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "ll_business_bind_bt"));
		setTitle(ResourceHelper.getStringId(this, "ll_title_bind"));
		bindParams.flag = BindingStore.load(this).bindMode;
		scanButton = (Button) findViewById(ResourceHelper.getViewId(this, "ll_bind_bt_button"));
		statusImage = (ImageView) findViewById(ResourceHelper.getViewId(this, "ll_bind_bt_image"));
		statusText = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_bind_bt_text"));
		deviceListView = (ListView) findViewById(ResourceHelper.getViewId(this, "ll_bind_bt_list"));
		deviceListView.setVisibility(View.INVISIBLE);
		findViewById(ResourceHelper.getViewId(this, "ll_bind_text_button_down")).setVisibility(View.GONE);
		deviceAdapter = new DeviceListAdapter(this);
		deviceListView.setAdapter(deviceAdapter);
		deviceListView.setOnItemClickListener(new BluetoothDeviceClickListener(this));
		scanButton.setOnClickListener(this);
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (!bluetoothAdapter.isEnabled()) {
			bluetoothAdapter.enable();
		}
		// The scan starts once Bluetooth has had time to switch on.
		new Handler().postDelayed(new BluetoothDiscoveryStarter(this), 2000L);
	}

	@Override
	public void onClick(View v) {
		if (v == scanButton) {
			startDiscovery();
		}
	}

	final void startDiscovery() {
		if (bluetoothAdapter.isDiscovering()) {
			return;
		}
		devices.clear();
		deviceAdapter.notifyDataSetChanged();
		scanButton.setEnabled(false);
		statusText.setText(ResourceHelper.getStringId(this, "ll_bind_bt_scan"));
		statusImage.setImageResource(ResourceHelper.getDrawableId(this, "ll_business_bind_top"));
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		discoveryReceiver = new BluetoothDiscoveryReceiver(this);
		registerReceiver(discoveryReceiver, filter);
		bluetoothAdapter.startDiscovery();
	}

	final void onDiscoveryFinished() {
		scanButton.setEnabled(true);
		if (devices.isEmpty()) {
			statusText.setText(ResourceHelper.getStringId(this, "ll_bind_bt_no_bt"));
			statusImage.setImageResource(ResourceHelper.getDrawableId(this, "ll_business_bind_top_no"));
		} else {
			statusText.setText(ResourceHelper.getStringId(this, "ll_bind_scan_state"));
		}
	}

	/** Binds the chosen reader (name, address) on the payment host. */
	final void connect() {
		new BindBlueToothCallback(this, this, ResourceHelper.getStringId(this, "ll_swiping_cont_bt")).execute(name, address);
	}

	/**
	 * Keeps the reader unless bindMode is "0", then opens the pay screen with the reader's address.
	 */
	final void finishBinding() {
		if (!"0".equals(bindParams.flag)) {
			BindingInfo info = BindingStore.load(this);
			info.bluetoothName = name;
			info.bluetoothAddress = address;
			BindingStore.save(this, info);
		}
		Intent from = getIntent();
		String comeType = from.getStringExtra("COME_TYPE");
		if (comeType != null) {
			Intent it;
			if (comeType.equals("1") || comeType.equals("6")) {
				it = new Intent(this, SwipingCard.class);
				it.putExtra("POS_ADDRESS", address);
			} else if (comeType.equals("0") || comeType.equals("5")) {
				it = new Intent(this, CasherQrCode.class);
				it.putExtra("QRCODE_BILLNO", from.getStringExtra("TRADE_ORDER"));
				it.putExtra("QRCODE_MONEY", from.getStringExtra("TRADE_MONEY"));
				it.putExtra("QRCODE_URL", from.getStringExtra("TRADE_QRCODE_URL"));
				it.putExtra("QRCODE_COMETYPE", comeType);
				it.putExtra("QRCODE_POS_ADDRESS", address);
			} else {
				it = new Intent(this, SwipingCardNFC.class);
				it.putExtra("SWIPNFC_TYPE", comeType);
			}
			it.putExtra("SWIP_MONEY", from.getStringExtra("TRADE_MONEY"));
			it.putExtra("SWIP_ORDER", from.getStringExtra("TRADE_ORDER"));
			it.putExtra("CHANNEL_ORDER", from.getStringExtra("CHANNEL_ORDER"));
			startActivity(it);
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
			bluetoothAdapter.cancelDiscovery();
		}
		if (discoveryReceiver != null) {
			try {
				unregisterReceiver(discoveryReceiver);
			} catch (IllegalArgumentException e) {
				// already unregistered by the receiver at the end of the scan
			}
		}
		super.onDestroy();
	}
}
