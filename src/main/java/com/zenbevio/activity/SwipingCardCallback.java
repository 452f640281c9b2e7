/*
 * Receives events from the card reader for a SwipingCard screen and turns them into state on that
 * screen and into further calls to its reader. Card data from a magnetic swipe (onDoTradeResult)
 * or from chip online processing (onRequestOnlineProcess) is stored on the screen and sent through
 * buildAndSendSignData. Reader errors and transaction results become dialogs, retries or exits.
 * Key update results lead to sign requests or to the PosUpdateCallback request. Dialog buttons use
 * small listener classes that hold this callback and reach the screen through its card field.
 */
package com.zenbevio.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dspread.xpos.QPOSService;
import com.landicorp.android.mposcomm.bitmap.JBigUtil;
import com.zenbevio.bluetooth.BitmapUtils;
import com.zenbevio.dialog.DialogFactory;
import com.zenbevio.pos.adapter.CardReaderListener;
import com.zenbevio.hex.HexUtils;
import com.zenbevio.print.CardReceiptPrinter;
import com.zenbevio.print.ResourceHelper;
import com.zenbevio.task.AsyncRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;

class SwipingCardCallback implements CardReaderListener {
	/**
	 * The screen whose fields this callback reads and writes; every dialog listener built here
	 * reaches the screen through this field.
	 */
	final SwipingCard card;

	SwipingCardCallback(SwipingCard card) {
		this.card = card;
	}

	/**
	 * Reader events that this screen does not use are left as empty methods.
	 */
	@Override
	public void onRequestWaitingUser() {
	}

	@Override
	public void onGetPosComm(int mode, String amount, String posId) {
	}

	@Override
	public void onRequestDisplay(QPOSService.Display display) {
	}

	/**
	 * Maps the reader's trade result to the next step. Error results exit through showErrorAndExit
	 * with mode 1, a chip card starts EMV processing, a non-chip result restarts the swipe, and a
	 * magnetic swipe sends its data for signing. Any other result changes nothing.
	 */
	@Override
	public void onDoTradeResult(QPOSService.DoTradeResult result, Hashtable decodeData) {
		if (result == QPOSService.DoTradeResult.NONE) {
			card.showErrorAndExit("ll_swiping_error_timeout", 1);
		} else if (result == QPOSService.DoTradeResult.BAD_SWIPE) {
			card.showErrorAndExit("ll_swiping_error_again", 1);
		} else if (result == QPOSService.DoTradeResult.ICC) {
			if (card.cardReader != null) {
				card.cardReader.startEmv(QPOSService.EmvOption.START);
			}
		} else if (result == QPOSService.DoTradeResult.MCR) {
			// magnetic card
			String encTrack2 = (String) decodeData.get("encTrack2");
			String encTrack3 = (String) decodeData.get("encTrack3");
			card.cardData = (String) decodeData.get("tlv");
			card.cardSeq = (String) decodeData.get("serial");
			// userId records where the card data came from: "1" when the swipe gave neither TLV
			// nor a serial, "3" when it gave either one; onRequestOnlineProcess sets "2" for chip
			// cards.
			if (CardReceiptPrinter.isEmptyOrNull(card.cardData) && CardReceiptPrinter.isEmptyOrNull(card.cardSeq)) {
				card.userId = "1";
			} else {
				card.userId = "3";
			}
			String pin = (String) decodeData.get("pinBlock");
			// The PIN block is kept in terminalId and passed as the second argument of
			// buildAndSendSignData, with mode 1 for this swipe path.
			card.terminalId = pin;
			card.buildAndSendSignData(1, card.terminalId, encTrack2, encTrack3, card.cardData);
		} else if (result == QPOSService.DoTradeResult.NO_RESPONSE) {
			card.showErrorAndExit("ll_swiping_error_again", 1);
		} else if (result == QPOSService.DoTradeResult.NOT_ICC) {
			if (card.cardReader != null) {
				card.cardReader.restartSwipe();
			}
		}
	}

	@Override
	public void onError(QPOSService.Error error) {
		Log.e("SwipingCard", "errorState" + error);
		if (card.loadingDialog != null) {
			card.loadingDialog.dismiss();
		}
		if (error == QPOSService.Error.CMD_NOT_AVAILABLE) {
			card.showErrorAndExit("ll_swiping_bluetooth_disconnected", 2);
		} else if (error == QPOSService.Error.TIMEOUT) {
			card.showErrorAndExit("ll_swiping_pos_nocall", 2);
		} else if (error == QPOSService.Error.DEVICE_RESET) {
			card.showErrorAndExit("ll_swiping_POS_again", 2);
		} else if (error == QPOSService.Error.UNKNOWN) {
			card.showErrorAndExit("ll_swiping_pos_error", 2);
		} else if (error == QPOSService.Error.DEVICE_BUSY) {
			card.showErrorAndExit("ll_swiping_pos_busy", 2);
		} else if (error == QPOSService.Error.INPUT_INVALID_FORMAT) {
			card.showErrorAndExit("ll_swiping_input_error", 2);
		} else if (error == QPOSService.Error.COMM_ERROR) {
			card.showErrorAndExit("ll_swiping_call_error", 2);
		} else if (error == QPOSService.Error.MAC_ERROR) {
			card.showErrorAndExit("ll_swiping_pos_mac", 2);
		} else if (error == QPOSService.Error.CMD_TIMEOUT) {
			View.OnClickListener cancelListener;

			cancelListener = new SwipingTimeoutRetryListener(this);
			View.OnClickListener retryListener;

			retryListener = new ReswipeListener(this);
			CardReceiptPrinter.dismissDialog(card.dialog);
			card.dialog = DialogFactory.createDialog(card, card.getString(ResourceHelper.getResourceId(card, "ll_swiping_swip_timeout")), cancelListener,
					ResourceHelper.getResourceId(card, "ll_dialog_cancel"), retryListener, ResourceHelper.getResourceId(card, "ll_dialog_ok_btn"));
			card.dialog.setCanceledOnTouchOutside(false);
		}
	}

	@Override
	public void onRequestTransactionResult(QPOSService.TransactionResult result) {
		if (card.loadingDialog != null) {
			card.loadingDialog.dismiss();
		}
		// Set to true by APPROVED and by no other result; for NFC trades it later selects
		// verifyPattern over retryTransaction.
		boolean needsRetry = false;

		if (result == QPOSService.TransactionResult.CANCEL) {
			// A cancel while the phone's Bluetooth is off asks to open the POS instead of showing
			// the cancel message. Both cases return here, so the trade branch below never runs for
			// CANCEL.
			if (!SwipingCard.bluetoothAdapter.isEnabled()) {
				card.promptOpenPos();
				return;
			}
			card.showErrorDialog("ll_swiping_cancel_trade");
			return;
		}

		if (result == QPOSService.TransactionResult.APPROVED) {
			needsRetry = true;
		} else if (result == QPOSService.TransactionResult.DECLINED) {
			card.showErrorDialog("ll_swiping_cancel_trade");
		} else if (result == QPOSService.TransactionResult.TERMINATED) {
			card.showErrorDialog("ll_swiping_swip_timeout");
		} else if (result == QPOSService.TransactionResult.FALLBACK) {
			card.promptOpenPosAlt();
		}

		// DECLINED, TERMINATED and FALLBACK show their prompt and still reach this branch when
		// isTrading is set. For non-NFC trades both halves act the same: channel code "0002"
		// retries, and any other code goes to handleErrorCode with rawTrack.
		if (card.isTrading) {
			if (needsRetry) {
				if (card.isNfc) {
					card.verifyPattern();
					return;
				}
				if (card.channelCode.equals("0002")) {
					card.retryTransaction();
				} else {
					card.handleErrorCode(card.channelCode, card.rawTrack);
				}
			} else {
				if (card.isNfc) {
					card.retryTransaction();
					return;
				}
				if (card.channelCode.equals("0002")) {
					card.retryTransaction();
				} else {
					card.handleErrorCode(card.channelCode, card.rawTrack);
				}
			}
		}
	}

	/**
	 * On success, a signType of "1" submits the signature first, then PosUpdateCallback sends
	 * tradeOrder and the card data. On failure with signType "1" the sign request is repeated
	 * once: the first failure sets retryCount to 1 and calls requestSign("1"), and the next finds
	 * retryCount already 1 and calls promptPosFinished.
	 */
	@Override
	public void onRequestUpdateWorkKeyResult(QPOSService.UpdateInformationResult result) {
		if (result == QPOSService.UpdateInformationResult.UPDATE_SUCCESS) {
			if (card.tradeResult.signType.equals("1")) {
				card.submitSignature();
			}
			AsyncRequest bind = new PosUpdateCallback(this, card);
			bind.execute(card.tradeOrder, card.tradeResult.cardData);
		} else {
			if (card.loadingDialog != null) {
				card.loadingDialog.dismiss();
			}
			if (card.tradeResult.signType.equals("1")) {
				if (card.retryCount != 1) {
					card.retryCount = 1;
					card.requestSign("1");
				} else {
					card.promptPosFinished();
				}
			} else {
				card.promptPosFinished();
			}
		}
	}

	@Override
	public void onRequestTransactionLog(String log) {
	}

	@Override
	public void onRequestSelectEmvApp(ArrayList appList) {
	}

	@Override
	public void onReturnDownloadRsaPublicKey(HashMap hashMap) {
	}

	@Override
	public void onQposIdResult(Hashtable idData) {
		// A missing posId becomes an empty tradeOrder, and signing with "2" is requested in both
		// cases.
		if (idData.get("posId") == null) {
			card.tradeOrder = "";
		} else {
			card.tradeOrder = (String) idData.get("posId");
		}
		card.requestSign("2");
	}

	@Override
	public void onReturnBatchSendAPDUResult(LinkedHashMap batchData) {
	}

	@Override
	public void onQposIsCardExist(boolean exists) {
	}

	@Override
	public void onReturnCustomConfigResult(boolean success, String configValue) {
	}

	@Override
	public void onReturnApduResult(boolean success, String data, int length) {
	}

	@Override
	public void onReturnPowerOnIccResult(boolean success, String atr, String atrInfo, int length) {
	}

	@Override
	public void onRequestUpdateMasterKeyResult(boolean success, Hashtable keyData) {
	}

	@Override
	public void onReturnRawData(byte[] data) {
	}

	@Override
	public void onRequestFinalConfirm() {
		// When the reader asks for final confirmation, input on the reader is switched on.
		card.cardReader.setInputEnabled(true);
	}

	@Override
	public void onRequestUpdateFinished(QPOSService.UpdateInformationResult result) {
	}

	/**
	 * Chip-card path: the reader decodes its TLV into PIN block, ICC data and card sequence,
	 * userId becomes "2" and the data is sent with mode 2. The steps mirror the swipe path in
	 * onDoTradeResult.
	 */
	@Override
	public void onRequestOnlineProcess(String tlv) {
		Hashtable iccData = card.cardReader.decodeIccData(tlv);
		String encTrack2 = (String) iccData.get("encTrack2");
		String encTrack3 = (String) iccData.get("encTrack3");
		card.terminalId = (String) iccData.get("pinBlock");
		card.cardData = (String) iccData.get("iccdata");
		card.cardSeq = (String) iccData.get("cardSquNo");
		card.userId = "2";
		card.buildAndSendSignData(2, card.terminalId, encTrack2, encTrack3, card.cardData);
	}

	@Override
	public void onQposInfoResult(Hashtable posInfoData) {
	}

	@Override
	public void onReturnPowerOffIccResult(boolean success) {
	}

	@Override
	public void onRequestSignatureResult(byte[] signatureData) {
		// the signature image arrives JBIG-compressed
		Bitmap bitmap = JBigUtil.JBIGDecompressReverse(signatureData);
		// The saved file's path is stored before onSignatureSaved runs, so that method can read
		// it.
		card.signaturePath = BitmapUtils.saveBitmap(card.getCacheDir(), bitmap);
		card.onSignatureSaved();
	}

	/**
	 * Clears the loading dialog and any open dialog, then offers to cancel (finishing the screen)
	 * or to connect again.
	 */
	@Override
	public void onBluetoothNotFound() {
		if (card.loadingDialog != null) {
			card.loadingDialog.dismiss();
		}
		CardReceiptPrinter.dismissDialog(card.dialog);
		card.dialog = DialogFactory.createDialog(card, card.getString(ResourceHelper.getResourceId(card, "ll_swiping_nobt_find")), new CancelFinishListener(this),
				ResourceHelper.getResourceId(card, "ll_dialog_cancel"), new ReconnectListener(this), ResourceHelper.getResourceId(card, "ll_dialog_again_conn"));
		card.dialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public void onRequestCalculateMac(String macResult) {
	}

	@Override
	public void onSearchBankCardResult(Hashtable cardData) {
	}

	@Override
	public void onUpdateMasterKeyResult(boolean success) {
		// Success submits the signature and requests signing with "2". Failure shows the update
		// message briefly, since 0 equals Toast.LENGTH_SHORT, and closes the screen.
		if (success) {
			card.submitSignature();
			card.requestSign("2");
		} else {
			Toast.makeText(card, card.getString(ResourceHelper.getResourceId(card, "ll_swiping_update_TMK")), 0).show();
			card.finish();
		}
	}

	@Override
	public void onRequestIsServerConnected() {
		// The reader's question about the server connection is answered at once with
		// sendServerConnected.
		card.cardReader.sendServerConnected();
	}

	@Override
	public void onReturnGetEMVListResult(String result) {
	}

	@Override
	public void onReturnGetPinResult(Hashtable pinData) {
	}

	@Override
	public void onReturnSetMasterKeyResult(boolean success) {
	}

	@Override
	public void onTradeCancelled() {
		if (card.loadingDialog != null) {
			CardReceiptPrinter.dismissDialog(card.loadingDialog);
		}
		card.finish();
	}

	@Override
	public void onReturnReversalData(String data) {
	}

	/**
	 * Turns the amount text in swipMoney into a string of cents in pendingOrder, which then starts
	 * the payment on the reader.
	 */
	@Override
	public void onRequestConfirmAmount() {
		// convert the amount to a string of cents
		if (Double.parseDouble(card.swipMoney) < 1) {
			// Amounts under 1 are taken to start with "0.": "0.5" gives "50" and "0.05" gives
			// "05".
			if (card.swipMoney.substring(2).length() < 2) {
				card.pendingOrder = card.swipMoney.substring(2) + "0";
			} else {
				card.pendingOrder = card.swipMoney.substring(2);
			}
		} else {
			// Whole amounts gain two zeros, so "12" gives "1200". "12.5" gives "1250" and "12.34"
			// gives "1234". The unescaped dot in each pattern matches any character. When no
			// pattern matches, pendingOrder keeps its previous value.
			if (!card.swipMoney.contains(".")) {
				card.pendingOrder = card.swipMoney + "00";
			} else if (card.swipMoney.contains(".") && card.swipMoney.matches("^[0-9]{1,10}.[0-9]")) {
				card.pendingOrder = card.swipMoney.replace(".", "") + "0";
			} else if (card.swipMoney.contains(".") && card.swipMoney.matches("^[0-9]{1,10}.{2}[0-9]")) {
				card.pendingOrder = card.swipMoney.replace(".", "");
			}
		}

		// The cents string is the first argument to startPayment; the other arguments are fixed.
		card.cardReader.startPayment(card.pendingOrder, "", "384", null);

	}

	@Override
	public void onEmvICCExceptionData(String data) {
	}

	@Override
	public void onRequestCrtTime() {
		// The reader receives the phone's local time as a 14-digit string running from the year
		// down to the seconds.
		Date systemDate = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		String crtTime = format.format(systemDate);
		card.cardReader.setTime(crtTime);

	}

	/**
	 * Stores the reported card number, then builds the sign data from panPrefix plus the padded
	 * amount. A leading "h" or "H" is dropped, and an "F" is added when the length is odd so the
	 * hex converts into whole bytes; for example, 15 digits become 16 digits and then 8 bytes. The
	 * checksum of those bytes goes to the reader, and the status text asks the user to sign.
	 */
	@Override
	public void onSendRmtMsg(String message) {
		card.cardNo = message;
		String string = card.panPrefix + CardReceiptPrinter.padAmount(card.swipMoney);

		if (string.startsWith("h") || string.startsWith("H")) {
			string = string.substring(1);
		}
		// pad to an even number of hex digits
		if (string.length() % 2 != 0) {
			string = string + "F";
		}
		card.cardReader.setSignData(CardReceiptPrinter.xorChecksum4(HexUtils.hexToBytesStrict(string)));
		String title = card.getString(ResourceHelper.getResourceId(card, "ll_swiping_user_sign"));
		card.statusText.setText(title);
	}

	@Override
	public void onRequestQposConnected() {
	}

	@Override
	public void onRequestNoQposDetected() {
	}

	@Override
	public void onRequestNoQposDetectedUnbond() {
	}

	@Override
	public void onBluetoothBonded() {
	}

	@Override
	public void onBluetoothBondFailed() {
	}

	@Override
	public void onBluetoothScanStopped() {
	}
}
