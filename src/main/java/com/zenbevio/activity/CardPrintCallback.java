/*
 * Reacts to card reader events while CardConsumeSuccess prints. When the reader reports it is
 * connected, the status text switches to the printing message and the bill list is printed.
 * Transaction results map to closing the screen (APPROVED), a cancel/retry dialog (CANCEL) or a
 * single message dialog (DECLINED, FALLBACK). A command timeout also raises the cancel/retry
 * dialog, whose buttons are PrintCancelListener and PrintRetryListener. Every other listener
 * method is empty, so those events are ignored here.
 */
package com.zenbevio.activity;

import com.dspread.xpos.QPOSService;
import com.zenbevio.dialog.DialogFactory;
import com.zenbevio.pos.adapter.CardReaderListener;
import com.zenbevio.print.CardReceiptPrinter;
import com.zenbevio.print.ResourceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;

class CardPrintCallback implements CardReaderListener {
    final CardConsumeSuccess activity;

    CardPrintCallback(CardConsumeSuccess cardConsumeSuccess) {
        this.activity = cardConsumeSuccess;
    }

    @Override
    public void onRequestWaitingUser() {
    }

    @Override
    public void onReaderStatus(int result, String status, String tables) {
    }

    @Override
    public void onDisplay(QPOSService.Display display) {
    }

    @Override
    public void onDoTradeResult(QPOSService.DoTradeResult doTradeResult, Hashtable hashtable) {
    }

    @Override
    public void onError(QPOSService.Error error) {
        // Only CMD_TIMEOUT is handled. The current prompt is dismissed before the field is
        // replaced, so the old dialog is not left on screen without a reference.
        if (error == QPOSService.Error.CMD_TIMEOUT) {
            CardReceiptPrinter.dismissDialog(this.activity.promptDialog);
            this.activity.promptDialog = DialogFactory.create(this.activity, this.activity.getString(ResourceHelper.getStringId(this.activity, "ll_swiping_swip_timeout")), new PrintCancelListener(this), ResourceHelper.getStringId(this.activity, "ll_dialog_cancel"), new PrintRetryListener(this), ResourceHelper.getStringId(this.activity, "ll_dialog_ok_btn"));
            // Outside touches cannot close the prompt, so the user must choose cancel or retry.
            this.activity.promptDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onRequestTransactionResult(QPOSService.TransactionResult transactionResult) {
        // The progress dialog is closed for every result before branching.
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
        // A cancelled print offers retry, which calls startPrint again through PrintRetryListener.
        if (transactionResult == QPOSService.TransactionResult.CANCEL) {
            CardReceiptPrinter.dismissDialog(this.activity.promptDialog);
            this.activity.promptDialog = DialogFactory.create(this.activity, this.activity.getString(ResourceHelper.getStringId(this.activity, "ll_card_print_error_nopage")), new PrintCancelListener(this), ResourceHelper.getStringId(this.activity, "ll_dialog_cancel"), new PrintRetryListener(this), ResourceHelper.getStringId(this.activity, "ll_dialog_ok_btn"));
            this.activity.promptDialog.setCanceledOnTouchOutside(false);
        } else if (transactionResult != QPOSService.TransactionResult.APPROVED) {
            if (transactionResult == QPOSService.TransactionResult.DECLINED) {
                this.activity.showDialog(this.activity.getString(ResourceHelper.getStringId(this.activity, "ll_swiping_to_open_pos")));
            } else if (transactionResult == QPOSService.TransactionResult.FALLBACK) {
                this.activity.showDialog(this.activity.getString(ResourceHelper.getStringId(this.activity, "ll_card_print_error_printer")));
            }
        } else {
            // APPROVED means printing succeeded, and the activity's dismissAndCancel takes over.
            this.activity.dismissAndCancel();
        }
    }

    @Override
    public void onRequestUpdateWorkKeyResult(QPOSService.UpdateInformationResult updateInformationResult) {
    }

    @Override
    public void onRequestTransactionLog(String str) {
    }

    @Override
    public void onRequestSelectApplication(ArrayList arrayList) {
    }

    @Override
    public void onReturnDownloadRsaPublicKey(HashMap hashMap) {
    }

    @Override
    public void onQposIdResult(Hashtable hashtable) {
    }

    @Override
    public void onReturnOrderedMap(LinkedHashMap linkedHashMap) {
    }

    @Override
    public void onQposDoTradeLog(boolean success) {
    }

    @Override
    public void onReadBusinessCardResult(boolean success, String data) {
    }

    @Override
    public void onReturnStatusWithCode(boolean success, String text, int code) {
    }

    @Override
    public void onReturnStatusWithTextAndCode(boolean success, String text, String extra, int code) {
    }

    @Override
    public void onUpdateMasterKeyResult(boolean success, Hashtable hashtable) {
    }

    @Override
    public void onRequestSignatureResult(byte[] bArr) {
    }

    @Override
    public void onRequestIsServerConnected() {
    }

    @Override
    public void onRequestUpdateKeyResult(QPOSService.UpdateInformationResult updateInformationResult) {
    }

    @Override
    public void onQposDoGetTradeLogNum(String str) {
    }

    @Override
    public void onQposKsnResult(Hashtable hashtable) {
    }

    @Override
    public void onLcdShowCustomDisplay(boolean success) {
    }

    @Override
    public void onPrintRecData(byte[] bArr) {
    }

    @Override
    public void onRequestNoQposDetected() {
    }

    @Override
    public void onRequestBatchData(String str) {
    }

    @Override
    public void onReturniccCashBack(Hashtable hashtable) {
    }

    @Override
    public void onRequestWaitingUserOr(boolean success) {
    }

    @Override
    public void onRequestQposConnected() {
        // The status text changes before printBillList runs, so the printing message is visible
        // while printing.
        this.activity.statusView.setText(ResourceHelper.getStringId(this.activity, "ll_card_printing_show"));
        this.activity.printBillList();
    }

    @Override
    public void onRequestCalculateMac(String str) {
    }

    @Override
    public void onQposInfoResult(Hashtable hashtable) {
    }

    @Override
    public void onReturnGetQuickEmvResult(boolean success) {
    }

    @Override
    public void onRequestQposDisconnected() {
    }

    @Override
    public void onReturnCustomData(String str) {
    }

    @Override
    public void onRequestSetAmount() {
    }

    @Override
    public void onReturnApduData(String str) {
    }

    @Override
    public void onRequestTime() {
    }

    @Override
    public void onRequestOnlineProcess(String str) {
    }

    @Override
    public void onRequestFinalConfirm() {
    }

    @Override
    public void onRequestDeviceScanFinished() {
    }

    @Override
    public void onRequestSetPin() {
    }

    /**
     * The Bluetooth bond callbacks are empty, so bond failure or timeout gives no feedback from
     * this class.
     */
    @Override
    public void onBluetoothBondFailed() {
    }

    @Override
    public void onBluetoothBondTimeout() {
    }

    @Override
    public void onBluetoothBonded() {
    }
}
