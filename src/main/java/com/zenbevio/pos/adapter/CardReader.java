package com.zenbevio.pos.adapter;

import com.dspread.xpos.QPOSService;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * A Bluetooth card reader as the payment screens drive it. Results come back through the
 * CardReaderListener given to CardReaderFactory.
 */
public interface CardReader {

	void connect(String address);

	void disconnect();

	CardReaderType getType();

	void setCardTradeMode(QPOSService.CardTradeMode mode);

	void startSwipe(int timeoutSeconds, int mode);

	void doTrade();

	void restartSwipe();

	void startEmv(QPOSService.EmvOption option);

	void startPayment(String amount, String cashback, String currency, String extra);

	void sendTradeData(String data);

	void sendTradeDataWithPin(String data, int keyIndex, int mode);

	Hashtable decodeIccData(String tlv);

	void setInputEnabled(boolean enabled);

	void sendServerConnected();

	void setSignData(String signData);

	void setTime(String time);

	void sendData(String data);

	void updateWorkKeys(String pinIndex, String pinKey, String trackIndex, String trackKey, String macIndex, String macKey);

	void loadTmk(String tmk, String checkValue);

	void print(ArrayList lines);

	/** Shows a QR code for the amount on the reader until the payer confirms or it times out. */
	void createQrCodeImage(String amount, int timeoutSeconds);
}
