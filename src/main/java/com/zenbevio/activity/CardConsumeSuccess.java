/*
 * Shows the details of a completed card payment, taken from the intent's "newbillDetails" extra,
 * with the signature decoded from Base64 into an image. From this screen the user can print the
 * receipt or move on to reprinting. The "REPRINT_OR_PRINT" extra decides what the button does.
 * "PRINT_PRINT" connects a card reader over Bluetooth at the configured address so the receipt can
 * be printed; any other value opens ReprintOrder with the same bill. The reader and the dialogs
 * live in fields that the callback and listener objects created here share. Pressing back
 * disconnects and reports to the SDK callback: a success result enriched with order fields in
 * print mode, otherwise a cancel.
 */
package com.zenbevio.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.landicorp.android.mposcomm.bitmap.JBigUtil;
import com.zenbevio.bluetooth.LoadingDialog;
import com.zenbevio.model.PayResult;
import com.zenbevio.pos.adapter.CardReaderFactory;
import com.zenbevio.pos.adapter.CardReaderListener;
import com.zenbevio.pos.adapter.CardReaderType;
import com.zenbevio.print.Base64Codec;
import com.zenbevio.print.CardReceiptPrinter;
import com.zenbevio.print.ResourceHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CardConsumeSuccess extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {

	/**
	 * Created by the first startPrint call and reused by later ones. It is disconnected on back
	 * and in onDestroy.
	 */
	public com.zenbevio.pos.adapter.CardReader printer;

	/**
	 * Filled once in bindViews, so printBillList can rebuild the bitmap without decoding the
	 * Base64 text again.
	 */
	private byte[] signBitmapData;

	private com.zenbevio.model.BillDetails billDetails;

	/**
	 * Holds the latest prompt only. showDialog dismisses the previous one before replacing it, and
	 * onDestroy dismisses it if it is still showing.
	 */
	com.zenbevio.dialog.PromptDialog promptDialog;

	private com.zenbevio.model.PosConfig config;

	private com.zenbevio.model.PayCallback payResultListener;

	Dialog progressDialog;

	/**
	 * Set from LoadingDialog's static loadingMessage each time the progress dialog is shown.
	 */
	TextView statusView;

	private CardReaderListener printerCallback;

	/**
	 * Static, so it is shared by every instance; onCreate reassigns it.
	 */
	private static BluetoothAdapter bluetoothAdapter = null;

	private Button printButton;

	private ImageView signImage;

	private TextView busNameView;

	private TextView busNumView;

	private TextView upperView;

	private TextView posIdView;

	private TextView orderView;

	private TextView operatorView;

	private TextView acquiringView;

	private TextView combView;

	private TextView cardNoView;

	private TextView busTypeView;

	private TextView validityView;

	private TextView batchNoView;

	private TextView certificateView;

	private TextView licenseView;

	private TextView referenceNoView;

	private TextView datesView;

	private TextView moneyView;

	private TextView commentsView;

	private TextView titleView;

	/**
	 * The "REPRINT_OR_PRINT" extra must be present, because onClick and sendPrintResult call
	 * equals on it.
	 */
	private String printMode;

	/**
	 * Creates the loading dialog only once but shows it on every call. The reader and its
	 * CardPrintCallback are built only on first use, then a connection to config.posAddress
	 * starts. printBillList needs printer to exist, so it can only run after this has been called.
	 */
	final void startPrint() {

		if (progressDialog == null)
			progressDialog = LoadingDialog.createLoadingDialog(this,
					getString(ResourceHelper.getStringId(this, "ll_swiping_cont_bt")));
		progressDialog.show();
		statusView = LoadingDialog.loadingMessage;
		if (printer == null) {
			printerCallback = new CardPrintCallback(this);
			printer = CardReaderFactory.create(CardReaderType.LIANDI,
					this, printerCallback);
		}
		printer.connect(config.posAddress);
	}

	void showDialog(String msg) {
		// Dismisses any earlier prompt before creating the new one, so the field never loses track
		// of a visible dialog.
		CardReceiptPrinter.dismissDialog(promptDialog);
		promptDialog = com.zenbevio.dialog.PromptDialogFactory.create(this, msg, null,
				new CardConsumeCloseListener(this));
		promptDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Needs billDetails to be set already; onCreate reads it from the intent just before calling
	 * this. Each text view gets one BillDetails field, and the Base64 signature data is decoded
	 * once into signBitmapData.
	 */
	private void bindViews() {
		titleView = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_title_text"));

		busNameView = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_card_print_busname"));
		busNameView.setText(billDetails.merchantName);

		busNumView = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_card_print_busnum"));
		busNumView.setText(billDetails.merchantNo);

		upperView = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_card_print_upper"));
		upperView.setText(billDetails.posInfo);

		posIdView = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_card_print_posid"));
		posIdView.setText(billDetails.posId);

		orderView = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_card_print_order"));
		orderView.setText(billDetails.orderNo);

		operatorView = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_card_print_operator"));
		operatorView.setText(billDetails.operator);

		acquiringView = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_card_print_acquiring"));
		acquiringView.setText(billDetails.acquiring);

		combView = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_card_print_comb"));
		combView.setText(billDetails.comb);

		cardNoView = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_card_print_cardno"));
		cardNoView.setText(billDetails.cardNo);

		busTypeView = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_card_print_bustype"));
		busTypeView.setText(billDetails.busType);

		validityView = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_card_print_validity"));
		validityView.setText(billDetails.validity);

		batchNoView = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_card_print_batchno"));
		batchNoView.setText(billDetails.batchNo);

		certificateView = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_card_print_certificate"));
		certificateView.setText(billDetails.certificate);

		licenseView = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_card_print_license"));
		licenseView.setText(billDetails.license);

		referenceNoView = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_card_print_referenceno"));
		referenceNoView.setText(billDetails.referenceNo);

		datesView = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_card_print_dates"));
		datesView.setText(billDetails.date);

		moneyView = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_card_print_money"));
		moneyView.setText(billDetails.money);

		commentsView = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_card_print_comments"));
		commentsView.setText(billDetails.comments);

		signImage = (ImageView) findViewById(ResourceHelper.getViewId(this, "ll_card_print_cardsign"));
		signBitmapData = Base64Codec.decode(billDetails.signData);

		signImage.setImageBitmap(CardReceiptPrinter.toBitmap(signBitmapData));

		printButton = (Button) findViewById(ResourceHelper.getViewId(this, "ll_card_print_button"));
	}

	/**
	 * Turns the stored signature bytes back into a bitmap, compresses it with JBIG for the
	 * printer, and hands that to CardReceiptPrinter together with the bill to build the receipt
	 * lines. It then sends the lines to the reader that startPrint connected.
	 */
	final void printBillList() {

		ArrayList pixs = new ArrayList();

		Bitmap temSignBitmap = CardReceiptPrinter
				.toBitmap(signBitmapData);

		byte[] encodeData = JBigUtil.JBIGCompressForPinter(temSignBitmap);

		ArrayList Lines = CardReceiptPrinter.buildCardLines(
				this, billDetails, encodeData);

		printer.print(Lines);
	}

	/**
	 * Closes the progress dialog and the reader connection before reporting the result. Each step
	 * is skipped when its object was never created, for example when back is pressed before any
	 * print.
	 */
	final void dismissAndCancel() {
		if (progressDialog != null)
			progressDialog.dismiss();
		if (printer != null)
			printer.disconnect();
		sendPrintResult();
	}

	// In print mode the order details are added to the success result's "json" object.
	private void sendPrintResult() {
		// Without an SDK callback nothing is reported.
		if (payResultListener != null) {

			if (printMode.equals("PRINT_PRINT")) {
				JSONObject resultObject = null;
				try {
					// The success template is itself JSON, and its "json" field holds a further
					// JSON document stored as a string.
					resultObject = new JSONObject(PayResult.RESULT_SUCCESS);
					String resultString = resultObject.optString(
							"json", "");
					// An empty or non-JSON "json" value makes this throw. The catch then leaves
					// resultObject with its original string field, without the order data.
					JSONObject decResultObject = new JSONObject(resultString);
					decResultObject.put("oid_goodsorder", billDetails.orderNo);
					decResultObject.put("dt_finish", billDetails.date);
					decResultObject
							.put("price_goods", billDetails.money.replace(
									"RMB", "").replace(" ", ""));
					decResultObject.put("type_pay", "1");
					decResultObject.put("pos_id", billDetails.posId);

					decResultObject.put("type_order", billDetails.orderType);

					// Replaces the string field with the nested object, so the callback receives
					// "json" as an object rather than a string.
					resultObject.put("json", decResultObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				payResultListener.onResult(new PayResult(resultObject
						.toString()));
			} else {
				// Any mode other than printing reports a cancel.
				payResultListener.onResult(new PayResult(PayResult.RESULT_CANCEL));
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the print button is handled; in print mode this starts the connection, and printing
		// follows from the reader callback.
		if (v == printButton) {
			if (printMode.equals("PRINT_PRINT")) {
				startPrint();
			} else {
				Intent intent = new Intent(this, ReprintOrder.class);
				Bundle bundle = new Bundle();
				// Uses the same key that ReprintOrder reads, so the bill passes through unchanged.
				bundle.putSerializable("newbillDetails", billDetails);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "ll_casher_card_success"));
		setTitle(ResourceHelper.getStringId(this, "ll_title_casher_success"));
		payResultListener = com.zenbevio.print.SdkFactory
				.getPayCallback(sdkSource);
		// Switches Bluetooth on when it is off, so the later connect has an adapter to use.
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (!bluetoothAdapter.isEnabled())
			bluetoothAdapter.enable();
		setResultListener(new ConsumeResultListener(this));

		// The mode and the bill must both be read before bindViews and the click handler use them.
		printMode = getIntent().getStringExtra("REPRINT_OR_PRINT");
		config = com.zenbevio.config.ConfigLoader.load(this);
		billDetails = (com.zenbevio.model.BillDetails) getIntent().getSerializableExtra("newbillDetails");
		bindViews();
		// The listener is attached only after bindViews has found the button.
		printButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// Releases the reader and both dialogs in case the activity ends by some path other than
		// back.
		if (printer != null)
			printer.disconnect();
		if (progressDialog != null)
			progressDialog.dismiss();
		if (promptDialog != null && promptDialog.isShowing()) {
			promptDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back reports a result through dismissAndCancel. The event still goes on to super, so the
		// normal back handling continues afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismissAndCancel();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Never consumes a touch, so events go on to normal handling.
		return false;
	}

}
