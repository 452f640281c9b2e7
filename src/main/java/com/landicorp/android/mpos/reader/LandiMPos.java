/*
 * Gives a point-of-sale app a single entry point to a card reader, as a singleton around one
 * shared BasicReader. Most methods only forward to BasicReader, filling in fixed device
 * parameters, and every result comes back asynchronously through the listener the caller passes
 * in. The PBOC methods chain several reader calls through nested callbacks. startPBOC configures
 * the online DOL, starts the EMV trade, runs the EMV process, asks for the PIN and continues the
 * trade. onlineDataProcess then feeds the host response back to the card, and PBOCStop ends the
 * EMV session. getInstance must run first, because the constructor is what initialises the shared
 * BasicReader.
 */
package com.landicorp.android.mpos.reader;

import android.content.Context;

import com.landicorp.android.mpos.reader.model.InputPinParameter;
import com.landicorp.android.mpos.reader.model.OnlineDataProcessResult;
import com.landicorp.android.mpos.reader.model.OnlineDataProcessResult.OnlineDataProcessOption;
import com.landicorp.android.mpos.reader.model.PBOCOnlineData;
import com.landicorp.android.mpos.reader.model.StartPBOCParam;
import com.landicorp.android.mpos.reader.model.StartPBOCResult;
import com.landicorp.android.mpos.reader.model.StartPBOCResult.StartPBOCResultOption;
import com.landicorp.android.mpos.reader.util.MposLibUtils;
import com.landicorp.liu.comm.api.DownloadCallback;
import com.landicorp.mpos.reader.BasicReader;
import com.landicorp.mpos.reader.BasicReaderListeners.*;
import com.landicorp.mpos.reader.model.CardHolderValidationStep;
import com.landicorp.mpos.reader.model.DOLType;
import com.landicorp.mpos.reader.model.LoadKeyParameter;
import com.landicorp.mpos.reader.model.MPocCalculateMacDataIn;
import com.landicorp.mpos.reader.model.MPosAID;
import com.landicorp.mpos.reader.model.MPosAddPublicKeyParameter;
import com.landicorp.mpos.reader.model.MPosCardHolderValidResult;
import com.landicorp.mpos.reader.model.MPosDeviceInfo;
import com.landicorp.mpos.reader.model.MPosEMVCompleteResult;
import com.landicorp.mpos.reader.model.MPosEMVContinueTradeResult;
import com.landicorp.mpos.reader.model.MPosEMVProcessResult;
import com.landicorp.mpos.reader.model.MPosEMVProcessResult.CardHolderAuthentication;
import com.landicorp.mpos.reader.model.MPosEMVStartParameter;
import com.landicorp.mpos.reader.model.MPosInputPinDataIn;
import com.landicorp.mpos.reader.model.MPosKeyBoardData;
import com.landicorp.mpos.reader.model.MPosPBOCOnlineData;
import com.landicorp.mpos.reader.model.MPosPrintLine;
import com.landicorp.mpos.reader.model.MPosQPBOCStartTradeParameter;
import com.landicorp.mpos.reader.model.MPosSelectApplicationResult;
import com.landicorp.mpos.reader.model.MPosTrackParameter;
import com.landicorp.mpos.reader.model.PANParameter;
import com.landicorp.mpos.reader.model.UserData;
import com.landicorp.mpos.util.BERTLV;
import com.landicorp.mpos.util.StringUtil;
import com.landicorp.mpos.util.TlvUtils;
import com.landicorp.robert.comm.api.CommunicationManagerBase.CommunicationMode;
import com.landicorp.robert.comm.api.CommunicationManagerBase.DeviceSearchListener;
import com.landicorp.robert.comm.api.DeviceInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * <strong>说明：</strong>本类定义了标准POS应用程序依赖的API接口。<br>
 */
public class LandiMPos {

	/**
	 * Holds the one instance that getInstance hands out. It stays null until a construction
	 * succeeds, so a failed attempt is retried on the next call.
	 */
	private static LandiMPos mBasicSimpleReader = null;
	/**
	 * The reader every public method delegates to. It is protected, so subclasses can reach the
	 * same shared BasicReader instance.
	 */
	protected BasicReader basicReader;
	protected long mCommandId;
	private Context mContext;
	/**
	 * The key ID written into every LoadKeyParameter built by loadMacKey, loadPinKey, loadTrackKey
	 * and loadSessionKey, so only the master key index and key bytes change between those calls.
	 */
	private static final byte LOAD_KEY_INDEX = 0;

	/**
	 * 构造方法，外部不能创建实例，仅可以通过getInstance方法得到实例。
	 * 
	 * @param context
	 *            应用的上下文
	 */
	private LandiMPos(Context context) {
		mContext = context;
		// BasicReader is itself a shared instance, and it is initialised here with the caller's
		// context before any wrapper method can use it. An exception from getInstance or init
		// leaves this constructor and is caught in getInstance.
		basicReader = BasicReader.getInstance();
		basicReader.init(context);
	}

	/**
	 * <strong>说明：</strong>获取本类的唯一实例。<br>
	 * 
	 * @param context
	 *            需要应用的上下文。
	 * @return 创建并初始化成功，返回类的实例，失败，返回null。
	 */
	public synchronized static LandiMPos getInstance(Context context) {

		// Later calls return the existing instance and ignore their context argument, so only the
		// first successful call's context is used for initialisation.
		if (mBasicSimpleReader != null) {
			return mBasicSimpleReader;
		}
		// A failure to build or initialise the reader is not rethrown; the caller receives null
		// instead and must check for it.
		try {
			mBasicSimpleReader = new LandiMPos(context);
		} catch (Exception e) {
			mBasicSimpleReader = null;
		}
		return mBasicSimpleReader;
	}

	/**
	 * <strong>说明：</strong>搜索设备。<br>
	 * 
	 * @param deviceSearchListener
	 *            搜索监听器
	 * @param classicBluetooth
	 *            搜索经典蓝牙
	 * @param bluetoothLE
	 *            搜索低功耗蓝牙
	 * @param scanTimeout
	 *            搜索超时时间
	 * @see DeviceSearchListener
	 * @see DeviceInfo
	 */
	public void startSearchDev(
			DeviceSearchListener deviceSearchListener,
			boolean classicBluetooth, boolean bluetoothLE, long scanTimeout) {
		basicReader.startSearchDev(deviceSearchListener, classicBluetooth,
				bluetoothLE, scanTimeout);
	}

	/**
	 * <strong>说明：</strong>停止搜索设备 。<br>
	 * 
	 */
	public void stopSearchDev() {
		basicReader.stopSearchDev();
	}

	/**
	 * <strong>说明：</strong>打开设备。<br>
	 * 
	 * @param deviceInfo
	 * @param openDeviceListener
	 */
	public void openDevice(
			final DeviceInfo deviceInfo,
			OpenDeviceListener openDeviceListener) {
		basicReader.openDevice(deviceInfo, openDeviceListener);
	}

	/**
	 * <strong>说明：</strong>以指定通讯方式打开设备。<br>
	 * 
	 * @param communicationMode
	 * @param deviceInfo
	 * @param openDeviceListener
	 */
	public void openDevice(CommunicationMode communicationMode,
			DeviceInfo deviceInfo, OpenDeviceListener openDeviceListener) {
		basicReader.openDevice(communicationMode, deviceInfo,
				openDeviceListener);

	}

	/**
	 * <strong>说明：</strong>停止打开设备进度。<br>
	 * 
	 */
	public void breakOpenProcess() {
		basicReader.breakOpenProcess();
	}

	/**
	 * <strong>说明：</strong>断开设备连接。<br>
	 * 
	 */
	public void closeDevice(final CloseDeviceListener closeDeviceListener) {
		basicReader.closeDevice(closeDeviceListener);
	}

	/**
	 * <strong>说明：</strong>获取日期时间。<br>
	 * 
	 * @param getDateTimeListener
	 * @see GetDateTimeListener
	 */
	public void getDateTime(final GetDateTimeListener getDateTimeListener) {
		basicReader.getDateTime(getDateTimeListener);
	}

	/**
	 * 获取刷卡器 Capability。
	 * 
	 * @param getDeviceCapability
	 */
	protected void getDeviceCapability(
			GetDeviceCapabilityListener getDeviceCapability) {
		basicReader.getDeviceCapability(getDeviceCapability);
	}

	/**
	 * 获取刷卡器电量信息
	 * 
	 * @param getDeviceElectricityListener
	 * @see GetDeviceElectricityListener
	 */
	public void getDeviceElectricity(
			final GetDeviceElectricityListener getDeviceElectricityListener) {
		basicReader.getDeviceElectricity(getDeviceElectricityListener);
	}

	/**
	 * <strong>说明：</strong>获取设备信息。<br>
	 * 
	 * @see GetDeviceInfoListener
	 * @param getDeviceInfoListener
	 */
	public void getDeviceInfo(
			final GetDeviceInfoListener getDeviceInfoListener) {
		// ORs three flag bits into one request byte, 0x01 | 0x04 | 0x08 = 0x0D. getUserData asks
		// the same method for device info with byte 0 instead.
		basicReader.getDeviceInfo(getDeviceInfoListener,
				(byte) (0x01 | 0x04 | 0x08));
	}

	/**
	 * <strong>说明：</strong>获取设备当前连接状态 。<br>
	 * 
	 * @return boolean 设备连接状态
	 */
	public boolean isConnected() {
		return basicReader.isConnected();
	}

	/**
	 * <strong>说明：</strong>获取库版本。<br>
	 * 
	 * @return String 库版本
	 */
	protected String getLibVersion() {
		return BasicReader.getLibVersion();
	}

	/**
	 * <strong>说明：</strong>显示信息。<br>
	 * 
	 * @param mode
	 *            显示屏模式
	 * @param line
	 *            显示信息行号
	 * @param text
	 *            要显示的内容
	 * @param color
	 *            显示颜色
	 * @param limitTime
	 *            消息超时时间
	 */
	public void displayLines(int mode, int line, String text, boolean color,
			int limitTime, final DisplayLinesListener l) {
		basicReader.displayLines(mode, line, text, color, limitTime, l);
	}

	/**
	 * <strong>说明：</strong>打印业务小票。<br>
	 * 
	 * @param list
	 *            打印内容列表。
	 * @param copies
	 *            打印份数。
	 * @param cutMode
	 *            切纸模式。
	 * @param printListener
	 *            打印监听器
	 * @see MPosPrintLine
	 * @see PrintListener
	 */
	public void printSlip(int cutMode, ArrayList<MPosPrintLine> list,
			int copies, final PrintListener printListener) {
		basicReader.print(cutMode, list, copies, printListener);
	}

	/**
	 * <strong>说明：</strong>查询密钥信息。<br>
	 * 
	 * @param querryKeyInfoListener
	 * @see QuerryKeyInfoListener
	 */
	public void querryKeyInfo(final QuerryKeyInfoListener querryKeyInfoListener) {
		basicReader.querryKeyInfo(querryKeyInfoListener);
	}

	/**
	 * <strong>说明：</strong>灌入MAC密钥。<br>
	 * 
	 * @param masterKeyIndex
	 *            灌入密钥对应的主密钥索引。
	 * @param desedeKeyData
	 *            灌入密钥。
	 * @param loadMacKeyListener
	 * @see LoadMacKeyListener
	 */
	public void loadMacKey(Byte masterKeyIndex, byte[] desedeKeyData,
			final LoadMacKeyListener loadMacKeyListener) {
		// Each key-loading method builds a fresh LoadKeyParameter from the caller's master key
		// index and key bytes, plus the fixed LOAD_KEY_INDEX, and then calls the matching
		// BasicReader loader.
		LoadKeyParameter loadKeyParameter = new LoadKeyParameter();
		loadKeyParameter.setMasterKeyIndex(masterKeyIndex);
		loadKeyParameter.setKey(desedeKeyData);
		loadKeyParameter.setKeyID(LOAD_KEY_INDEX);
		basicReader.loadMacKey(loadKeyParameter, loadMacKeyListener);
	}

	/**
	 * <strong>说明：</strong>灌入PIN密钥。<br>
	 * 
	 * @param masterKeyIndex
	 *            灌入密钥对应的主密钥索引。
	 * @param desedeKeyData
	 *            灌入密钥。
	 * @param loadPinKeyListener
	 * @see LoadPinKeyListener
	 */
	public void loadPinKey(Byte masterKeyIndex, byte[] desedeKeyData,
			final LoadPinKeyListener loadPinKeyListener) {
		LoadKeyParameter loadKeyParameter = new LoadKeyParameter();
		loadKeyParameter.setMasterKeyIndex(masterKeyIndex);
		loadKeyParameter.setKey(desedeKeyData);
		loadKeyParameter.setKeyID(LOAD_KEY_INDEX);
		basicReader.loadPinKey(loadKeyParameter, loadPinKeyListener);
	}

	/**
	 * <strong>说明：</strong>灌入磁道密钥。<br>
	 * 
	 * @param masterKeyIndex
	 *            灌入密钥对应的主密钥索引。
	 * @param desedeKeyData
	 *            灌入密钥。
	 * @param loadTrackKeyListener
	 * @see LoadTrackKeyListener
	 */
	public void loadTrackKey(Byte masterKeyIndex, byte[] desedeKeyData,
			final LoadTrackKeyListener loadTrackKeyListener) {
		LoadKeyParameter loadKeyParameter = new LoadKeyParameter();
		loadKeyParameter.setMasterKeyIndex(masterKeyIndex);
		loadKeyParameter.setKey(desedeKeyData);
		loadKeyParameter.setKeyID(LOAD_KEY_INDEX);
		basicReader.loadTrackKey(loadKeyParameter, loadTrackKeyListener);
	}

	/**
	 * <strong>说明：</strong>灌入工作密钥。<br>
	 * 
	 * @param masterKeyIndex
	 *            灌入密钥对应的主密钥索引。
	 * @param sessionKeyData
	 *            灌入密钥。
	 * @param listener
	 * @see LoadSessionKeyListener
	 */
	public void loadSessionKey(Byte masterKeyIndex, byte[] sessionKeyData,
			final LoadSessionKeyListener listener) {
		LoadKeyParameter loadKeyParameter = new LoadKeyParameter();
		loadKeyParameter.setMasterKeyIndex(masterKeyIndex);
		loadKeyParameter.setKey(sessionKeyData);
		loadKeyParameter.setKeyID(LOAD_KEY_INDEX);
		basicReader.loadSessionKey(loadKeyParameter, listener);

	}

	/**
	 * <strong>说明：</strong>等待插入IC卡、刷磁条卡或者放入非接触卡。<br>
	 * 
	 * @param waitCardType
	 *            等待卡的类型。
	 * @param title
	 *            等待框主题。
	 * @param message
	 *            请刷卡/插卡
	 * @param timeoutSeconds
	 *            等待超时时间。
	 * @param waitingCardListener
	 *            等待卡监听器
	 * @see WaitCardType
	 * @see WaitingCardListener
	 */
	public void waitingCard(WaitCardType waitCardType, String title,
			String message, int timeoutSeconds,
			final WaitingCardListener waitingCardListener) {
		basicReader.waitingCard(waitCardType, title, message, timeoutSeconds,
				waitingCardListener);
	}

	/**
	 * <strong>说明：</strong>输入密码并加密PIN。<br>
	 * 
	 * @param inputPinParameter
	 *            输入参数详见类{@link InputPinParameter}
	 * @param inputPinListener
	 *            获取输入密码监听器
	 * @see InputPinParameter
	 * @see InputPinListener
	 */
	public void inputPin(InputPinParameter inputPinParameter,
			final InputPinListener inputPinListener) {
		MPosInputPinDataIn mPosInputPinDataIn = new MPosInputPinDataIn();
		// The first two bytes of the PIN request are fixed at 1 and 0. The timeout is unboxed to
		// int and narrowed to a byte, so values above 127 wrap around; for example, 200 becomes
		// -56. The amount string is converted with StringUtil.hexStringToBytes, and the card
		// number is passed through unchanged.
		mPosInputPinDataIn = MposLibUtils.createMPosInputPinDataIn(
				(byte) 1, (byte) 0,
				(byte) (int) inputPinParameter.getTimeout(),
				StringUtil.hexStringToBytes(inputPinParameter.getAmount()),
				inputPinParameter.getCardNO());
		basicReader.inputPin(mPosInputPinDataIn, inputPinListener);
	}

	/**
	 * <strong>说明：</strong>设置AID参数。<br>
	 * 
	 * @param tariffTemplate
	 *            AID参数。
	 * @param addAidListener
	 */
	public void AddAid(byte[] tariffTemplate,
			final AddAidListener addAidListener) {
		// The caller's AID template is parsed together with a freshly allocated 4-byte array into
		// an MPosAID before it is sent to the reader.
		MPosAID mposAID = MposLibUtils.parseAid(new byte[4], tariffTemplate);
		basicReader.AddAid(mposAID, addAidListener);
	}

	/**
	 * <strong>说明：</strong>设置公钥参数。<br>
	 * 
	 * @param publickKeyTemplate
	 *            公钥参数
	 * @param addPubKeyListener
	 *            添加公钥监听器
	 */
	public void addPubKey(byte[] publickKeyTemplate,
			final AddPubKeyListener addPubKeyListener) {
		MPosAddPublicKeyParameter parameter = new MPosAddPublicKeyParameter();
		// The public key template is parsed into an MPosAddPublicKeyParameter the same way as in
		// AddAid, with a fresh 4-byte array as the first argument.
		parameter = MposLibUtils.parsePublicKey(new byte[4],
				publickKeyTemplate);
		basicReader.addPubKey(parameter, addPubKeyListener);
	}

	/**
	 * <strong>说明：</strong>清空AID参数。
	 * 
	 * @param clearAidsListener
	 * @see ClearAidsListener
	 */
	public void clearAids(final ClearAidsListener clearAidsListener) {
		basicReader.clearAids(clearAidsListener);
	}

	/**
	 * <strong>说明：</strong>清空公钥参数。
	 * 
	 * @param clearPubKeysListener
	 * @see ClearPubKeysListener
	 */
	public void clearPubKey(final ClearPubKeysListener clearPubKeysListener) {
		// Passes a fixed first argument of 2 to clearPubKey, so callers cannot choose which group
		// of public keys is cleared.
		basicReader.clearPubKey((byte) 2, clearPubKeysListener);
	}

	/**
	 * <strong>说明：</strong>本接口用于启动PBOC交易流程。
	 * <p>
	 * 配置联机DOL后依次执行启动EMV交易、EMV流程、输入联机密码和继续交易，最终结果通过
	 * {@link PBOCStartListener}回调。
	 * </p>
	 * 
	 * @param startPBOCParam
	 * @param emvProcessListener
	 *            表示进行EMV流程的监听，包含了进行EMV流程后获取卡号等的信息。
	 * @param pbocStartListener
	 *            表示启动PBOC的监听。
	 * 
	 * @see PBOCStartListener
	 * @see EMVProcessListener
	 */
	public void startPBOC(StartPBOCParam startPBOCParam,
			final EMVProcessListener emvProcessListener,
			final PBOCStartListener pbocStartListener) {
		// Copies the caller's StartPBOCParam field by field into the reader's own start parameter
		// type. The authorised amount copied here is read again later, in the PIN step.
		MPosEMVStartParameter emvStartParameter = new MPosEMVStartParameter();
		emvStartParameter.setAuthorizedAmount(startPBOCParam
				.getAuthorizedAmount());
		emvStartParameter.setDate(startPBOCParam.getDate());
		emvStartParameter.setForbidContactCard(startPBOCParam
				.isForbidContactCard());
		emvStartParameter.setForbidContactlessCard(startPBOCParam
				.isForbidContactlessCard());
		emvStartParameter.setForbidMagicCard(startPBOCParam.isForbidMagicCard());
		// forceOnline is copied only when the caller set it. Otherwise the parameter keeps
		// whatever default MPosEMVStartParameter has.
		if (startPBOCParam.getForceOnline() != null) {
			emvStartParameter
					.setForceOnline(startPBOCParam.getForceOnline());
		}
		emvStartParameter.setOtherAmount(startPBOCParam.getOtherAmount());
		emvStartParameter.setTime(startPBOCParam.getTime());
		emvStartParameter.setTransactionType(startPBOCParam
				.getTransactionType());
		// These 20 EMV tags form the online DOL, whose values the reader returns later as IC card
		// data. They include, for example, 9F26 (application cryptogram), 9F36 (application
		// transaction counter), 95 (terminal verification results) and 9F02 (authorised amount).
		List<String> tagList_4 = new ArrayList<String>();//EMV联机需要的交易信息
		tagList_4.add("9F26");
		tagList_4.add("9F27");
		tagList_4.add("9F10");
		tagList_4.add("9F37");
		tagList_4.add("9F36");
		tagList_4.add("95");
		tagList_4.add("9A");
		tagList_4.add("9C");
		tagList_4.add("9F02");
		tagList_4.add("5F2A");
		tagList_4.add("82");
		tagList_4.add("9F1A");
		tagList_4.add("9F03");
		tagList_4.add("9F33");
		tagList_4.add("9F34");
		tagList_4.add("9F35");
		tagList_4.add("9F1E");
		tagList_4.add("84");
		tagList_4.add("9F09");
		tagList_4.add("9F41");
		
		final MPosEMVStartParameter emvStartParameter2 = emvStartParameter;
		// Configuring the DOL has to succeed before the EMV trade starts, because each later step
		// is started only from the previous step's success callback. A failure at any level ends
		// the chain with a single pbocStartListener.onError call.
		basicReader.configDOL(DOLType.ONLINE_DOL, tagList_4,
				new ConfigDolListener() {

					public void onError(int errorCode, String message) {
						pbocStartListener.onError(errorCode, message);

					}

					// Runs only after the online DOL is accepted. From here the nesting fixes the
					// order: start trade, EMV process, PIN entry, continue trade.
					public void onConfigDolSucc() {
						// EMV流程
						basicReader.startEMVTrade(emvStartParameter2,
								new StartEmvTradeListener() {
									public void onError(int errorCode, String message) {
										pbocStartListener.onError(errorCode, message);
									}

									// The application selection result is not inspected. Success
									// here only triggers the EMV process, which is given null as
									// its first argument.
									public void onStartEmvTradeSucc(MPosSelectApplicationResult mPosSelectApplicationResult) {

										basicReader.EMVProcess(null,
												new EMVProcessListener() {

													public void onError(int errorCode,
															String message) {
														pbocStartListener.onError(
																errorCode, message);
													}

													// emvProcessListener is called before the PIN
													// prompt, so the caller can see the EMV process
													// result first. Its own onError is never used,
													// because process errors go to pbocStartListener.
													// Both listeners are called without a null check.
													public void onEMVProcessSucc(
															MPosEMVProcessResult mPosEMVProcessResult) {
														emvProcessListener
																.onEMVProcessSucc(mPosEMVProcessResult);
														MPosInputPinDataIn mPosInputPinDataIn2 = new MPosInputPinDataIn();
														// The PIN request reuses the same fixed first two
														// bytes as inputPin, with a fixed timeout of 60. It
														// takes the amount from the start parameter and the
														// PAN from the EMV process result.
														mPosInputPinDataIn2 = MposLibUtils
																.createMPosInputPinDataIn(
																		(byte) 1,
																		(byte) 0,
																		(byte) 60,
																		StringUtil.hexStringToBytes(emvStartParameter
																				.getAuthorizedAmount()),
																		mPosEMVProcessResult
																				.getPan());
														basicReader
																.inputPin(
																		mPosInputPinDataIn2,
																		new InputPinListener() {

																			public void onError(
																					int errorCode,
																					String message) {
																				pbocStartListener
																						.onError(
																								errorCode,
																								message);
																			}

																			public void onInputPinSucc(
																					final byte[] pinData) {

																				// Reports that cardholder verification is complete
																				// by online PIN. EMVContinueTrade receives this as
																				// the verification outcome.
																				MPosCardHolderValidResult mPosCardHolderValidResult = new MPosCardHolderValidResult();
																				mPosCardHolderValidResult
																						.setStep(CardHolderValidationStep.COMPLETE);
																				mPosCardHolderValidResult
																						.setWay(CardHolderAuthentication.ONLINE_PIN_AUTH);

																				basicReader
																						.EMVContinueTrade(
																								mPosCardHolderValidResult,
																								new EMVContinueTradeListener() {

																									public void onError(
																											int errorCode,
																											String message) {
																										pbocStartListener
																												.onError(
																														errorCode,
																														message);
																									}

																									public void onEMVContinueTradeSucc(
																											MPosEMVContinueTradeResult mPosEMVContinueTradeResult) {
																										// Packs the final result: the PIN block captured in
																										// the enclosing callback, the DOL data the reader
																										// returned, and an outcome mapped from the reader's
																										// option.
																										StartPBOCResult startPBOCResult = new StartPBOCResult();
																										startPBOCResult
																												.setPwdData(pinData);
																										startPBOCResult
																												.setICCardData(mPosEMVContinueTradeResult
																														.getDol());
																										// Maps the four known reader options (APPROVE,
																										// DENIAL, IC_FALL_BACK, ONLINE_REQUEST) one to one.
																										// compareTo(...) == 0 on an enum is the same as
																										// equality. Any other option leaves the result's
																										// option unset, and the result is still delivered.
																										if (mPosEMVContinueTradeResult
																												.getOption()
																												.compareTo(
																														com.landicorp.mpos.reader.model.MPosEMVContinueTradeResult.EMVContinueTradeOption.APPROVE) == 0) {
																											startPBOCResult
																													.setOption(StartPBOCResultOption.APPROVE);
																										} else if (mPosEMVContinueTradeResult
																												.getOption()
																												.compareTo(
																														com.landicorp.mpos.reader.model.MPosEMVContinueTradeResult.EMVContinueTradeOption.DENIAL) == 0) {
																											startPBOCResult
																													.setOption(StartPBOCResultOption.DENIAL);
																										} else if (mPosEMVContinueTradeResult
																												.getOption()
																												.compareTo(
																														com.landicorp.mpos.reader.model.MPosEMVContinueTradeResult.EMVContinueTradeOption.IC_FALL_BACK) == 0) {
																											startPBOCResult
																													.setOption(StartPBOCResultOption.IC_FALL_BACK);
																										} else if (mPosEMVContinueTradeResult
																												.getOption()
																												.compareTo(
																														com.landicorp.mpos.reader.model.MPosEMVContinueTradeResult.EMVContinueTradeOption.ONLINE_REQUEST) == 0) {
																											startPBOCResult
																													.setOption(StartPBOCResultOption.ONLINE_REQUEST);
																										}
																										pbocStartListener
																												.onPBOCStartSuccess(startPBOCResult);
																									}
																								});
																			}
																		});
													}
												});
									}
								});
					}
				});
	}

	/**
	 * <strong>说明：</strong>本接口用于完成二次授权流程。<br>
	 * 
	 * @param pbocOnlineData
	 *            二次授权流程数据。
	 * @param pbocOnlineDataProcessListener
	 *            表示完成交易的监听，包含了完成交易后的返回信息。
	 * 
	 * @see PBOCOnlineData
	 * @see PBOCOnlineDataProcessListener
	 */
	public void onlineDataProcess(final PBOCOnlineData pbocOnlineData,
			final PBOCOnlineDataProcessListener pbocOnlineDataProcessListener) {
		// data collects what EMVComplete needs: issuer authentication, the authorisation response
		// code and the issuer scripts. It is final so the callback below can fill it in.
		final MPosPBOCOnlineData data = new MPosPBOCOnlineData();
		// A new PBOCOnlineData is made holding only the caller's response code and online data,
		// which are the two fields read below.
		final PBOCOnlineData toPbocOnlineData = new PBOCOnlineData();
		toPbocOnlineData.setAuthRespCode(pbocOnlineData.getAuthRespCode());
		toPbocOnlineData.setOnlineData(pbocOnlineData.getOnlineData());
		// The response DOL is the same 20 tags as the online DOL plus 4F (AID), 9B (transaction
		// status information), 50 (application label) and 5F34 (PAN sequence number), 24 tags in
		// all.
		List<String> tagList_4 = new ArrayList<String>();//EMV二次联机需要的交易结果信息
		tagList_4.add("9F26");
		tagList_4.add("9F27");
		tagList_4.add("9F10");
		tagList_4.add("9F37");
		tagList_4.add("9F36");
		tagList_4.add("95");
		tagList_4.add("9A");
		tagList_4.add("9C");
		tagList_4.add("9F02");
		tagList_4.add("5F2A");
		tagList_4.add("82");
		tagList_4.add("9F1A");
		tagList_4.add("9F03");
		tagList_4.add("9F33");
		tagList_4.add("9F34");
		tagList_4.add("9F35");
		tagList_4.add("9F1E");
		tagList_4.add("84");
		tagList_4.add("9F09");
		tagList_4.add("9F41");
		tagList_4.add("4F");
		tagList_4.add("9B");
		tagList_4.add("50");
		tagList_4.add("5F34");
		basicReader.configDOL(DOLType.RESPONSE_DOL, tagList_4,
				new ConfigDolListener() {

					// Unlike startPBOC, every callback here checks the listener for null, so a
					// caller may pass null and simply receive nothing.
					public void onError(int errorCode, String message) {
						if (pbocOnlineDataProcessListener != null) {
							pbocOnlineDataProcessListener.onError(errorCode, message);
						}
					}

					public void onConfigDolSucc() {
						// Parses the host's BER-TLV online data into a table keyed by tag string.
						// Tags 91, 71 and 72 are then looked up by their hex names.
						Hashtable<String, BERTLV> tlvItems = TlvUtils
								.parseTLV(toPbocOnlineData.getOnlineData());
						BERTLV tlv_91 = tlvItems.get("91");
						if (tlv_91 != null) {
							// 发卡行认证数据的最后两个字节为授权响应码
							byte[] tlv_91Value = tlv_91.getValueBytes();
							data.setIssuerAuthentication(tlv_91Value);
							// The last two bytes of tag 91 become the authorisation response code.
							// For example, a 10-byte 91 value gives bytes 8 and 9. A 91 value
							// shorter than two bytes makes System.arraycopy throw
							// IndexOutOfBoundsException.
							byte[] authorizationRespCode = new byte[2];
							System.arraycopy(tlv_91Value,
									tlv_91Value.length - 2,
									authorizationRespCode, 0, 2);
							data.setAuthorizationRespCode(authorizationRespCode);
						} else {
							// When the host sent no tag 91, the response code the caller supplied
							// separately is used, and no issuer authentication data is set.
							data.setAuthorizationRespCode(toPbocOnlineData.getAuthRespCode());
						}

						// Issuer script templates 71 and 72 are passed on only when present. A
						// missing tag leaves that script field unset.
						BERTLV tlv_71 = tlvItems.get("71");
						if (tlv_71 != null) {
							data.setScript71(tlv_71.getValueBytes());
						}
						BERTLV tlv_72 = tlvItems.get("72");
						if (tlv_72 != null) {
							data.setScript72(tlv_72.getValueBytes());
						}

						// EMVComplete runs only after the response DOL is configured, so its
						// response DOL carries the 24 tags configured above.
						basicReader.EMVComplete(data,
								new EMVCompleteListener() {

									public void onError(int errorCode,
											String message) {
										if (pbocOnlineDataProcessListener != null) {
											pbocOnlineDataProcessListener.onError(
													errorCode, message);
										}
									}

									public void onEMVCompleteSucc(
											MPosEMVCompleteResult mPosEMVCompleteResult) {
										OnlineDataProcessResult onlineDataProcessResult = new OnlineDataProcessResult();
										onlineDataProcessResult
												.setICCardData(mPosEMVCompleteResult
														.getResponDOL());
										// Maps AC_APPROVE, AC_DENIAL and IC_TRADE_FAILED to the
										// matching OnlineDataProcessOption. Any other AC value
										// leaves the option unset, and the result is still
										// reported.
										if (mPosEMVCompleteResult.getAc()
												.compareTo(com.landicorp.mpos.reader.model.MPosEMVCompleteResult.AC.AC_APPROVE) == 0) {
											onlineDataProcessResult
													.setOnlineDataProcessOption(OnlineDataProcessOption.APPROVE);
										} else if (mPosEMVCompleteResult
												.getAc()
												.compareTo(com.landicorp.mpos.reader.model.MPosEMVCompleteResult.AC.AC_DENIAL) == 0) {
											onlineDataProcessResult
													.setOnlineDataProcessOption(OnlineDataProcessOption.DENIAL);
										} else if (mPosEMVCompleteResult
												.getAc()
												.compareTo(com.landicorp.mpos.reader.model.MPosEMVCompleteResult.AC.IC_TRADE_FAILED) == 0) {
											onlineDataProcessResult
													.setOnlineDataProcessOption(OnlineDataProcessOption.IC_TRADE_FAILED);
										}
										if (pbocOnlineDataProcessListener != null) {
											pbocOnlineDataProcessListener
													.onPBOCOnlineDataProcess(onlineDataProcessResult);
										}
									}
								});
					}
				});
	}

	/**
	 * <strong>说明：</strong>本接口用于PBOC结束流程。<br>
	 * 
	 * @param pbocStopListener
	 *            表示停止PBOC的监听。
	 */
	public void PBOCStop(final PBOCStopListener pbocStopListener) {
		// Translates the reader's EMVStop callbacks into PBOCStopListener callbacks. The listener
		// is called without a null check.
		basicReader
				.EMVStop(new EMVStopListener() {
					public void onError(int errorCode, String message) {
						pbocStopListener.onError(errorCode, message);
					}

					public void onEMVStopSucc() {
						pbocStopListener.onPBOCStopSuccess();
					}
				});
	}

	/**
	 * <strong>说明：</strong>本接口用于启动QPBOC交易流程。
	 * 
	 * @param qpbocStartTradeParameter
	 * @param qpbocStartListener
	 * @see QpbocStartListener
	 */

	public void qpbocStartTrade(MPosQPBOCStartTradeParameter qpbocStartTradeParameter, final QpbocStartListener qpbocStartListener) {
		// The caller builds the reader's own parameter type directly, and the listener is passed
		// through without any adaptation.
		basicReader.qpbocStartTrade(qpbocStartTradeParameter, qpbocStartListener);
	}

	/**
	 * 离线流水文件数量读取
	 * 
	 * @param listener
	 */
	public void getOfflineFlowNum(GetOfflineFlowNumListener listener) {
		basicReader.getOfflineFlowNum(listener);
	}

	/**
	 * 离线文件流读取
	 * 
	 * @param recordIndex
	 * @param l
	 */
	public void readAOfflineFlow(int recordIndex, final ReadOfflineFlowListener l) {
		basicReader.readAOfflineFlow(recordIndex, l);
	}

	/**
	 * 删除指定离线文件流
	 * 
	 * @param recordIndex
	 * @param deleteOfflineFlowListener
	 */
	public void deleteAOfflineFlow(int recordIndex,
			DeleteOfflineFlowListener deleteOfflineFlowListener) {
		basicReader.deleteAOfflineFlow(recordIndex, deleteOfflineFlowListener);
	}

	/**
	 * 清空离线流水
	 * 
	 * @param deleteAllOfflineFlowListener
	 */
	public void deleteAllOffilineFlow(
			final DeleteAllOfflineFlowListener deleteAllOfflineFlowListener) {
		basicReader.deleteAllOffilineFlow(deleteAllOfflineFlowListener);
	}

	/**
	 * <strong>说明：</strong>读取加密过的磁道数据。<br>
	 * 
	 * @param getTrackDataCipherListener
	 * @see GetTrackDataCipherListener
	 */
	public void getTrackDataCipher(
			final GetTrackDataCipherListener getTrackDataCipherListener) {
		MPosTrackParameter mPosTrackParameter = new MPosTrackParameter();
		// The encrypted and plain track reads share the PAN cache and timeout bytes but differ in
		// track key index, 0x00 here and 0x01 in getTrackDataPlain. Only this method sets a
		// manufacturer code.
		mPosTrackParameter.setPanCache((byte) 0x01);
		mPosTrackParameter.setTimeout((byte) 0x60);
		mPosTrackParameter.setTrackKeyIndex((byte) 0x00);
		mPosTrackParameter.setManufacturerCode((byte) 0x01);
		basicReader.getTrackDataCipher(mPosTrackParameter,
				getTrackDataCipherListener);
	}

	/**
	 * <strong>说明：</strong>读取明文的磁道数据。<br>
	 * 
	 * @param getRackDataPlainListener
	 * @see GetTrackDataPlainListener
	 */
	public void getTrackDataPlain(
			final GetTrackDataPlainListener getRackDataPlainListener) {
		MPosTrackParameter mPosTrackParameter = new MPosTrackParameter();
		mPosTrackParameter.setPanCache((byte) 0x01);
		mPosTrackParameter.setTimeout((byte) 0x60);
		mPosTrackParameter.setTrackKeyIndex((byte) 0x01);
		basicReader
				.getTrackDataPlain(mPosTrackParameter, getRackDataPlainListener);
	}

	/**
	 * <strong>说明：</strong>计算MAC。<br>
	 * 
	 * @param macDataIn
	 *            待计算的Mac数据。
	 * @param clacMacListener
	 * @see CalcMacListener
	 */
	public void calculateMac(byte[] macDataIn,
			final CalcMacListener clacMacListener) {
		// MAC calculation uses fixed MAC key index 0x00 and manufacturer code 0x01, so the caller
		// supplies only the data.
		MPocCalculateMacDataIn mPocCalculateMacDataIn = new MPocCalculateMacDataIn();
		mPocCalculateMacDataIn.setMacKeyIndex((byte) 0x00);
		mPocCalculateMacDataIn.setMacDataIn(macDataIn);
		mPocCalculateMacDataIn.setManufacturerCode((byte) 0x01);
		basicReader.calculateMac(mPocCalculateMacDataIn, clacMacListener);
	}

	/**
	 * <strong>说明：</strong>获取明文主账号。<br>
	 * 
	 * @param getPANListener
	 * @see GetPANListener
	 */
	public void getPANPlain(final GetPANListener getPANListener) {
		// Plain PAN reads use a fixed force-swipe byte of 0x00 and data key index 0x01.
		PANParameter panParameter = new PANParameter();
		panParameter.setManufacturerCode((byte) 0x01);
		panParameter.setForceSwipe((byte) 0x00);
		panParameter.setDataKeyIndex((byte) 0x01);
		basicReader.getPANPlain(panParameter, getPANListener);
	}

	/**
	 * <strong>说明：</strong>获取密文主账号。<br>
	 * 
	 * @param getPANCipherListener
	 * @see GetPANCipherListener
	 */
	public void getPANCipher(final GetPANCipherListener getPANCipherListener) {
		PANParameter panParameter = new PANParameter();
		panParameter.setManufacturerCode((byte) 0x01);
		panParameter.setForceSwipe((byte) 0x00);
		panParameter.setDataKeyIndex((byte) 0x01);
		panParameter.setManufacturerCode((byte) 0x00);
		basicReader.getPANCipher(panParameter, getPANCipherListener);

	}

	/**
	 * <strong>说明：</strong>进入固件更新模式。<br>
	 * 
	 * @param enterFirmwareUpdateModeListener
	 */
	public void enterFirmwareUpdateMode(
			EnterFirmwareUpdateModeListener enterFirmwareUpdateModeListener) {
		basicReader.enterFirmwareUpdateMode(enterFirmwareUpdateModeListener);
	}

	/**
	 * <strong>说明：</strong>更新固件。<br>
	 * 
	 * @param path
	 *            固件文件路径
	 * @param downloadCallback
	 */
	public void updateFirmware(String path, DownloadCallback downloadCallback) {
		basicReader.updateFirmware(path, downloadCallback);
	}

	/**
	 * <strong>说明：</strong>设置商户小票编号。<br>
	 * 
	 * @param dataType 
	 *            0批次号，1流水号.
	 * @param value
	 *            设置的值。
	 * @param setUserDataListener
	 * @param data
	 * @see UserData
	 * @see SetUserDataListener
	 */
	public void setUserData(int dataType, String value,
			final SetUserDataListener setUserDataListener, int data) {
		try {
			UserData userData = new UserData();
			// dataType 1 sets the trace number and 0 sets the batch number. Any other value sends
			// a UserData with neither field set. The trailing data argument is passed through
			// unchanged.
			switch (dataType) {
			case 1:
				userData.setTraceNo(value);
				break;
			case 0:
				userData.setBatchNo(value);
				break;
			}

			basicReader.setTraceNO(userData, setUserDataListener, data);

		} catch (Exception e) {

		}

	}

	/**
	 * <strong>说明：</strong>获取用户数据。<br>
	 * 
	 * @param dataType 为1时返回设备信息中的clientSN，其他值按该类型读取.
	 * @param getUserDataListener
	 * @param data
	 * @see GetUserDataListener
	 */
	public void getUserData(final int dataType,
			final GetUserDataListener getUserDataListener, int data) {
		// dataType 1 is answered from device info rather than the reader's trace-number query, and
		// the clientSN field is returned as the user data. Every other dataType goes to getTraceNO
		// together with data.
		switch (dataType) {
		case 1:
			// This device info request passes a flags byte of 0, unlike the 0x0D that the public
			// getDeviceInfo sends.
			basicReader.getDeviceInfo(new GetDeviceInfoListener() {

				public void onError(int errorCode, String message) {
					getUserDataListener.onError(errorCode, message);
				}

				public void onGetDeviceInfoSucc(
						MPosDeviceInfo mPosDeviceInfo) {
					getUserDataListener
							.onGetUserDataSucc(mPosDeviceInfo.clientSN);
				}

			}, (byte) 0);
			break;
		default:
			basicReader.getTraceNO(dataType, getUserDataListener, data);
			break;
		}
	}

	/**
	 * <strong>说明：</strong>发送APDU指令。<br>
	 * 
	 * @param apduData
	 *            APDU指令的数据域。
	 * @param sendAPDUListener
	 * @see SendAPDUListener
	 */
	public void sendAPDU(byte[] apduData,
			final SendAPDUListener sendAPDUListener) {
		// sendAPDU, powerUpICCard and powerDownICCard all pass the same fixed first byte, 0x00, to
		// BasicReader.
		basicReader
				.sendAPDU((byte) 0x00, apduData, sendAPDUListener);
	}

	/**
	 * <strong>说明：</strong>IC卡加电。<br>
	 * 
	 * @param powerUpICCardListener
	 * @see PowerUpICCardListener
	 */
	public void powerUpICCard(final PowerUpICCardListener powerUpICCardListener) {
		basicReader.powerUpICCard((byte) 0x00, powerUpICCardListener);
	}

	/**
	 * <strong>说明：</strong>IC卡去电。<br>
	 * 
	 * @param powerDownICCardListener
	 *            去电监听
	 * @see PowerDownICCardListener
	 */
	public void powerDownICCard(
			final PowerDownICCardListener powerDownICCardListener) {
		basicReader.powerDownICCard((byte) 0x00, powerDownICCardListener);
	}

	/**
	 * <strong>说明：</strong>灌入MK密钥。<br>
	 * 
	 * @param masterKeyIndex
	 * @param masterKeyData
	 * @param loadMasterKeyListener
	 * @see LoadMasterKeyListener
	 */
	public void loadMasterKey(Byte masterKeyIndex, byte[] masterKeyData,
			final LoadMasterKeyListener loadMasterKeyListener) {
		// Unlike the other key loaders, this passes the index and key straight through without
		// building a LoadKeyParameter or adding a key ID.
		basicReader.loadMasterKey( masterKeyIndex,
				 masterKeyData,
				 loadMasterKeyListener);
	}
	/**
	 * 取消交易
	 */
	public void cancleTrade(){
		// Forwards to the reader's cancelExchange, which is what aborts the current operation
		// here.
		basicReader.cancelExchange();
	}
	/**
	 * <strong>说明</strong>灌入二维码支付的公钥。<br>
	 * @param qrCodePubKey
	 * @param loadQrCodePublicKeyListener
	 * @see LoadQrCodePublicKeyListener
	 */
	public void loadQrcodePubKey(byte[] qrCodePubKey, 
			final LoadQrCodePublicKeyListener loadQrCodePublicKeyListener){
		basicReader.loadQrcodePubKey(qrCodePubKey, loadQrCodePublicKeyListener);
	}
	
	
	/***
	 * <strong>说明</strong>创建二维码，成功后等待用户在设备上确认，用户取消时回调错误。<br>
	 * 
	 * @param qrCodeAmount 二维码金额
	 * @param timeout 等待确认的超时时间
	 * @param createQrCodeImageListener {@link CreateQrCodeImageListener}
	 */
	public void craeteQrcodImage(final String qrCodeAmount, 
			final byte timeout,final CreateQrCodeImageListener createQrCodeImageListener){
		// The caller's success callback is not fired on QR creation alone. It waits until the user
		// confirms on the device keyboard, which is requested only after creation succeeds.
		basicReader.craeteQrcodImage(qrCodeAmount, timeout,  new CreateQrCodeImageListener() {
			
			@Override
			public void onError(int errorCode, String message) {
				createQrCodeImageListener.onError(errorCode, message);
			}
			
			@Override
			public void onCreateQrCodeImageSucc() {
				// Waits for keyboard input with an empty prompt and a null second argument. The
				// same timeout byte used for creating the QR code is reused for this wait.
				basicReader.waitingDeviceKeyBoard("", null, new GetDeviceKeyBoardListener() {
					
					@Override
					public void onError(int errorCode, String message) {
						createQrCodeImageListener.onError(errorCode, message);
					}
					
					@Override
					public void onGetDeviceKeyBoardSucc(MPosKeyBoardData keyBoardData) {
						// Confirmation reports success. Any other keyboard result is reported as
						// an error with code 0x8e11 and the message "用户取消", meaning user
						// cancelled, so a cancel reaches the caller as an error, not a success.
						if (keyBoardData.inputConfirm) {
							createQrCodeImageListener.onCreateQrCodeImageSucc();
						}else {
							createQrCodeImageListener.onError(0x8e11,"用户取消");
						}
					}
					
					
				}, timeout);
			}
		});
	}
	
	/**
	 * <strong>说明：</strong>获取签名图片。<br>
	 * 
	 * @param inputModeNumber
	 * @param echoNumber
	 * @param getKeyBoardListener
	 */
	public synchronized void getSignImage(byte[] inputModeNumber,byte echoNumber,final GetSignImageListener getKeyBoardListener){
		// Synchronised on this instance, so concurrent callers hand their requests to the reader
		// one at a time. The callbacks themselves are not serialised by this lock.
		basicReader.getSignImage(inputModeNumber,echoNumber,getKeyBoardListener);
	}
	
}
