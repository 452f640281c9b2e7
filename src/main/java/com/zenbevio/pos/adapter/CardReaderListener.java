package com.zenbevio.pos.adapter;

import com.dspread.xpos.QPOSService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;

/**
 * Every event a card reader can raise. Each screen's listener handles only the events it needs,
 * so all of them default to doing nothing.
 */
public interface CardReaderListener {
    default void onBluetoothBondFailed() {
    }

    default void onBluetoothBondTimeout() {
    }

    default void onBluetoothBonded() {
    }

    default void onBluetoothNotFound() {
    }

    default void onBluetoothScanStopped() {
    }

    default void onDisplay(QPOSService.Display display) {
    }

    default void onDoTradeResult(QPOSService.DoTradeResult doTradeResult, Hashtable hashtable) {
    }

    default void onEmvICCExceptionData(String data) {
    }

    default void onError(QPOSService.Error error) {
    }

    default void onGetPosComm(int mode, String amount, String posId) {
    }

    default void onLcdShowCustomDisplay(boolean success) {
    }

    default void onPrintRecData(byte[] bArr) {
    }

    default void onQposDoGetTradeLogNum(String str) {
    }

    default void onQposDoTradeLog(boolean isSuccess) {
    }

    default void onQposIdResult(Hashtable hashtable) {
    }

    default void onQposInfoResult(Hashtable hashtable) {
    }

    default void onQposIsCardExist(boolean exists) {
    }

    default void onQposKsnResult(Hashtable hashtable) {
    }

    default void onReadBusinessCardResult(boolean success, String data) {
    }

    default void onReaderStatus(int i, String status, String deviceId) {
    }

    default void onRequestBatchData(String str) {
    }

    default void onRequestCalculateMac(String macResult) {
    }

    default void onRequestConfirmAmount() {
    }

    default void onRequestCrtTime() {
    }

    default void onRequestDeviceScanFinished() {
    }

    default void onRequestDisplay(QPOSService.Display display) {
    }

    default void onRequestFinalConfirm() {
    }

    default void onRequestIsServerConnected() {
    }

    default void onRequestNoQposDetected() {
    }

    default void onRequestNoQposDetectedUnbond() {
    }

    default void onRequestOnlineProcess(String str) {
    }

    default void onRequestQposConnected() {
    }

    default void onRequestQposDisconnected() {
    }

    default void onRequestSelectApplication(ArrayList arrayList) {
    }

    default void onRequestSelectEmvApp(ArrayList appList) {
    }

    default void onRequestSetAmount() {
    }

    default void onRequestSetPin() {
    }

    default void onRequestSignatureResult(byte[] bArr) {
    }

    default void onRequestTime() {
    }

    default void onRequestTransactionLog(String LogData) {
    }

    default void onRequestTransactionResult(QPOSService.TransactionResult result) {
    }

    default void onRequestUpdateFinished(QPOSService.UpdateInformationResult result) {
    }

    default void onRequestUpdateKeyResult(QPOSService.UpdateInformationResult updateInformationResult) {
    }

    default void onRequestUpdateMasterKeyResult(boolean success, Hashtable keyData) {
    }

    default void onRequestUpdateWorkKeyResult(QPOSService.UpdateInformationResult result) {
    }

    default void onRequestWaitingUser() {
    }

    default void onRequestWaitingUserOr(boolean bat) {
    }

    default void onReturnApduData(String str) {
    }

    default void onReturnApduResult(boolean success, String data, int length) {
    }

    default void onReturnBatchSendAPDUResult(LinkedHashMap batchData) {
    }

    default void onReturnCustomConfigResult(boolean success, String configValue) {
    }

    default void onReturnCustomData(String str) {
    }

    default void onReturnDownloadRsaPublicKey(HashMap hashMap) {
    }

    default void onReturnGetEMVListResult(String result) {
    }

    default void onReturnGetPinResult(Hashtable pinData) {
    }

    default void onReturnGetQuickEmvResult(boolean success) {
    }

    default void onReturnOrderedMap(LinkedHashMap linkedHashMap) {
    }

    default void onReturnPowerOffIccResult(boolean success) {
    }

    default void onReturnPowerOnIccResult(boolean success, String atr, String atrInfo, int length) {
    }

    default void onReturnRawData(byte[] data) {
    }

    default void onReturnReversalData(String data) {
    }

    default void onReturnSetMasterKeyResult(boolean success) {
    }

    default void onReturnStatusWithCode(boolean success, String text, int code) {
    }

    default void onReturnStatusWithTextAndCode(boolean success, String text, String extra, int code) {
    }

    default void onReturniccCashBack(Hashtable hashtable) {
    }

    default void onSearchBankCardResult(Hashtable cardData) {
    }

    default void onSendRmtMsg(String message) {
    }

    default void onTradeCancelled() {
    }

    default void onUpdateMasterKeyResult(boolean success) {
    }

    default void onUpdateMasterKeyResult(boolean success, Hashtable hashtable) {
    }
}
