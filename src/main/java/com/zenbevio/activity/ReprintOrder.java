/*
 * Lets the user scan for Bluetooth devices, pick one, and reprint on it the card receipt passed in
 * "newbillDetails". onCreate turns Bluetooth on and shows the scan prompt, then posts delayed
 * tasks that run about two seconds later. checkBluetooth closes the screen when Bluetooth is
 * unsupported. startScan registers DeviceFoundReceiver and starts discovery with a fresh
 * foundDevices list, which is shown through BindDeviceAdapter; refreshScanState updates the header
 * from the number of devices found. startPrint connects to whatever posAddress holds, printBill
 * sends the receipt lines, and finishPrint disconnects and reports success to the SDK callback.
 */
package com.zenbevio.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.landicorp.android.mposcomm.bitmap.JBigUtil;
import com.zenbevio.bluetooth.BluetoothHelper;
import com.zenbevio.bluetooth.LoadingDialog;
import com.zenbevio.model.PayResult;
import com.zenbevio.pos.adapter.CardReaderFactory;
import com.zenbevio.pos.adapter.CardReaderListener;
import com.zenbevio.pos.adapter.CardReaderType;
import com.zenbevio.print.Base64Codec;
import com.zenbevio.print.CardReceiptPrinter;
import com.zenbevio.print.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReprintOrder extends BaseActivity implements View.OnClickListener {

	Dialog progressDialog;

	TextView connectStatusView;

	com.zenbevio.dialog.PromptDialog promptDialog;

	private CardReaderListener printerCallback;

	public com.zenbevio.pos.adapter.CardReader printer;

	private ImageView statusImage;

	private Button scanButton;

	private TextView statusText;

	/**
	 * Replaced with a new list on each scan, and cleared in onClick before a rescan.
	 */
	List foundDevices;

	ListView deviceList;

	BindDeviceAdapter deviceAdapter;

	private TextView hintView;

	private com.zenbevio.model.BillDetails billDetails;

	BroadcastReceiver deviceReceiver;

	String posAddress;

	/**
	 * Despite its name, this holds the SDK pay callback that sendResult reports to.
	 */
	private com.zenbevio.model.PayCallback config;

	private Handler handler = new Handler();

	/**
	 * Creates the dialog, and the reader with a BindPrinterCallback, only once. Each call shows
	 * the dialog and connects to posAddress, which must already be set.
	 */
	final void startPrint() {

		if (progressDialog == null)
			progressDialog = LoadingDialog.createLoadingDialog(this,
					getString(ResourceHelper.getStringId(this, "ll_swiping_cont_bt")));
		progressDialog.show();
		connectStatusView = LoadingDialog.loadingMessage;
		if (printer == null) {
			printerCallback = new BindPrinterCallback(this);
			printer = CardReaderFactory.create(CardReaderType.LIANDI,
					this, printerCallback);
		}
		printer.connect(posAddress);
	}

	private BroadcastReceiver createReceiver() {
		return new DeviceFoundReceiver(this);
	}

	/**
	 * Chooses the "devices found" or "no device" text and image from the list size. It re-enables
	 * the scan button that startScan disabled.
	 */
	final void refreshScanState() {
		if (foundDevices.size() > 0) {
			statusText
					.setText(getString(ResourceHelper.getStringId(this, "ll_bind_scan_state")));
			statusImage.setImageResource(ResourceHelper.getDrawableId(this,
					"ll_business_bind_top"));
		} else {
			statusText
					.setText(getString(ResourceHelper.getStringId(this, "ll_bind_bt_no_bt")));
			statusImage.setImageResource(ResourceHelper.getDrawableId(this,
					"ll_business_bind_top_no"));
		}
		scanButton.setEnabled(true);
	}

	void showDialog(String msg) {
		CardReceiptPrinter.dismissDialog(promptDialog);
		// Failure prompts get a BindDialogListener, and touching outside the dialog does not
		// cancel it.
		promptDialog = com.zenbevio.dialog.PromptDialogFactory.create(this, msg, null,
				new BindDialogListener(this));
		promptDialog.setCanceledOnTouchOutside(false);
	}

	final void bindListeners() {
		deviceList
				.setOnItemClickListener(new DeviceClickListener(this));
		scanButton.setOnClickListener(this);
	}

	/**
	 * The device list starts invisible and the hint is removed from the layout, so only the scan
	 * prompt shows until a scan runs.
	 */
	private void findViews() {
		scanButton = (Button) findViewById(ResourceHelper.getViewId(this, "ll_bind_bt_button"));
		statusImage = (ImageView) findViewById(ResourceHelper.getViewId(this, "ll_bind_bt_image"));
		statusText = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_bind_bt_text"));

		deviceList = (ListView) findViewById(ResourceHelper.getViewId(this, "ll_bind_bt_list"));
		deviceList.setVisibility(View.INVISIBLE);
		hintView = (TextView) findViewById(ResourceHelper.getViewId(this,
				"ll_bind_text_button_down"));
		hintView.setVisibility(View.GONE);
		statusText
				.setText(getString(ResourceHelper.getStringId(this, "ll_bind_bt_scan")));
	}

	/**
	 * The button stays disabled until refreshScanState turns it back on. The receiver is
	 * registered before discovery starts, and a new receiver is created on every scan.
	 */
	final void startScan() {
		statusImage.setImageResource(ResourceHelper.getDrawableId(this,
				"ll_business_bind_top"));
		scanButton.setEnabled(false);
		foundDevices = new ArrayList();
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		deviceReceiver = createReceiver();
		registerReceiver(deviceReceiver, filter);
		bluetoothAdapter.startDiscovery();
	}

	private void checkBluetooth() {
		// On unsupported hardware the screen finishes. onCreate still runs its remaining steps,
		// because finish() does not stop the current method.
		if (!BluetoothHelper.getInstance().isSupported()) {
			Toast.makeText(this,
					getString(ResourceHelper.getStringId(this, "ll_bind_no_bluet")),
					Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		BluetoothHelper.getInstance().enableIfDisabled();
		// Scanning waits 2000 ms, giving the adapter time after enableIfDisabled.
		new Handler().postDelayed(new DelayedScanTask(this), 2000);
	}

	static BluetoothAdapter bluetoothAdapter = null;

	/**
	 * Dismisses the dialog and disconnects the reader, each only if it exists, then reports the
	 * result.
	 */
	final void finishPrint() {
		if (progressDialog != null)
			progressDialog.dismiss();
		if (printer != null)
			printer.disconnect();
		sendResult();
	}

	private void sendResult() {
		if (config != null) {
			JSONObject resultObject = null;
			try {
				// Unlike the first-print path, no order fields are added. The "json" string is
				// only re-parsed and put back as a nested object.
				resultObject = new JSONObject(PayResult.RESULT_SUCCESS);
				String resultString = resultObject.optString(
						"json", "");
				JSONObject decResultObject = new JSONObject(resultString);
				resultObject.put("json",
						decResultObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			config.onResult(new PayResult(resultObject
					.toString()));
		}
	}

	/**
	 * Decodes the Base64 signature again on each call, compresses it with JBIG for the printer,
	 * and needs printer to have been created by startPrint.
	 */
	final void printBill() {

		ArrayList pixs = new ArrayList();

		Bitmap temSignBitmap = CardReceiptPrinter
				.toBitmap(Base64Codec.decode(billDetails.signData));

		byte[] encodeData = JBigUtil.JBIGCompressForPinter(temSignBitmap);

		ArrayList Lines = CardReceiptPrinter.buildCardLines(
				this, billDetails, encodeData);

		printer.print(Lines);
	}

	@Override
	public void onClick(View v) {
		if (v == scanButton) {
			// Scanning is refused while Bluetooth is off, and the user is asked to turn it on.
			if (!bluetoothAdapter.isEnabled()) {
				Toast.makeText(this,
						ResourceHelper.getStringId(this, "ll_regist_open_bt"), Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// Earlier results are cleared and the list hidden before the new scan fills it.
			if (deviceAdapter != null && foundDevices != null) {
				foundDevices.clear();
				deviceList.setVisibility(View.INVISIBLE);
				deviceAdapter.notifyDataSetChanged();
			}
			startScan();
		}

		// Runs for every click, not only the scan button, and resets the status text to the scan
		// prompt.
		statusText.setText(getString(ResourceHelper.getStringId(this, "ll_bind_bt_scan")));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceHelper.getLayoutId(this, "ll_business_bind_bt"));
		setTitle(ResourceHelper.getStringId(this, "ll_title_reprint"));
		config = com.zenbevio.print.SdkFactory
				.getPayCallback(sdkSource);
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// The adapter is null-checked here; onClick and startScan use this same static.
		if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled())
			bluetoothAdapter.enable();
		billDetails = (com.zenbevio.model.BillDetails) getIntent().getSerializableExtra("newbillDetails");
		findViews();

		// Posted just before checkBluetooth posts DelayedScanTask with the same 2000 ms delay.
		new Handler().postDelayed(new DelayedStartTask(this), 2000);

		checkBluetooth();

		// The adapter is attached before either delayed task runs, so results have a list to
		// appear in.
		if (deviceAdapter == null) {
			deviceAdapter = new BindDeviceAdapter(this);
			deviceList.setAdapter(deviceAdapter);
		}
		setResultListener(new BindResultListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
