/*
 * Runs a card-reader payment. It powers on Bluetooth when needed and connects a reader whose
 * address depends on the bind mode. It then requests sign-in and handles the reply in
 * handleTradeResult, which loads work keys, re-signs or starts card reading. Card data goes
 * through buildAndSendSignData, which builds a checksum over card and trade fields and fixes
 * signType. startTrade then submits a sale when payMode is "1" or a pre-authorisation otherwise.
 * Shared fields carry state between these steps, so signTime, tradeResult and signType must be set
 * before startTrade. releaseResources tears down the reader, receivers and dialogs.
 */
package com.zenbevio.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dspread.xpos.QPOSService;
import com.zenbevio.bluetooth.BluetoothHelper;
import com.zenbevio.bluetooth.LoadingDialog;
import com.zenbevio.pos.adapter.CardReader;
import com.zenbevio.pos.adapter.CardReaderFactory;
import com.zenbevio.pos.adapter.CardReaderListener;
import com.zenbevio.pos.adapter.CardReaderType;
import com.zenbevio.dialog.DialogFactory;
import com.zenbevio.dialog.PayDialog;
import com.zenbevio.model.BindingInfo;
import com.zenbevio.model.KeyInfo;
import com.zenbevio.model.PayCallback;
import com.zenbevio.model.PayResult;
import com.zenbevio.store.BindingStore;
import com.zenbevio.print.CardReceiptPrinter;
import com.zenbevio.print.ResourceHelper;
import com.zenbevio.print.SdkFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SwipingCard extends BaseActivity {

	PayDialog dialog;
	Dialog loadingDialog;
	static BluetoothAdapter bluetoothAdapter=null;
	BindingInfo payConfig;
	KeyInfo tradeResult;
	String rawTrack,serial,userId,cardNo,terminalId,swipOrder,tradeOrder,channelOrder,swipMoney,channelCode,sessionId;
	private String loginMode;
	TextView statusText;
	/**
	 * Both start as empty strings and are passed as such into each trade request.
	 */
	String cardData="",cardSeq="";
	/**
	 * handleTradeResult permits another sign-in request only while this is below 3.
	 */
	int signCount=0;
	int retryCount=0;
	String signVersion="0002";
	boolean autoStart=true;
	boolean isNfc=false;
	String posName="";
	private BroadcastReceiver discoveryReceiver;
	private BroadcastReceiver bluetoothStateReceiver;
	boolean isTrading=false;
	private PayCallback payCallback; // 回调
	
	private TextView btNameView,moneyView;
	private ImageView swipingImage;
	/**
	 * Card number part of the formatted track 2, before '='; it is also sent with each trade
	 * request.
	 */
	String panPrefix;
	String signaturePath,pendingOrder;
	private String track2Data;
	private String signType;
	
	CardReader cardReader;

	/**
	 * A 14-digit yyyyMMddHHmmss stamp taken once in onCreate and reused by every trade request
	 * from this screen.
	 */
	private String dateTime;

	/**
	 * Six digits HHmmss set by requestSign; it feeds the checksum, the trade requests and the
	 * reversal.
	 */
	private String signTime;

	private BroadcastReceiver createDiscoveryReceiver() {
		return new SwipingDeviceReceiver(this);
	}

    private CardReaderListener readerListener;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "ll_casher_swiping_card"));
		payCallback = SdkFactory.getPayCallback(context);
		loginMode=BindingStore.getBindingInfo(this).payMode;
		if(loginMode.equals("1")){
			setTitle(ResourceHelper
					.getStringId(SwipingCard.this, "ll_title_swiping"));
		}else{
			setTitle(ResourceHelper
					.getStringId(SwipingCard.this, "ll_title_preauth"));
		}
		bluetoothAdapter=BluetoothAdapter.getDefaultAdapter();
		// enable() returns before Bluetooth is actually on, so the connection or discovery below
		// waits until the adapter reports that it is on.
		if(!bluetoothAdapter.isEnabled()){
			bluetoothStateReceiver=new BroadcastReceiver(){
				@Override
				public void onReceive(Context ctx, Intent intent) {
					// Only STATE_ON is acted on. The receiver unregisters itself and is nulled
					// before connecting, so later state changes and releaseResources never touch
					// it again.
					if(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)==BluetoothAdapter.STATE_ON
							&&bluetoothStateReceiver!=null){
						unregisterReceiver(bluetoothStateReceiver);
						bluetoothStateReceiver=null;
						connectReader();
					}
				}
			};
			registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
			bluetoothAdapter.enable();
		}		
		payConfig=BindingStore.getBindingInfo(this);
		
		swipMoney=getIntent().getStringExtra("SWIP_MONEY");
		swipOrder=getIntent().getStringExtra("SWIP_ORDER");
		channelOrder=getIntent().getStringExtra("CHANNEL_ORDER");
		

		// payConfig and swipMoney must be set before initViews, which shows the formatted amount
		// and the bound device name.
		initViews();
		Date tradeDate = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyyMMddHHmmss");
		dateTime=dateFormat.format(tradeDate);
		
		// A non-null state receiver means enable() is still pending; connectReader then runs from
		// that receiver instead of here.
		if(bluetoothStateReceiver==null){
			connectReader();
		}
	}

	private void connectReader(){
		// bindMode "0" takes the reader address from the POS_ADDRESS extra. Otherwise the stored
		// address is used, and an empty stored address falls back to discovery with autoStart
		// cleared.
		if(payConfig.bindMode.equals("0")){
			posName=getIntent().getStringExtra("POS_ADDRESS");
			startCardReader();
		}else{
			if(payConfig.bluetoothAddress.equals("")){
				autoStart=false;
				startBluetoothDiscovery();
			}else{
				posName=payConfig.bluetoothAddress;
				startCardReader();
			}
		}	
	}
	
	private void initViews(){
		swipingImage=(ImageView) findViewById(ResourceHelper.getViewId(this, "ll_casher_swiping_image"));
		swipingImage.setImageResource(ResourceHelper.getDrawableId(this, "ll_swiping_card"));
		moneyView=(TextView)findViewById(ResourceHelper.getViewId(this, "ll_casher_swiping_money"));
		moneyView.setText(CardReceiptPrinter.formatAmount(swipMoney));
		btNameView=(TextView)findViewById(ResourceHelper.getViewId(this, "ll_casher_btname"));
		btNameView.setText(payConfig.bluetoothName);
	}
	
	public void cancelAndFinish(){
		// Requires cardReader to exist. Unlike closeAndFinish, this leaves the loading dialog to
		// releaseResources.
		cardReader.disconnect();
		finish();
	}
	
	/**
	 * 发起交易
	 */
	final void startTrade(){		
		// Needs loadingDialog and statusText from startCardReader or startBluetoothDiscovery, and
		// signType from buildAndSendSignData, because both submit paths branch on it.
		isTrading=true;
		loadingDialog.show();
		statusText.setText(getString(ResourceHelper.getStringId(this, "ll_casher_trading")));
		if(loginMode.equals("1")){
			submitTradeOnline();//消费交易
		}else{
			submitTradeLocal();//预授权交易
		}
	}
	
	/**
	 * 提交交易签名
	 */
	final void submitSignature(){
		// Uses tradeResult, so a sign-in result must already be stored.
		new SignatureUploadTask(this,SwipingCard.this).execute("0040",tradeResult.merchantNo,serial);
	}
	
	/**
	 * 提交信息进行最终交易
	 */
	final void submitPayResult(){
		new PayResultTask(this,SwipingCard.this).execute(payConfig.bluetoothName,"1",posName,payConfig.accountId,payConfig.token);
	}
	
	/**
	 * 签名已保存，提交交易签名并发起交易
	 */
	final void onSignatureSaved(){
		// The signature upload is started before the trade request.
		submitSignature();
		startTrade();
	}
	
	final void dismissProgress(){
		if(loadingDialog!=null&&loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
	}
	
	/**
	 * 提交 预授权交易
	 */
	private void submitTradeLocal(){	
        String posNo;
        // signType "2", set for card type 2 in buildAndSendSignData, gives posNo "03" when
        // terminalId is set and "04" when it is not. Other sign types give "01" or "02". The PIN
        // task variant is used only for "2"; the argument lists are identical.
        if(signType.equals("2")){
        	if(terminalId!=null){
        		posNo="03";
        	}else{
        		posNo="04";
        	}
        	new PreauthTradePinTask(this,SwipingCard.this).execute("0200", swipMoney, signTime,posNo, "00", "06", tradeResult.terminalNo,
    				terminalId, "0", dateTime, "1","0",tradeResult.batchNo,tradeResult.ksn,tradeResult.merchantNo,userId,cardNo,swipOrder,tradeOrder,"Android",panPrefix,track2Data,cardSeq,cardData,payConfig.accountId,channelOrder,payConfig.bizCode,"LLusersign.png",sessionId);
        }else{
        	if(terminalId!=null){
        		posNo="01";
        	}else{
        		posNo="02";
        	}
        	new PreauthTradeTask(this,SwipingCard.this).execute("0200", swipMoney, signTime,posNo, "00", "06", tradeResult.terminalNo,
    				terminalId, "0", dateTime, "1","0",tradeResult.batchNo,tradeResult.ksn,tradeResult.merchantNo,userId,cardNo,swipOrder,tradeOrder,"Android",panPrefix,track2Data,cardSeq,cardData,payConfig.accountId,channelOrder,payConfig.bizCode,"LLusersign.png",sessionId);
        }   
	}
	
	/**
	 * 提交 消费交易
	 */
	private void submitTradeOnline(){		
	    String posNo;
	    // Same posNo rule and argument list as submitTradeLocal, but routed through the sale
	    // tasks.
	    if(signType.equals("2")){
	    	if(terminalId!=null){
	    		posNo="03";
	    	}else{
	    		posNo="04";
	    	}
	    	new SaleTradePinTask(this,SwipingCard.this)
			.execute("0200", swipMoney, signTime, posNo, "00",
					"06", tradeResult.terminalNo, terminalId, "0", dateTime,
					"1", "0", tradeResult.batchNo, tradeResult.ksn, tradeResult.merchantNo,
					userId, cardNo, swipOrder, tradeOrder, "Android", panPrefix, track2Data, cardSeq, cardData, payConfig.accountId, channelOrder,payConfig.bizCode,"LLusersign.png",sessionId);
	    }else{
	    	if(terminalId!=null){
	    		posNo="01";
	    	}else{
	    		posNo="02";
	    	}
	    	new SaleTradeTask(this,SwipingCard.this)
			.execute("0200", swipMoney, signTime, posNo, "00",
					"06", tradeResult.terminalNo, terminalId, "0", dateTime,
					"1", "0", tradeResult.batchNo, tradeResult.ksn, tradeResult.merchantNo,
					userId, cardNo, swipOrder, tradeOrder, "Android", panPrefix, track2Data, cardSeq, cardData, payConfig.accountId, channelOrder,payConfig.bizCode,"LLusersign.png",sessionId);
	    }
	}
	
	/**
	 * 同步交易返回结果给接入方
	 */
	final void notifyCallback(){
		if(loadingDialog!=null){
			loadingDialog.dismiss();
		}
		if (payCallback != null) {
			// The payment result is reported only when SdkFactory supplied a callback.
			payCallback.onResult(new PayResult(PayResult.SWIPE_RESULT));
		}
	}
	
	final void promptOpenPos(){
		dismissProgress();
		// Each prompt method dismisses the progress and the previous dialog before replacing the
		// shared dialog field, so at most one is held.
		CardReceiptPrinter.dismissDialog(dialog);
		dialog=DialogFactory.showNotice(this, getString(ResourceHelper.getStringId(this, "ll_swiping_to_open_pos")), null, new OpenPosListener(this));
		dialog.setCanceledOnTouchOutside(false);
	}
	
	final void promptPosFinished(){
		dismissProgress();
		CardReceiptPrinter.dismissDialog(dialog);
		dialog=DialogFactory.showConfirm(this, getString(ResourceHelper.getStringId(this, "ll_swiping_pos_over")), new PosOverCancelListener(this),
				ResourceHelper.getStringId(this,"ll_dialog_cancel"), new PosOverCallListener(this), ResourceHelper.getStringId(this,"ll_dialog_to_call"));
		dialog.setCanceledOnTouchOutside(false);
	}
	
	final void promptOpenPosAlt(){
		dismissProgress();
		CardReceiptPrinter.dismissDialog(dialog);
		dialog=DialogFactory.showNotice(this, getString(ResourceHelper.getStringId(SwipingCard.this, "ll_swiping_to_open_pos")), null, new OpenPosAltListener(this));
		dialog.setCanceledOnTouchOutside(false);
	}
	
	final void retryTransaction(){
		// An existing loading dialog keeps its earlier message; the reversal text is used only
		// when no dialog has been created yet.
		if(loadingDialog==null){
			loadingDialog = LoadingDialog.createLoadingDialog(SwipingCard.this,getString(ResourceHelper.getStringId(SwipingCard.this, "ll_casher_chongzheng")));
		}
		loadingDialog.show();
		// The reversal reuses the order, terminal, batch and KSN from the sign-in result plus
		// signTime and the amount, so tradeResult and signTime must be set.
		new ReversalTask(SwipingCard.this,SwipingCard.this).execute(swipOrder,tradeResult.terminalNo,signTime,tradeResult.batchNo,swipMoney,tradeResult.ksn);
	}


	final void startCardReader() {
		if(loadingDialog==null){
			loadingDialog = LoadingDialog.createLoadingDialog(SwipingCard.this,getString(ResourceHelper.getStringId(SwipingCard.this, "ll_swiping_cont_bt")));
		}
		loadingDialog.show();
		// Later status updates across the flow are written into this view taken from
		// LoadingDialog.
		statusText=LoadingDialog.loadingMessage;
		// The reader and its listener are built once and reused, so a repeated call only
		// reconnects to posName.
		if(cardReader==null){
            readerListener=new SwipingCardCallback(this);
            cardReader= CardReaderFactory.create(CardReaderType.LIANDI, this,readerListener);
		}
		cardReader.connect(posName);
	}
	
	
	final void startBluetoothDiscovery(){
		if(loadingDialog==null){
			loadingDialog = LoadingDialog.createLoadingDialog(SwipingCard.this,getString(ResourceHelper.getStringId(SwipingCard.this, "ll_swiping_cont_bt")));
		}
		loadingDialog.show();
		statusText=LoadingDialog.loadingMessage;
		IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Found-device and discovery-finished events both go to SwipingDeviceReceiver, which stays
        // registered until releaseResources.
        discoveryReceiver=createDiscoveryReceiver();
        registerReceiver(discoveryReceiver, filter);
    	bluetoothAdapter.startDiscovery();
	}

	void requestSign(String signType) {
		Date signDate = new Date();
		SimpleDateFormat signDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		signTime = signDateFormat.format(signDate);
		signTime=signTime.replace(":", "");
		// Removing the colons and keeping the last six characters leaves the time part only: "...
		// 14:05:09" becomes "... 140509", and "140509" is kept.
		signTime=signTime.substring(signTime.length()-6,signTime.length());
		statusText.setText(getString(ResourceHelper.getStringId(SwipingCard.this,
				"ll_swiping_sign")));
		new SignTask(this, this, signType).execute("0020",
				tradeOrder, " ", " ", "0002", "2", signType, signTime);
	}
	
	final void showWaitingCard(){		

		if(loadingDialog!=null){
			loadingDialog.show();
		}

		statusText.setText(getString(ResourceHelper.getStringId(this, "ll_swiping_wait_card")));
		// Card reading starts only when a reader exists; otherwise just the waiting text is shown.
		if(cardReader!=null){
			cardReader.setCardTradeMode(QPOSService.CardTradeMode.UNALLOWED_LOW_TRADE);
			cardReader.startSwipe(180,2);
		}
	}

	/**
	 * Takes a ready message text, whereas showErrorDialog takes a string resource name and looks
	 * it up.
	 */
	private void showRetryDialog(String message){
		dismissProgress();
		CardReceiptPrinter.dismissDialog(dialog);
		dialog=DialogFactory.showConfirm(this, message, new RetryCancelListener(this),
				ResourceHelper.getStringId(this,"ll_dialog_cancel"), new RetryPayListener(this), ResourceHelper.getStringId(this,"ll_dialog_again_pay"));
		dialog.setCanceledOnTouchOutside(false);
	}

	final void showErrorDialog(String msg){
		dismissProgress();
		CardReceiptPrinter.dismissDialog(dialog);
		dialog=DialogFactory.showConfirm(this, getString(ResourceHelper.getStringId(this,msg)), new ErrorCancelListener(this),
				ResourceHelper.getStringId(this,"ll_dialog_cancel"), new ErrorConfirmListener(this), ResourceHelper.getStringId(this,"ll_dialog_ok_btn"));
		
		dialog.setCanceledOnTouchOutside(false);
	}
	
	
	

	/**
	 * 校验手势密码
	 */
	final void verifyPattern(){
		new VerifyPatternTask(this,SwipingCard.this,ResourceHelper.getStringId(SwipingCard.this, "ll_verifypattern_msg")).execute(swipOrder);
	}
	
	/**
	 * 拼接刷卡数据后交给读卡器处理
	 */
	final void buildAndSendSignData(int type, String pan, String encTrack2Data, String encTrack3Data, String pinblock) {
		String formatTrack2Data;
		if(encTrack2Data!=null){
			// Strips 'F' and turns 'D' into '=', for example "1234D5678F" becomes "1234=5678".
			// When encTrack2Data is null, track2Data keeps its previous value.
			formatTrack2Data = encTrack2Data.replace("F", "").replace("D", "=");
			track2Data=formatTrack2Data;
		}else{
			formatTrack2Data="";
		}

		StringBuffer sb = new StringBuffer();

		// panPrefix is set only when '=' appears after the first character; otherwise it keeps its
		// previous value and nothing is added here.
		if (formatTrack2Data.length() > 1
				&& formatTrack2Data.indexOf("=") > 0) {
			panPrefix = formatTrack2Data.substring(0,
					formatTrack2Data.indexOf("="));
			sb.append(panPrefix);
		} else {
			sb.append("");
		}

		// The concatenation order defines the checksum input. Because StringBuffer appends a null
		// String as "null", a null pan changes the data.
		sb.append(formatTrack2Data);
		sb.append(encTrack3Data == null ? "" : encTrack3Data);

		sb.append(pan);

		sb.append(swipMoney);

		sb.append(tradeResult.merchantNo);
		sb.append(signTime);
		sb.append(tradeResult.terminalNo);

		// The pinblock is included for every type except 1.
		if (type != 1) {
			sb.append(pinblock == null ? "" : pinblock);
		}
		
		sb.append(type);
		// Only type 2 sets signType "2" and uses the PIN send. Every other type sets "1" and uses
		// sendTradeData, so type 3, for example, includes the pinblock but is sent without PIN
		// handling.
		if(type==2){
			signType="2";
	        String cmds1 = CardReceiptPrinter.xorChecksum8(sb.toString().getBytes());
			cardReader.sendTradeDataWithPin(cmds1,0,5);
		}else{
			signType="1";
	        String cmds1 = CardReceiptPrinter.xorChecksum8(sb.toString().getBytes());
			cardReader.sendTradeData(cmds1);
		}
	}
	
	

	/**
	 * 刷卡失败的交互
	 * @param hint
	 */
	void showErrorAndExit(String hint, int type){
		Toast.makeText(SwipingCard.this, getString(ResourceHelper.getStringId(this,hint)), Toast.LENGTH_LONG).show();
		// Type 2 uses cancelAndFinish; other types use closeAndFinish, which also dismisses the
		// loading dialog and checks the reader for null.
		if(type==2){
			cancelAndFinish();
		}else{
			closeAndFinish();
		}
	}

	/**
	 * 处理签到返回结果
	 */
	void handleTradeResult(KeyInfo result) {
		// The result is stored before branching, so later submit and reversal steps use the latest
		// sign-in reply.
		tradeResult = result;
		if (result.resultCode.equals("00")) {
			// LIANDI readers get the keys as received. Other readers get each key padded with
			// zeroPad(16 - length), so an 8-character work key gets zeroPad(8). The same work key
			// and index fill both of the first two key slots.
			if(cardReader.getType()==CardReaderType.LIANDI){
				cardReader.updateWorkKeys(result.keyIndex,result.workKey, result.keyIndex, result.workKey,  result.macIndex, result.macKey);
			}else{
				cardReader.updateWorkKeys(result.keyIndex,result.workKey
		        		+CardReceiptPrinter.zeroPad(16-result.workKey.length()), result.keyIndex,result.workKey
		        		+CardReceiptPrinter.zeroPad(16-result.workKey.length()),result.macIndex,result.macKey
		        		+CardReceiptPrinter.zeroPad(16-result.macKey.length()));
			}

		} else if (result.resultCode.equals("02")) {
			if (signCount < 3) {
				requestSign("2");
			} else {
				Toast.makeText(this,
						getString(ResourceHelper.getStringId(this, "ll_swiping_sign_over")),
						Toast.LENGTH_SHORT).show();
				finish();
			}
		} else if (result.resultCode.equals("09")) {
			// Code "09" issues a re-sign request carrying the KSN and batch from this result.
			new ResignTask(this, SwipingCard.this).execute("0030", tradeOrder,
					result.ksn, "0002", result.batchNo, "2");
		} else if (result.resultCode.equals("06")) {
			// Code "06" goes straight to waiting for a card.
			showWaitingCard();
		} else {
			Toast.makeText(this,
					getString(ResourceHelper.getStringId(this, "ll_swiping_sign_fail")),
					Toast.LENGTH_SHORT).show();
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			finish();
		}
	}
	
	private void closeAndFinish(){
		if(loadingDialog!=null){
			loadingDialog.dismiss();
		}
		if(cardReader!=null){
			cardReader.disconnect();
		}
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// releaseResources calls finish, and the event still reaches the default back
			// handling.
			releaseResources();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		// releaseResources nulls each receiver after unregistering it, so running it again here
		// after a back press does not unregister twice, which would throw
		// IllegalArgumentException.
		releaseResources();
		super.onDestroy();
	}

	/**
	 * 释放资源
	 */
	final void releaseResources() {
		if(cardReader!=null){
			cardReader.disconnect();
		}
		if(loadingDialog!=null&&loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
		// Discovery is cancelled through the BluetoothHelper singleton's adapter, only while it is
		// running.
		if(BluetoothHelper.getInstance().getAdapter()!=null){
		  if(BluetoothHelper.getInstance().getAdapter().isDiscovering()){
			  BluetoothHelper.getInstance().cancelDiscovery();
			}
		}
		if(discoveryReceiver!=null){
			unregisterReceiver(discoveryReceiver);
			discoveryReceiver=null;
		}
		if(bluetoothStateReceiver!=null){
			unregisterReceiver(bluetoothStateReceiver);
			bluetoothStateReceiver=null;
		}
		if(dialog!=null && dialog.isShowing()){
			dialog.dismiss();
		}
        finish();
	}

	void handleErrorCode(String errorCode, String errorMsg) {
		// Both branches show the retry dialog with errorMsg, so the listed codes and all others
		// are handled alike.
		if (!errorCode.equals("1000") && !errorCode.equals("1001")
				&& !errorCode.equals("1002") && !errorCode.equals("500199")) {
			showRetryDialog(errorMsg);
		} else {
			showRetryDialog(errorMsg);
		}
	}

	/**
	 * 发起 创建订单的异步请求
	 */
	final void submitOrderQuery(){
		// Needs loadingDialog and statusText to exist already. setText with an int resolves it as
		// a string resource id.
		loadingDialog.show();
		statusText.setText(ResourceHelper.getStringId(this, "ll_casher_create_num"));
		new CreateSwipeOrderTask(this, this)
				.execute(payConfig.partnerNo, "1");
	}

}
