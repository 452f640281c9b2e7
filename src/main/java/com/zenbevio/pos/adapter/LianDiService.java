package com.zenbevio.pos.adapter;

import android.content.Context;

import com.dspread.xpos.QPOSService;
import com.landicorp.android.mpos.reader.LandiMPos;
import com.landicorp.android.mpos.reader.PBOCStartListener;
import com.landicorp.android.mpos.reader.WaitCardType;
import com.landicorp.android.mpos.reader.model.PBOCOnlineData;
import com.landicorp.android.mpos.reader.model.StartPBOCParam;
import com.landicorp.android.mpos.reader.model.StartPBOCResult;
import com.landicorp.mpos.reader.BasicReaderListeners;
import com.landicorp.mpos.reader.model.MPosDeviceInfo;
import com.landicorp.mpos.reader.model.MPosEMVProcessResult;
import com.landicorp.robert.comm.api.DeviceInfo;
import com.zenbevio.hex.HexUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

/**
 * CardReader over the LIANDI reader SDK (LandiMPos). The SDK answers through the listener classes
 * of this package, which report to {@link #listener}.
 */
public class LianDiService implements CardReader {

	CardReaderListener listener;

	LandiMPos reader;

	/** Amount for PIN entry, 12 digits in cents. */
	String amount = "000000000000";

	private int timeoutSeconds = 180;

	/** Card number read from track 2, shown to the user for signing. */
	private String cardNo = "";

	LianDiService(Context context, CardReaderListener listener) {
		this.listener = listener;
		this.reader = LandiMPos.getInstance(context);
	}

	/**
	 * The card number is the part of track 2 before the separator ('=' or 'D').
	 */
	String cardNoFromTrack2(String track2) {
		String track = track2 == null ? "" : track2.toUpperCase().replace('D', '=');
		int end = track.indexOf('=');
		cardNo = end > 0 ? track.substring(0, end) : track;
		return cardNo;
	}

	@Override
	public void connect(String address) {
		DeviceInfo deviceInfo = new DeviceInfo();
		deviceInfo.setIdentifier(address);
		reader.openDevice(deviceInfo, new BasicReaderListeners.OpenDeviceListener() {
			@Override
			public void openSucc() {
				listener.onRequestQposConnected();
				reader.getDeviceInfo(new BasicReaderListeners.GetDeviceInfoListener() {
					@Override
					public void onGetDeviceInfoSucc(MPosDeviceInfo deviceInfo) {
						Hashtable<String, String> idData = new Hashtable<String, String>();
						if (deviceInfo.clientSN != null) {
							idData.put("posId", deviceInfo.clientSN);
						}
						listener.onQposIdResult(idData);
					}

					@Override
					public void onError(int errorCode, String message) {
						listener.onError(QPOSService.Error.COMM_ERROR);
					}
				});
			}

			@Override
			public void openFail() {
				// Each screen's listener handles one of the two not-found events.
				listener.onBluetoothNotFound();
				listener.onRequestNoQposDetected();
			}
		});
	}

	@Override
	public void disconnect() {
		reader.closeDevice(new BasicReaderListeners.CloseDeviceListener() {
			@Override
			public void closeSucc() {
			}
		});
	}

	@Override
	public CardReaderType getType() {
		return CardReaderType.LIANDI;
	}

	@Override
	public void setCardTradeMode(QPOSService.CardTradeMode mode) {
		// The LIANDI reader has no low-amount trade mode.
	}

	/**
	 * Asks the screen for the amount; the card wait starts in startPayment.
	 */
	@Override
	public void startSwipe(int timeoutSeconds, int mode) {
		this.timeoutSeconds = timeoutSeconds;
		listener.onRequestConfirmAmount();
		listener.onRequestSetAmount();
	}

	@Override
	public void doTrade() {
		startSwipe(timeoutSeconds, 2);
	}

	@Override
	public void restartSwipe() {
		reader.waitingCard(WaitCardType.MAGNETIC_IC_CARD_RFCARD, "", "", timeoutSeconds, new CardWaitListener(this));
	}

	/**
	 * Runs the PBOC flow on the chip card (EMV, online PIN); its online data, with the PIN block
	 * as tag 99, goes to the screen as onRequestOnlineProcess.
	 */
	@Override
	public void startEmv(QPOSService.EmvOption option) {
		StartPBOCParam parameter = new StartPBOCParam();
		parameter.setAuthorizedAmount(amount);
		parameter.setDate(new SimpleDateFormat("yyMMdd").format(new Date()));
		parameter.setTime(new SimpleDateFormat("HHmmss").format(new Date()));
		parameter.setForceOnline(true);
		reader.startPBOC(parameter, new BasicReaderListeners.EMVProcessListener() {
			@Override
			public void onEMVProcessSucc(MPosEMVProcessResult result) {
			}

			@Override
			public void onError(int errorCode, String message) {
			}
		}, new PBOCStartListener() {
			@Override
			public void onPBOCStartSuccess(StartPBOCResult result) {
				String pin = result.getPwdData() == null ? "" : HexUtils.toHexString(result.getPwdData());
				listener.onRequestOnlineProcess(HexUtils.toHexString(result.getICCardData())
						+ (pin.isEmpty() ? "" : "99" + String.format("%02X", pin.length() / 2) + pin));
			}

			@Override
			public void onError(int errorCode, String message) {
				listener.onRequestTransactionResult(QPOSService.TransactionResult.TERMINATED);
			}
		});
	}

	@Override
	public void startPayment(String amount, String cashback, String currency, String extra) {
		String cents = amount == null ? "" : amount;
		this.amount = cents.length() >= 12 ? cents : "000000000000".substring(cents.length()) + cents;
		restartSwipe();
	}

	/**
	 * The MAC of the trade data is computed on the reader, then the card number goes to the
	 * screen for the signature.
	 */
	@Override
	public void sendTradeData(String data) {
		reader.calculateMac(HexUtils.hexToBytes(data), new CalcMacLoggingListener(this));
		listener.onSendRmtMsg(cardNo);
	}

	@Override
	public void sendTradeDataWithPin(String data, int keyIndex, int mode) {
		reader.calculateMac(HexUtils.hexToBytes(data), new CalcMacListener(this));
		listener.onSendRmtMsg(cardNo);
	}

	/**
	 * Splits chip data (BER-TLV in hex) into the fields the screens read: track 2 equivalent
	 * (tag 57), card sequence number (5F34), the PIN block and the data itself.
	 */
	@Override
	public Hashtable decodeIccData(String tlv) {
		Hashtable<String, String> data = new Hashtable<String, String>();
		String hex = tlv == null ? "" : tlv.toUpperCase();
		data.put("iccdata", hex);
		int i = 0;
		try {
			while (i + 4 <= hex.length()) {
				int end = i + 2;
				if ((Integer.parseInt(hex.substring(i, end), 16) & 0x1F) == 0x1F) {
					end += 2;
				}
				String tag = hex.substring(i, end);
				int len = Integer.parseInt(hex.substring(end, end + 2), 16);
				end += 2;
				if (len > 0x80) {
					int n = len - 0x80;
					len = Integer.parseInt(hex.substring(end, end + 2 * n), 16);
					end += 2 * n;
				}
				String value = hex.substring(end, end + 2 * len);
				if (tag.equals("57")) {
					data.put("encTrack2", value);
					cardNoFromTrack2(value);
				} else if (tag.equals("5F34")) {
					data.put("cardSquNo", value);
				} else if (tag.equals("99")) {
					data.put("pinBlock", value);
				}
				i = end + 2 * len;
			}
		} catch (RuntimeException e) {
			// malformed data: keep what was read
		}
		return data;
	}

	@Override
	public void setInputEnabled(boolean enabled) {
		// The LIANDI reader confirms on its own keyboard.
	}

	@Override
	public void sendServerConnected() {
		// The LIANDI reader does not ask for the server state.
	}

	@Override
	public void setSignData(String signData) {
		reader.getSignImage(HexUtils.hexToBytes(signData), (byte) 0, new SignImageListener(this));
	}

	@Override
	public void setTime(String time) {
		// The LIANDI reader keeps its own clock.
	}

	@Override
	public void sendData(String data) {
		PBOCOnlineData onlineData = new PBOCOnlineData();
		onlineData.setAuthRespCode("00".getBytes());
		onlineData.setOnlineData(HexUtils.hexToBytes(data));
		reader.onlineDataProcess(onlineData, new PbocOnlineDataListener(this));
	}

	/**
	 * Loads the PIN key, then (in PinKeyLoadListener) the MAC key. An 8-byte MAC key is loaded as
	 * a double-length key with equal halves.
	 */
	@Override
	public void updateWorkKeys(String pinIndex, String pinKey, String trackIndex, String trackKey, String macIndex, String macKey) {
		String firstHalf = macKey.substring(0, Math.min(16, macKey.length()));
		String secondHalf = macKey.length() > 16 ? macKey.substring(16) : firstHalf;
		reader.loadPinKey(keyIndex(pinIndex), HexUtils.hexToBytes(pinKey), new PinKeyLoadListener(this, firstHalf, secondHalf));
	}

	@Override
	public void loadTmk(String tmk, String checkValue) {
		reader.loadMasterKey((byte) 0, HexUtils.hexToBytes(tmk), new MasterKeyLoadListener(this));
	}

	@Override
	public void print(ArrayList lines) {
		reader.printSlip(0, lines, 1, new PrintListener(this));
	}

	@Override
	public void createQrCodeImage(String amount, int timeoutSeconds) {
		reader.craeteQrcodImage(amount, (byte) timeoutSeconds, new QrCodeImageListener(this));
	}

	private static Byte keyIndex(String index) {
		try {
			return Byte.valueOf(index.trim());
		} catch (RuntimeException e) {
			return (byte) 0;
		}
	}
}
