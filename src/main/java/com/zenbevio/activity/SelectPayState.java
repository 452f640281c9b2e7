/*
 * Shows the payment-method chooser for a bound order, with amount, payee and goods taken from the
 * stored binding info. The layout switches between sale and pre-authorisation views depending on
 * whether payMode is "1". A tap on a method starts CreatePayOrderTask with a trade type code.
 * prepareAndStartPay and startPayByType then send the user to device binding, a QR screen, card
 * swiping or NFC, waiting for Bluetooth when it is off. The customer-service and quit prompts
 * share payDialog, and the POS-manage button is refreshed on every resume.
 */
package com.zenbevio.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.dialog.DialogFactory;
import com.zenbevio.dialog.PayDialog;
import com.zenbevio.model.BindingInfo;
import com.zenbevio.model.PayCallback;
import com.zenbevio.store.BindingStore;
import com.zenbevio.print.CardReceiptPrinter;
import com.zenbevio.print.ResourceHelper;
import com.zenbevio.print.SdkFactory;

public class SelectPayState extends BaseActivity implements View.OnClickListener {

	private TextView tv_manage, tv_money, tv_payment, tv_goods,
			tv_call, tv_swiping, tv_weixin, tv_zhifubao, tv_applepay,tv_swiping_preauth,tv_money_text,tv_payment_text;

	PayDialog payDialog;
	private Dialog dlg;
	BluetoothAdapter mBluetoothAdapter = null;

	BindingInfo payInfo;

	private LinearLayout layout_not_preauth,layout_preauth;
	

	PayCallback payCallback; // 回调

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// payInfo is loaded once here and supplies mode, money and bindMode; binding state itself
		// is re-read from the store by hasBoundPos on each check.
		payInfo = BindingStore.getBindingInfo(this);
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		payCallback = SdkFactory.getPayCallback(context);

		setContentView(ResourceHelper.getLayoutId(this, "ll_sdk_index"));
		// Only payMode "1" selects the sale title; every other value gets the pre-authorisation
		// title, and initViews splits the layouts the same way.
		if (payInfo.payMode.equals("1")) {
			setTitle(ResourceHelper.getStringId(this, "ll_title_unbind"));
		} else {
			setTitle(ResourceHelper.getStringId(this, "ll_title_preauth"));
		}
		setTitleBackListener(new SelectPayTitleBackListener(this));

		initViews();
	}

	private void initViews() {

		tv_manage = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_title_more"));
		tv_manage.setText(ResourceHelper.getStringId(this, "ll_bind_pos_manage"));

		tv_money = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_index_money"));
		tv_payment = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_index_payment"));
		tv_goods = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_index_goods"));

		tv_call = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_index_call"));
		tv_swiping = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_index_swiping"));
		tv_weixin = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_index_weixin"));
		tv_applepay = (TextView) findViewById(ResourceHelper.getViewId(this,"ll_index_applepay"));
		tv_zhifubao = (TextView) findViewById(ResourceHelper.getViewId(this,"ll_index_zhifubao"));
		tv_money_text = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_index_money_text"));
		tv_payment_text = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_index_payment_text"));
		tv_swiping_preauth = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_index_swiping_preauth"));

		layout_preauth = (LinearLayout) findViewById(ResourceHelper.getViewId(this, "ll_layout_preauth"));
		layout_not_preauth = (LinearLayout) findViewById(ResourceHelper.getViewId(this, "ll_layout_not_preauth"));

		if (payInfo.payMode.equals("1")) {
			layout_preauth.setVisibility(View.GONE);
			layout_not_preauth.setVisibility(View.VISIBLE);
		}else {
			layout_preauth.setVisibility(View.VISIBLE);
			layout_not_preauth.setVisibility(View.GONE);
			
			//预授权文本显示
			tv_money_text.setText(ResourceHelper.getStringId(this, "ll_index_pay_text_payauth"));
			tv_payment_text.setText(ResourceHelper.getStringId(this, "ll_index_payment_text_payauth"));
		}

		// The service text is parsed as HTML, so its string resource may carry markup.
		tv_call.setText(Html.fromHtml(getResources().getString(ResourceHelper.getStringId(this, "ll_index_call_service_text"))));

		updateInfo();
		// Listeners are bound only after updateInfo, so no tap can start a payment before the
		// labels and the manage button are set.
		bindClickListeners();
	}

	private void updateInfo() {
		updatePosButtonVisibility();
		tv_money.setText(payInfo.money);
		tv_payment.setText(payInfo.payment);
		tv_goods.setText(payInfo.goods);
	}

	private void bindClickListeners() {
		tv_call.setOnClickListener(this);
		tv_manage.setOnClickListener(this);
		tv_swiping.setOnClickListener(this);
		tv_applepay.setOnClickListener(this);
		tv_weixin.setOnClickListener(this);
		tv_zhifubao.setOnClickListener(this);
		tv_swiping_preauth.setOnClickListener(this);
	}
	
	private void updatePosButtonVisibility() {
		boolean isBound = hasBoundPos();
		// A POS counts as bound when the stored Bluetooth name is not empty; with bindMode "0" the
		// manage entry stays hidden even when a POS is bound.
		if (isBound && !payInfo.bindMode.equals("0")) {
			tv_manage.setVisibility(View.VISIBLE);
		} else {
			tv_manage.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == tv_call) {// 客服
			// Any earlier payDialog is dismissed before the field is replaced, so only one prompt
			// is tracked at a time.
			CardReceiptPrinter.dismissDialog(payDialog);
			payDialog = DialogFactory
					.showConfirm(this, getString(ResourceHelper.getStringId(this,
									"ll_login_call_text")),
							new CallCancelListener(this),
							ResourceHelper.getStringId(this,
									"ll_dialog_cancel"),
							new CallConfirmListener(this),
							ResourceHelper.getStringId(this,
									"ll_dialog_ok_btn"));
			payDialog.setCanceledOnTouchOutside(false);
		} else if (v == tv_manage) {
			Intent it = new Intent(this, UnBindpos.class);
			startActivity(it);
		} 
		else if (v == tv_swiping) { // 消费
			startPayment("1");
		} else if (v == tv_weixin) { // 微信
			startPayment("0");
		} else if (v == tv_applepay) {
			//apple pay
			startPayment("7");
		} else if (v == tv_zhifubao) {// 支付宝
			startPayment("5");
		} else if (v == tv_swiping_preauth) {//预授权
			startPayment("1");
		}
	}


	/**
	 * 用户点击了微信或消费后发起支付
	 * 
	 * @param tradeType
	 */
	private void startPayment(String tradeType) {
		new CreatePayOrderTask(this, this, payCallback, ResourceHelper.getStringId(this, "ll_casher_create_num"),
				tradeType).execute(
				new String[] { payInfo.partnerNo, tradeType });

	}

	private void startSwipingCard(String swipOrder, String channelOrder) {
		Intent it = new Intent(this, SwipingCard.class);
		it.putExtra("SWIP_MONEY", payInfo.money);
		it.putExtra("CHANNEL_ORDER", channelOrder);
		it.putExtra("SWIP_ORDER", swipOrder);
		startActivity(it);
	}

	private void startQrCode(String qrCodeUrl, String billNo, String comeType) {
		Intent it = new Intent(this, CasherQrCode.class);
		it.putExtra("QRCODE_BILLNO", billNo);
		it.putExtra("QRCODE_MONEY", payInfo.money);
		it.putExtra("QRCODE_URL", qrCodeUrl);
		it.putExtra("QRCODE_COMETYPE", comeType);
		startActivity(it);
	}

	final void startBindBluetooth(String qrCodeUrl, String tradeOrder, String channelOrder, String comeType) {
		Intent it = new Intent(this, BindBlueTooth.class);
		it.putExtra("COME_TYPE", comeType);
		it.putExtra("TRADE_QRCODE_URL", qrCodeUrl);
		it.putExtra("TRADE_MONEY", payInfo.money);
		it.putExtra("TRADE_ORDER", tradeOrder);
		it.putExtra("CHANNEL_ORDER", channelOrder);
		startActivity(it);
	}

	private void startSwipingNfc(String swipOrder, String channelOrder, String nfcType) {
		Intent it = new Intent(this, SwipingCardNFC.class);
		it.putExtra("SWIP_MONEY", payInfo.money);
		it.putExtra("CHANNEL_ORDER", channelOrder);
		it.putExtra("SWIP_ORDER", swipOrder);
		it.putExtra("SWIPNFC_TYPE", nfcType);
		startActivity(it);
	}

	/**
	 * 未绑定设备时先去绑定，否则打开蓝牙后按类型发起支付
	 */
	final void prepareAndStartPay(String qrCodeUrl, String tradeOrder, String channelOrder, String comeType) {
		// Binding is checked before Bluetooth power, so an unbound device goes to binding even
		// while Bluetooth is off.
		if (!hasBoundPos()) {
			startBindBluetooth(qrCodeUrl, tradeOrder, channelOrder, comeType);
		} else if (!mBluetoothAdapter.isEnabled()) {
			mBluetoothAdapter.enable();
			// 等待蓝牙开启后再发起支付
			new Handler().postDelayed(new DelayedPayRunnable(this, comeType, tradeOrder, channelOrder, qrCodeUrl), 3000L);
		} else {
			startPayByType(comeType, tradeOrder, channelOrder, qrCodeUrl);
		}
	}

	final void startPayByType(String comeType, String tradeOrder, String channelOrder, String qrCodeUrl) {
		// Come types "1" and "6" open SwipingCard, and "0" and "5" open the QR-code screen. Every
		// other value goes to SwipingCardNFC, passed on as the NFC type; for example, "7" from the
		// Apple Pay button reaches the NFC screen.
		if (!comeType.equals("1") && !comeType.equals("6")) {
			if (!comeType.equals("0") && !comeType.equals("5")) {
				startSwipingNfc(tradeOrder, channelOrder, comeType);
			} else {
				startQrCode(qrCodeUrl, tradeOrder, comeType);
			}
		} else {
			startSwipingCard(tradeOrder, channelOrder);
		}
	}

	final void dismissDlg() {
		if (dlg != null) {
			dlg.dismiss();
		}
	}

	private boolean hasBoundPos() {
		// Reads the store on every call rather than payInfo, so a binding or unbinding made on
		// another screen is seen here.
		if (!BindingStore.getBindingInfo(this).bluetoothName.equals("")) {
			return true;
		}
		return false;
	}

	/**
	 * 显示确定是否退出的对话框
	 */
	final void showQuitDialog() {
		CardReceiptPrinter.dismissDialog(payDialog);
		payDialog = DialogFactory
				.showConfirm(this, getString(ResourceHelper.getStringId(this, "ll_dialog_quit_pay")),
						new QuitPayCancelListener(this), ResourceHelper.getStringId(this, "ll_dialog_cancel"),
						new QuitPayConfirmListener(this), ResourceHelper.getStringId(this, "ll_dialog_ok_btn"));
		// Outside touches are disabled, so only the dialog buttons close the quit prompt.
		payDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The quit dialog is shown and the back event is consumed, so the default back handling
		// does not run here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showQuitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluates the manage button when the user returns, for example from the UnBindpos
        // screen.
        updatePosButtonVisibility();
    }

}
