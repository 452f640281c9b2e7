/*
 * Drives a card payment on SwipingCardNFC by reacting to the QPOS reader's callbacks. A connection
 * starts doTrade, and the reader asks for the time and the amount, which is sent as a digit string
 * without a point. Card read results, online processing requests and transaction results go to
 * activity methods or error exits, and a timeout or missing reader raises a retry dialog built
 * from this package's listeners. Key update and signature results chain further requests through
 * requestSign, submitSignature and KeyUpdateTask. All shared state, including dialogs, amount,
 * card data, pos id and retry count, lives in the activity's fields.
 */
package com.zenbevio.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.dspread.xpos.QPOSService;
import com.landicorp.android.mposcomm.bitmap.JBigUtil;
import com.zenbevio.bluetooth.BitmapUtils;
import com.zenbevio.dialog.DialogFactory;
import com.zenbevio.pos.adapter.CardReaderListener;
import com.zenbevio.hex.HexUtils;
import com.zenbevio.print.CardReceiptPrinter;
import com.zenbevio.print.ResourceHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;

class QposCallback implements CardReaderListener {
    final SwipingCardNFC activity;

    QposCallback(SwipingCardNFC activity2) {
        this.activity = activity2;
    }

    @Override
    public void onRequestWaitingUser() {
    }

    @Override
    public void onRequestTransactionResult(QPOSService.TransactionResult transactionResult) {
        // The loading dialog is closed for every result before branching.
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        if (transactionResult == QPOSService.TransactionResult.CANCEL) {
            // On CANCEL with Bluetooth switched off, promptOpenPos replaces the generic cancel
            // message.
            if (!SwipingCardNFC.bluetoothAdapter.isEnabled()) {
                this.activity.promptOpenPos();
                return;
            }
            this.activity.showErrorDialog("ll_swiping_cancel_trade");
        } else if (transactionResult == QPOSService.TransactionResult.APPROVED) {
            // APPROVED needs no action in this callback.
            return;
        } else {
            // DECLINED reuses the cancel message, TERMINATED is shown as a timeout and FALLBACK
            // goes to promptOpenPosAlt. Any other result only closes the loading dialog.
            if (transactionResult == QPOSService.TransactionResult.DECLINED) {
                this.activity.showErrorDialog("ll_swiping_cancel_trade");
            } else if (transactionResult == QPOSService.TransactionResult.TERMINATED) {
                this.activity.showErrorDialog("ll_swiping_swip_timeout");
            } else if (transactionResult == QPOSService.TransactionResult.FALLBACK) {
                this.activity.promptOpenPosAlt();
            }
        }
    }

    @Override
    public void onReaderStatus(int i, String status, String deviceId) {
    }

    @Override
    public void onDisplay(QPOSService.Display display) {
    }

    @Override
    public void onDoTradeResult(QPOSService.DoTradeResult doTradeResult, Hashtable hashtable) {
        // Card read problems exit with code 1, while reader errors in onError use code 2. NONE is
        // reported as a timeout, and BAD_SWIPE and NO_RESPONSE ask for another swipe.
        if (doTradeResult == QPOSService.DoTradeResult.NONE) {
            this.activity.showErrorAndExit("ll_swiping_error_timeout", 1);
        } else if (doTradeResult == QPOSService.DoTradeResult.BAD_SWIPE) {
            this.activity.showErrorAndExit("ll_swiping_error_again", 1);
        } else if (doTradeResult == QPOSService.DoTradeResult.ICC) {
            // ICC needs no action in this callback.
            return;
        } else {
            if (doTradeResult == QPOSService.DoTradeResult.MCR) {
                // For a magnetic stripe read, the tracks are passed on as read from the table. The
                // TLV, serial and PIN block are also stored on the activity before
                // buildAndSendSignData runs. A missing key yields null.
                String encTrack2 = (String) hashtable.get("encTrack2");
                String encTrack3 = (String) hashtable.get("encTrack3");
                this.activity.cardData = (String) hashtable.get("tlv");
                this.activity.cardSeq = (String) hashtable.get("serial");
                this.activity.pinBlock = (String) hashtable.get("pinBlock");
                this.activity.buildAndSendSignData(1, this.activity.pinBlock, encTrack2, encTrack3, this.activity.cardData);
            } else if (doTradeResult == QPOSService.DoTradeResult.NO_RESPONSE) {
                this.activity.showErrorAndExit("ll_swiping_error_again", 1);
            } else if (doTradeResult == QPOSService.DoTradeResult.NOT_ICC && this.activity.cardReader != null) {
                this.activity.cardReader.restartSwipe();
            }
        }
    }

    @Override
    public void onError(QPOSService.Error error) {
        // Every error is logged and the loading dialog closed. Each listed error except
        // CMD_TIMEOUT exits with code 2 and its own message, and errors not listed are only
        // logged.
        Log.e("SwipingCard", "errorState" + error);
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        if (error == QPOSService.Error.CMD_NOT_AVAILABLE) {
            this.activity.showErrorAndExit("ll_swiping_bluetooth_disconnected", 2);
        } else if (error == QPOSService.Error.TIMEOUT) {
            this.activity.showErrorAndExit("ll_swiping_pos_nocall", 2);
        } else if (error == QPOSService.Error.DEVICE_RESET) {
            this.activity.showErrorAndExit("ll_swiping_POS_again", 2);
        } else if (error == QPOSService.Error.UNKNOWN) {
            this.activity.showErrorAndExit("ll_swiping_pos_error", 2);
        } else if (error == QPOSService.Error.DEVICE_BUSY) {
            this.activity.showErrorAndExit("ll_swiping_pos_busy", 2);
        } else if (error == QPOSService.Error.INPUT_INVALID_FORMAT) {
            this.activity.showErrorAndExit("ll_swiping_input_error", 2);
        } else if (error == QPOSService.Error.COMM_ERROR) {
            this.activity.showErrorAndExit("ll_swiping_call_error", 2);
        } else if (error == QPOSService.Error.MAC_ERROR) {
            this.activity.showErrorAndExit("ll_swiping_pos_mac", 2);
        } else if (error == QPOSService.Error.CMD_TIMEOUT) {
            // The previous dialog is dismissed before the field is overwritten, so no earlier
            // dialog stays on screen unreferenced.
            CardReceiptPrinter.dismissDialog(this.activity.dialog);
            this.activity.dialog = DialogFactory.create(this.activity, this.activity.getString(ResourceHelper.getStringId(this.activity, "ll_swiping_swip_timeout")), new ConnectionCancelListener(this), ResourceHelper.getStringId(this.activity, "ll_dialog_cancel"), new RetryTimeoutListener(this), ResourceHelper.getStringId(this.activity, "ll_dialog_ok_btn"));
            this.activity.dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onBluetoothBondFailed() {
    }

    @Override
    public void onBluetoothBondTimeout() {
    }

    @Override
    public void onRequestSetPin() {
    }

    @Override
    public void onRequestSetAmount() {
        // Converts swipMoney into a digit string with no point, for example "0.5" to "50", "0.05"
        // to "05", "12" to "1200", "12.5" to "1250" and "12.50" to "1250". Amounts below one
        // assume a leading "0." because substring(2) drops two characters. Inputs matching neither
        // pattern, such as "12.345", leave pendingOrder at its previous value.
        if (Double.parseDouble(this.activity.swipMoney) < 1.0d) {
            if (this.activity.swipMoney.substring(2).length() < 2) {
                this.activity.pendingOrder = this.activity.swipMoney.substring(2) + "0";
            } else {
                this.activity.pendingOrder = this.activity.swipMoney.substring(2);
            }
        } else if (!this.activity.swipMoney.contains(".")) {
            this.activity.pendingOrder = this.activity.swipMoney + "00";
        } else if (!this.activity.swipMoney.contains(".") || !this.activity.swipMoney.matches("^[0-9]{1,10}.[0-9]")) {
            if (this.activity.swipMoney.contains(".") && this.activity.swipMoney.matches("^[0-9]{1,10}.{2}[0-9]")) {
                this.activity.pendingOrder = this.activity.swipMoney.replace(".", "");
            }
        } else {
            this.activity.pendingOrder = this.activity.swipMoney.replace(".", "") + "0";
        }
        this.activity.cardReader.startPayment(this.activity.pendingOrder, "", "384", (String) null);
    }

    @Override
    public void onRequestSelectApplication(ArrayList arrayList) {
    }

    @Override
    public void onQposIdResult(Hashtable hashtable) {
        // A missing posId is stored as an empty string, then the sign request is made with "2".
        String str = hashtable.get("posId") == null ? "" : (String) hashtable.get("posId");
        this.activity.posId = str;
        this.activity.requestSign("2");
    }

    @Override
    public void onQposKsnResult(Hashtable hashtable) {
    }

    @Override
    public void onRequestQposConnected() {
        // Connecting starts the trade right away.
        this.activity.cardReader.doTrade();
    }

    @Override
    public void onRequestQposDisconnected() {
        // A disconnect closes the loading dialog if present and finishes the activity.
        if (this.activity.loadingDialog != null) {
            CardReceiptPrinter.dismissDialog(this.activity.loadingDialog);
        }
        this.activity.finish();
    }

    @Override
    public void onRequestNoQposDetected() {
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        CardReceiptPrinter.dismissDialog(this.activity.dialog);
        // The "again" button calls startCardReader through ReconnectAgainListener; cancel finishes
        // the activity.
        this.activity.dialog = DialogFactory.create(this.activity, this.activity.getString(ResourceHelper.getStringId(this.activity, "ll_swiping_nobt_find")), new FinishOnCancelListener(this), ResourceHelper.getStringId(this.activity, "ll_dialog_cancel"), new ReconnectAgainListener(this), ResourceHelper.getStringId(this.activity, "ll_dialog_again_conn"));
        this.activity.dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onRequestTime() {
        Date nowDate = new Date();
        // The reader gets the current time as 14 digits: year, month, day, hour, minute and
        // second, in the default time zone.
        String nowDateStr = new SimpleDateFormat("yyyyMMddHHmmss").format(nowDate);
        this.activity.cardReader.setTime(nowDateStr);
    }

    @Override
    public void onRequestTransactionLog(String LogData) {
    }

    @Override
    public void onQposDoGetTradeLogNum(String str) {
    }

    @Override
    public void onQposDoTradeLog(boolean isSuccess) {
    }

    @Override
    public void onRequestUpdateWorkKeyResult(QPOSService.UpdateInformationResult updateInformationResult) {
        if (updateInformationResult == QPOSService.UpdateInformationResult.UPDATE_SUCCESS) {
            // After a successful update, flag "1" first submits the signature. KeyUpdateTask then
            // runs in every success case.
            if (this.activity.tradeInfo.flag.equals("1")) {
                this.activity.submitSignature();
            }
            new KeyUpdateTask(this, this.activity).execute(new String[]{this.activity.posId, this.activity.tradeInfo.token});
            return;
        }
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        // On failure with flag "1", the first attempt sets retryCount to 1 and requests signing
        // with "1" again. Once retryCount is already 1, or whenever flag is not "1",
        // promptPosFinished is shown.
        if (this.activity.tradeInfo.flag.equals("1")) {
            if (this.activity.retryCount != 1) {
                this.activity.retryCount = 1;
                this.activity.requestSign("1");
            } else {
                this.activity.promptPosFinished();
            }
        } else {
            this.activity.promptPosFinished();
        }
    }

    @Override
    public void onRequestUpdateKeyResult(QPOSService.UpdateInformationResult updateInformationResult) {
    }

    @Override
    public void onRequestIsServerConnected() {
    }

    @Override
    public void onRequestFinalConfirm() {
    }

    @Override
    public void onRequestOnlineProcess(String str) {
        this.activity.onlineData = str;
        String macData = this.activity.dataPrefix + CardReceiptPrinter.formatAmount(this.activity.swipMoney);
        // A single leading "h" or "H" is removed before the length check, so it does not count
        // toward the padding below.
        if (macData.startsWith("h") || macData.startsWith("H")) {
            macData = macData.substring(1);
        }
        // pad to an even number of hex digits
        String paddedData = macData.length() % 2 != 0 ? macData + "F" : macData;
        this.activity.cardReader.sendData(CardReceiptPrinter.toHexString(HexUtils.hexToBytes(paddedData)));
    }

    @Override
    public void onRequestWaitingUserOr(boolean bat) {
        // True submits the signature and requests signing with "2". False shows a toast and closes
        // the activity.
        if (bat) {
            this.activity.submitSignature();
            this.activity.requestSign("2");
            return;
        }
        Toast.makeText(this.activity, this.activity.getString(ResourceHelper.getStringId(this.activity, "ll_swiping_update_TMK")), 0).show();
        this.activity.finish();
    }

    @Override
    public void onReturnDownloadRsaPublicKey(HashMap hashMap) {
    }

    @Override
    public void onRequestDeviceScanFinished() {
    }

    @Override
    public void onReturniccCashBack(Hashtable hashtable) {
    }

    @Override
    public void onLcdShowCustomDisplay(boolean success) {
    }

    @Override
    public void onBluetoothBonded() {
    }

    @Override
    public void onReturnGetQuickEmvResult(boolean success) {
    }

    @Override
    public void onQposInfoResult(Hashtable hashtable) {
    }

    @Override
    public void onReadBusinessCardResult(boolean success, String data) {
    }

    @Override
    public void onUpdateMasterKeyResult(boolean success, Hashtable hashtable) {
    }

    @Override
    public void onRequestBatchData(String tlv) {
    }

    @Override
    public void onPrintRecData(byte[] buff) {
        // The reader's data is JBIG decompressed into a bitmap and saved under the cache
        // directory. The value saveBitmap returns becomes sessionId before startTrade runs.
        Bitmap bitmap = JBigUtil.JBIGDecompressReverse(buff);
        File resPath = this.activity.getCacheDir();
        this.activity.sessionId = BitmapUtils.saveBitmap(resPath, bitmap);
        this.activity.startTrade();
    }

    @Override
    public void onReturnOrderedMap(LinkedHashMap linkedHashMap) {
    }

    @Override
    public void onReturnStatusWithCode(boolean success, String text, int code) {
    }

    @Override
    public void onReturnStatusWithTextAndCode(boolean success, String text, String extra, int code) {
    }

    @Override
    public void onRequestSignatureResult(byte[] bytes) {
    }

    @Override
    public void onRequestCalculateMac(String str) {
    }

    @Override
    public void onReturnCustomData(String str) {
    }

    @Override
    public void onReturnApduData(String str) {
    }
}
