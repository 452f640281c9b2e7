package com.zenbevio.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.bluetooth.BluetoothHelper;
import com.zenbevio.bluetooth.LoadingDialog;
import com.zenbevio.dialog.DialogFactory;
import com.zenbevio.dialog.PayDialog;
import com.zenbevio.hex.HexUtils;
import com.zenbevio.model.BindingInfo;
import com.zenbevio.model.KeyInfo;
import com.zenbevio.model.PayCallback;
import com.zenbevio.model.PayResult;
import com.zenbevio.pos.adapter.CardReader;
import com.zenbevio.pos.adapter.CardReaderFactory;
import com.zenbevio.pos.adapter.CardReaderType;
import com.zenbevio.print.CardReceiptPrinter;
import com.zenbevio.print.ResourceHelper;
import com.zenbevio.print.SdkFactory;
import com.zenbevio.store.BindingStore;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Contactless payment screen (Apple Pay and other types). It finds the bound reader, registers it
 * on the payment host, signs in for keys (loading a new TMK when the host asks), reads the card,
 * takes the signature, sends the trade, reports it and fetches the receipt for printing.
 */
public class SwipingCardNFC extends BaseActivity {

	/** flag: the sign type of the last sign-in; token: the binding token. */
	static class TradeInfo {
		String flag = "2";
		String token = "";
	}

	static BluetoothAdapter bluetoothAdapter = null;

	PayDialog dialog;
	Dialog loadingDialog;
	CardReader cardReader;
	BindingInfo config;
	String deviceAddress = "";
	String posId = "", serial = "", cardNo = "", cardData = "", cardSeq = "", pinBlock = "";
	String swipMoney, pendingOrder, onlineData, dataPrefix = "", sessionId, rawTrack, channelCode;
	String swipOrder, channelOrder, track2Data = "";
	int signCount = 0;
	int retryCount = 0;
	final TradeInfo tradeInfo = new TradeInfo();
	KeyInfo keyInfo = new KeyInfo();
	TextView statusText;
	private PayCallback payCallback;
	private BroadcastReceiver foundReceiver;
	private String dateTime, signTime = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "ll_casher_swiping_card"));
		setTitle(ResourceHelper.getStringId(this, "ll_title_swiping"));
		payCallback = SdkFactory.getPayCallback(context);
		config = BindingStore.load(this);
		tradeInfo.token = config.token;
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (!bluetoothAdapter.isEnabled()) {
			bluetoothAdapter.enable();
		}
		swipMoney = getIntent().getStringExtra("SWIP_MONEY");
		swipOrder = getIntent().getStringExtra("SWIP_ORDER");
		channelOrder = getIntent().getStringExtra("CHANNEL_ORDER");
		dateTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		((ImageView) findViewById(ResourceHelper.getViewId(this, "ll_casher_swiping_image")))
				.setImageResource(ResourceHelper.getDrawableId(this, "ll_swiping_card"));
		((TextView) findViewById(ResourceHelper.getViewId(this, "ll_casher_swiping_money")))
				.setText(CardReceiptPrinter.formatAmount(swipMoney));
		((TextView) findViewById(ResourceHelper.getViewId(this, "ll_casher_btname"))).setText(config.bluetoothName);
		// Without a bound reader, the host is asked which reader the merchant has.
		if (config.bluetoothName.equals("")) {
			showLoading();
			new BluetoothBindCallback(this, this).execute();
		} else {
			startBluetoothDiscovery();
		}
	}

	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createLoadingDialog(this, getString(ResourceHelper.getStringId(this, "ll_swiping_cont_bt")));
		}
		loadingDialog.show();
		statusText = LoadingDialog.loadingMessage;
	}

	final void startBluetoothDiscovery() {
		showLoading();
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		if (foundReceiver == null) {
			foundReceiver = new BluetoothFoundReceiver(this);
			registerReceiver(foundReceiver, filter);
		}
		bluetoothAdapter.startDiscovery();
	}

	/** Registers the found reader on the host; NfcBindCallback then starts it. */
	final void connectDevice() {
		new NfcBindCallback(this, this).execute(deviceAddress, config.bluetoothName);
	}

	final void startCardReader() {
		showLoading();
		if (cardReader == null) {
			cardReader = CardReaderFactory.create(CardReaderType.LIANDI, this, new QposCallback(this));
		}
		cardReader.connect(deviceAddress.equals("") ? config.bluetoothAddress : deviceAddress);
	}

	final void resetState() {
		deviceAddress = "";
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/** Sign-in for work keys, with the reader's TMK version (1), which the host also verifies. */
	final void requestSign(String signType) {
		tradeInfo.flag = signType;
		signTime = new SimpleDateFormat("HHmmss").format(new Date());
		statusText.setText(getString(ResourceHelper.getStringId(this, "ll_swiping_sign")));
		new NfcBaseCallback(this, this).execute("0050", posId, "1");
		new NfcCardCallback(this, this, cardNo).execute("0020", posId, keyInfo.terminalNo, config.partnerNo,
				config.bizCode, CardReaderType.LIANDI.name(), "1", String.valueOf(signCount));
	}

	/**
	 * "00" loads the work keys; "A0" means the reader needs a new TMK first; anything else ends
	 * the screen.
	 */
	final void handleKeyInfo(KeyInfo info) {
		keyInfo = info;
		if (info.resultCode.equals("00")) {
			cardReader.updateWorkKeys("0", info.tpk, "0", info.tdk, "0", info.tak);
		} else if (info.resultCode.equals("A0")) {
			new NfcPinKeyCallback(this, this).execute("0030", posId, config.partnerNo, serial, info.terminalNo,
					CardReaderType.LIANDI.name());
		} else {
			showErrorAndExit("ll_swiping_sign_fail", 1);
		}
	}

	final void showWaitingCard() {
		if (loadingDialog != null) {
			loadingDialog.show();
		}
		statusText.setText(getString(ResourceHelper.getStringId(this, "ll_swiping_wait_card")));
	}

	final void submitSignature() {
		new SignatureUploadTask(this, sessionId).execute("0040", keyInfo.merchantNo, serial);
	}

	/**
	 * Sends the card data to the reader, then asks the cardholder to sign for the card prefix and
	 * amount.
	 */
	final void buildAndSendSignData(int type, String pan, String encTrack2Data, String encTrack3Data, String pinblock) {
		track2Data = encTrack2Data == null ? "" : encTrack2Data.replace("F", "").replace("D", "=");
		if (track2Data.indexOf("=") > 0) {
			dataPrefix = track2Data.substring(0, track2Data.indexOf("="));
			cardNo = dataPrefix;
		}
		StringBuffer sb = new StringBuffer();
		sb.append(dataPrefix).append(track2Data).append(encTrack3Data == null ? "" : encTrack3Data);
		sb.append(pan).append(swipMoney).append(keyInfo.merchantNo).append(signTime).append(keyInfo.terminalNo);
		if (type != 1) {
			sb.append(pinblock == null ? "" : pinblock);
		}
		sb.append(type);
		String data = CardReceiptPrinter.xorChecksum8(sb.toString().getBytes());
		if (type == 2) {
			cardReader.sendTradeDataWithPin(data, 0, 5);
		} else {
			cardReader.sendTradeData(data);
		}
		String signData = dataPrefix + CardReceiptPrinter.padAmount(swipMoney);
		if (signData.length() % 2 != 0) {
			signData = signData + "F";
		}
		cardReader.setSignData(CardReceiptPrinter.xorChecksum4(HexUtils.hexToBytesStrict(signData)));
		statusText.setText(getString(ResourceHelper.getStringId(this, "ll_swiping_user_sign")));
	}

	/** Sends the trade, with the same fields as a card sale. */
	final void startTrade() {
		showLoading();
		statusText.setText(getString(ResourceHelper.getStringId(this, "ll_casher_trading")));
		String posNo = pinBlock == null || pinBlock.equals("") ? "02" : "04";
		new NfcQueryCallback(this, this).execute("0200", swipMoney, signTime, posNo, "00", "06", keyInfo.terminalNo,
				pinBlock, "0", dateTime, "1", "0", keyInfo.batchNo, keyInfo.ksn, keyInfo.merchantNo, "3", cardNo,
				swipOrder, posId, "Android", dataPrefix, track2Data, cardSeq, cardData, config.accountId, channelOrder,
				config.bizCode, "LLusersign.png", sessionId);
	}

	/** The trade was accepted: it is reported to the host. */
	final void startSigning() {
		new NfcRequestHandler(this, this).execute(config.bluetoothName, "1", deviceAddress, config.accountId, tradeInfo.token);
	}

	/** Fetches the receipt, which opens the print screen; that screen reports to the caller. */
	final void notifyCallback() {
		new NfcPrintCallback(this, this, 0).execute(swipOrder);
	}

	final void confirmPayment() {
		startTrade();
	}

	/** The trade failed or its receipt is missing: the caller asks the host for the outcome. */
	final void showFailure() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		if (payCallback != null) {
			payCallback.onResult(new PayResult(PayResult.SWIPE_RESULT));
		}
		CardReceiptPrinter.dismissDialog(dialog);
		dialog = DialogFactory.showNotice(this, rawTrack != null && !rawTrack.equals("") ? rawTrack
				: getString(ResourceHelper.getStringId(this, "ll_swiping_cancel_trade")), null, new NfcDismissListener(this));
		dialog.setCanceledOnTouchOutside(false);
	}

	final void handleError(String code, String message) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		CardReceiptPrinter.dismissDialog(dialog);
		dialog = DialogFactory.showConfirm(this, message, new NfcCancelListener(this),
				ResourceHelper.getStringId(this, "ll_dialog_cancel"), new NfcConfirmListener(this),
				ResourceHelper.getStringId(this, "ll_dialog_again_pay"));
		dialog.setCanceledOnTouchOutside(false);
	}

	final void showErrorAndExit(String hint, int type) {
		Toast.makeText(this, getString(ResourceHelper.getStringId(this, hint)), Toast.LENGTH_LONG).show();
		if (type == 2) {
			cancelAndFinish();
		} else {
			releaseResources();
		}
	}

	final void showErrorDialog(String msg) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		CardReceiptPrinter.dismissDialog(dialog);
		dialog = DialogFactory.showConfirm(this, getString(ResourceHelper.getStringId(this, msg)),
				new ReconnectClickListener(this), ResourceHelper.getStringId(this, "ll_dialog_cancel"),
				new NfcRetryListener(this), ResourceHelper.getStringId(this, "ll_dialog_ok_btn"));
		dialog.setCanceledOnTouchOutside(false);
	}

	final void promptOpenPos() {
		CardReceiptPrinter.dismissDialog(dialog);
		dialog = DialogFactory.showNotice(this, getString(ResourceHelper.getStringId(this, "ll_swiping_to_open_pos")), null,
				new NfcReconnectListener(this));
		dialog.setCanceledOnTouchOutside(false);
	}

	final void promptOpenPosAlt() {
		CardReceiptPrinter.dismissDialog(dialog);
		dialog = DialogFactory.showNotice(this, getString(ResourceHelper.getStringId(this, "ll_swiping_to_open_pos")), null,
				new NfcFinishListener(this));
		dialog.setCanceledOnTouchOutside(false);
	}

	final void promptPosFinished() {
		CardReceiptPrinter.dismissDialog(dialog);
		dialog = DialogFactory.showConfirm(this, getString(ResourceHelper.getStringId(this, "ll_swiping_pos_over")),
				new NfcCancelListener(this), ResourceHelper.getStringId(this, "ll_dialog_cancel"),
				new CallServiceListener(this), ResourceHelper.getStringId(this, "ll_dialog_to_call"));
		dialog.setCanceledOnTouchOutside(false);
	}

	final void cancelAndFinish() {
		if (cardReader != null) {
			cardReader.disconnect();
		}
		finish();
	}

	final void releaseResources() {
		if (cardReader != null) {
			cardReader.disconnect();
		}
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (BluetoothHelper.getInstance().getAdapter() != null && BluetoothHelper.getInstance().getAdapter().isDiscovering()) {
			BluetoothHelper.getInstance().cancelDiscovery();
		}
		if (foundReceiver != null) {
			unregisterReceiver(foundReceiver);
			foundReceiver = null;
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			releaseResources();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		releaseResources();
		super.onDestroy();
	}
}
