/*
 * Shows the amount of a QR-code payment, connects to a card reader over Bluetooth and polls for
 * the payment result. onCreate takes the reader address from the intent when config.bindMode is
 * "0", from config.posAddress when that is not empty, and otherwise starts a Bluetooth discovery
 * handled by QrDeviceReceiver. Package-visible fields such as posAddress, printer, statusView and
 * timer are shared with the callback, receiver and task objects created here. schedulePoll adds
 * PayPollTask runs to one Timer, and cancelPolling and onDestroy cancel that Timer.
 */
package com.zenbevio.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.bluetooth.LoadingDialog;
import com.zenbevio.pos.adapter.CardReaderFactory;
import com.zenbevio.pos.adapter.CardReaderListener;
import com.zenbevio.pos.adapter.CardReaderType;
import com.zenbevio.print.CardReceiptPrinter;
import com.zenbevio.print.ResourceHelper;

import java.util.Timer;

public class CasherQrCode extends BaseActivity {

	Dialog progressDialog;

	private TextView moneyView;

	private TextView btNameView;

	com.zenbevio.dialog.PromptDialog promptDialog;

	TextView statusView;

	com.zenbevio.pos.adapter.CardReader printer;

	private CardReaderListener printerCallback;

	static BluetoothAdapter bluetoothAdapter = null;

	private BroadcastReceiver deviceReceiver;

	/**
	 * Starts out empty. onCreate sets it from the intent or the config before connectPrinter uses
	 * it; on the discovery path it is left empty here.
	 */
	String posAddress = "";

	com.zenbevio.model.PayCallback payResultListener;

	String money;

	String billNo;

	/**
	 * After cancel() a java.util.Timer refuses new tasks, so schedulePoll must not run once
	 * cancelPolling or onDestroy has cancelled it.
	 */
	Timer timer = new Timer();

	private Toast toast;

	com.zenbevio.model.PosConfig config;

	String qrUrl;

	private String qrCodeType;

	private BroadcastReceiver createReceiver() {
		return new QrDeviceReceiver(this);
	}

	/**
	 * The dialog and the reader with its QrPrinterCallback are each created once and reused. Every
	 * call shows the dialog again and reconnects to the current posAddress.
	 */
	final void connectPrinter() {

		if (progressDialog == null)
			progressDialog = LoadingDialog.createLoadingDialog(this,
					getString(ResourceHelper.getStringId(this, "ll_swiping_cont_bt")));
		progressDialog.show();
		statusView = LoadingDialog.loadingMessage;
		if (printer == null) {
			printerCallback = new QrPrinterCallback(this);
			printer = CardReaderFactory.create(CardReaderType.LIANDI,
					this, printerCallback);
		}
		printer.connect(posAddress);
	}

	final void schedulePoll() {
		PayPollTask pollTask = new PayPollTask(this);
		// Runs at once and then every 3000 ms. Each call adds another task to the same timer, so
		// calling it twice doubles the polling.
		timer.schedule(pollTask, 0, 3000);
	}

	private void showMoney() {
		moneyView = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_casher_final_money"));
		// The raw amount from the intent is formatted before display.
		moneyView.setText(CardReceiptPrinter.formatAmount(money));

		btNameView = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_casher_btname"));
		btNameView.setText(config.btName);
	}

	/**
	 * The receiver is registered before discovery starts, so found and finished broadcasts are not
	 * missed. It is kept in a field so onDestroy can unregister it.
	 */
	final void startDiscovery() {
		if (progressDialog == null)
			progressDialog = LoadingDialog.createLoadingDialog(this,
					getString(ResourceHelper.getStringId(this, "ll_swiping_cont_bt")));
		progressDialog.show();
		statusView = LoadingDialog.loadingMessage;

		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		deviceReceiver = createReceiver();
		registerReceiver(deviceReceiver, filter);
		bluetoothAdapter.startDiscovery();
	}

	final void queryPayResult() {
		// The arguments are passed positionally in this order: config.btName, "1", posAddress,
		// config.merchantId and config.accountId.
		QrPayTask queryTask = new QrPayTask(this, this);
		queryTask.execute(new String[] {
				config.btName, "1", posAddress,
				config.merchantId, config.accountId });

	}

	final void retryConnect() {
		// Goes through connectPrinter, so an existing reader instance is reused rather than
		// rebuilt.
		connectPrinter();
	}

	final void showOpenBtDialog() {
		// Dismisses any earlier prompt, then shows the "open POS" prompt with an
		// OpenPosDialogListener.
		CardReceiptPrinter.dismissDialog(promptDialog);
		promptDialog = com.zenbevio.dialog.PromptDialogFactory.create(this,
				getString(ResourceHelper.getStringId(this, "ll_swiping_to_open_pos")), null,
				new OpenPosDialogListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "ll_casher_qrcode"));
		qrCodeType = getIntent().getStringExtra("QRCODE_COMETYPE");
		// Type "5" selects a different title string; any other value uses the generic QR title.
		// The extra must be present, since equals is called on it.
		if(qrCodeType.equals("5")){
			setTitle(ResourceHelper.getStringId(this, "ll_title_qrcode_zhifubao"));
		}else{
			setTitle(ResourceHelper.getStringId(this, "ll_title_qrcode"));
		}
		payResultListener = com.zenbevio.print.SdkFactory
				.getPayCallback(sdkSource);
		config = com.zenbevio.config.ConfigLoader.load(this);
		toast = new Toast(this);
		// Prepared once with the payment-timeout message, so it can be shown later without being
		// rebuilt.
		toast = Toast.makeText(this,
				getString(ResourceHelper.getStringId(this, "ll_casher_timeout_pay")),
				Toast.LENGTH_SHORT);
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		qrUrl = getIntent().getStringExtra("QRCODE_URL");
		money = getIntent().getStringExtra("QRCODE_MONEY");
		billNo = getIntent().getStringExtra("QRCODE_BILLNO");
		showMoney();
		// Bind mode "0" means the caller supplied the address. Otherwise an empty stored address
		// leads to discovery, and a stored one is used directly.
		if (config.bindMode.equals("0")) {
			posAddress = getIntent().getStringExtra("QRCODE_POS_ADDRESS");
			connectPrinter();
		} else {

			if (config.posAddress
					.equals("")) {
				startDiscovery();
			} else {
				posAddress = config.posAddress;
				connectPrinter();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The timer is cancelled first, so no poll runs against a destroyed activity.
		timer.cancel();
		if (printer != null)
			printer.disconnect();
		if (progressDialog != null)
			progressDialog.dismiss();
		// Discovery is cancelled only when the helper's adapter exists and is actually
		// discovering.
		if (com.zenbevio.bluetooth.BluetoothHelper.getInstance()
				.getAdapter() != null
				&& com.zenbevio.bluetooth.BluetoothHelper.getInstance()
						.getAdapter().isDiscovering()) {
			com.zenbevio.bluetooth.BluetoothHelper.getInstance()
					.cancelDiscovery();
		}
		// The receiver exists only if startDiscovery ran; unregistering one that was never
		// registered would throw.
		if (deviceReceiver != null) {
			unregisterReceiver(deviceReceiver);
		}

		if (promptDialog != null && promptDialog.isShowing()) {
			promptDialog.dismiss();
		}
		super.onDestroy();
	}

	public void cancelPolling() {
		// Stops polling and closes the screen; after this the same timer cannot be scheduled
		// again.
		timer.cancel();
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Passes every key straight through, so back closes the screen without reporting a result
		// from here.
		return super.onKeyDown(keyCode, event);
	}

}
