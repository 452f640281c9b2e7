/*
 * Drives a card reader device through a single worker thread and reports the results on the main
 * thread. Public calls such as openDevice, closeDevice, send, updateFirmware and cancelExchange
 * only fill a Message with a numeric code and post it to a HandlerThread.
 * CommunicationWithDeviceHandler then runs the matching CommunicationManagerBase call on that
 * thread and posts the listener callbacks through the main-looper handler. Replies from the device
 * come back through CommunicationCallBackImp, which also hops to the main thread before calling
 * the abstract processResultOn* hooks that subclasses implement. init must run before anything
 * that posts to the worker handler, because that is where the thread, both handlers and the
 * callback are created.
 */
package com.landicorp.mpos.reader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.landicorp.landiMposAduioCheck.GetConfigAdapter;
import com.landicorp.liu.comm.api.BluetoothLog;
import com.landicorp.liu.comm.api.DownloadCallback;
import com.landicorp.mpos.reader.model.MPosContext;
import com.landicorp.mpos.reader.model.MPosResultCode;
import com.landicorp.mpos.util.StringUtil;
import com.landicorp.robert.comm.adapter.CommParameter;
import com.landicorp.robert.comm.api.CommunicationCallBack;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import com.landicorp.robert.comm.api.DeviceInfo;
import com.landicorp.robert.comm.setting.AudioCommParam;
import com.landicorp.robert.comm.setting.CommParamLoader;
import com.landicorp.sdcard.SDCard;
import com.landicorp.system.ProductInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for concrete readers: it owns the communication manager, the worker thread and the result
 * dispatch, while subclasses build packets and parse replies. The long run of listener fields at
 * the end holds per-command callbacks that subclasses fill and fire.
 */
abstract class AbstractReader {
	/**
	 * Value that mCommandId holds when no command is pending; init resets mCommandId to it.
	 */
	protected static final long COMMAND_NONE = 0;

	/**
	 * Timeout that request(AbstractPacket) passes on: 20 * 1000 = 20000 ms, handed down as
	 * msg.arg1 to exchangeData.
	 */
	private static int DEFAULT_TIMEOUT = 20 * 1000;

	private Context mContext;

	protected BasicReaderListeners.OpenDeviceListener openDeviceListener;

	protected BasicReaderListeners.CancelTradeListener cancelListener;

	/**
	 * Chosen from the channel in the DeviceInfo each time openDevice runs; every worker case
	 * checks it for null before using it.
	 */
	private CommunicationManagerBase mCommunicationManager;

	/**
	 * Single callback instance shared by the exchange (code 2) and duplex/audio opens (codes 5 and
	 * 7), so replies from any of them reach the same processResultOn* hooks.
	 */
	private CommunicationCallBackImp mCommunicationCallback;

	/**
	 * Worker thread whose looper runs CommunicationWithDeviceHandler, so device calls run one at a
	 * time, in the order they were posted, and off the main thread.
	 */
	private HandlerThread mCommunicationHandlerThread = null;
	private Handler mCommunicationHandler = null;

	/**
	 * Bound to the main looper; every listener and processResultOn* call is posted through it, so
	 * callers always receive results on the UI thread.
	 */
	private Handler mMainHandler = null;

	/**
	 * Identifier of the command in progress, read and written by subclasses through getmCommandId
	 * and setmCommandId.
	 */
	protected long mCommandId = COMMAND_NONE;

	/**
	 * Controls the hex dumps of sent and received data, and the error-code log in onError.
	 */
	protected boolean isShowLog = true;

	private static final String DEBUG_TAG = "AbstractReader";

	/**
	 * Kept so that stopAudioAdapter can stop the adapter that audioAdapter created.
	 */
	private GetConfigAdapter audioAdapter;
	/**
	 * Built by openAudioDevice from the loaded audio parameters and passed to the code-7 open; it
	 * keeps its earlier value when no parameters load.
	 */
	private CommParameter cp;
	private static final String M15_PATH_RESOURCE_STRING = "com/landicorp/robert/comm/setting/M15CommParams.xml";
	/**
	 * Created in init for the "audio" parameter set; openAudioDevice loads from it, so init must
	 * come first.
	 */
	private CommParamLoader<AudioCommParam> param;
	private AudioCommParam audioCommParam;

	public AbstractReader() {

	}

	/**
	 * Must run before any method that posts to the worker handler. Calling it again starts another
	 * worker thread and replaces both handlers and the callback.
	 */
	public synchronized void init(Context context) {
		this.mContext = context;

		mCommunicationHandlerThread = new HandlerThread(
				"CommunicationWithDeviceThread");
		mCommunicationHandlerThread.start();

		mCommunicationCallback = new CommunicationCallBackImp();
		// The handler is built on the worker thread's looper, which getLooper supplies once the
		// thread has started on the line above.
		mCommunicationHandler = new CommunicationWithDeviceHandler(
				mCommunicationHandlerThread.getLooper());
		mMainHandler = new Handler(Looper.getMainLooper());

		mCommandId = COMMAND_NONE;

		Log.e(DEBUG_TAG, CommunicationManagerBase.getLibVersion());

		// Sets the library's log debug level to 0 for every reader this class initialises.
		CommunicationManagerBase.getLogCtrl().setDebugLevel(0);

		// Stores the context for code that reads it through MPosContext.
		MPosContext.setContext(context);
		
		param = new CommParamLoader<AudioCommParam>("audio");
	}

	/**
	 * Is show log.
	 * 
	 * @param isShowLog
	 *            if true show log printing and bluetooth packet details.
	 * */

	public void setShowLog(boolean isShowLog) {
		// Also forwards the flag to BluetoothLog, so one switch covers both this class's logs and
		// the Bluetooth packet logs.
		this.isShowLog = isShowLog;
		BluetoothLog.setBluetoothLog(isShowLog);
	}

	public synchronized void uninit() {
		// Stops the worker looper, so messages still queued are not handled. The handlers and
		// context are then dropped, and init must run again before the reader can be reused.
		if (mCommunicationHandlerThread != null
				&& mCommunicationHandlerThread.getLooper() != null) {
			mCommunicationHandlerThread.getLooper().quit();
		}
		mCommunicationHandler = null;

		mMainHandler = null;

		mContext = null;
	}

	/**
	 * Start search device.
	 * 
	 * @param deviceSearchListener
	 *            Device search listener.
	 * @param isSearchBle
	 *            If search bluetooth device.
	 * @param isSearchUsb
	 *            If search usb device.
	 * @param timeoutMs
	 *            Search duration, unit: ms.
	 * */

	public synchronized void startSearchDev(
			CommunicationManagerBase.DeviceSearchListener deviceSearchListener, boolean isSearchBle,
			boolean isSearchUsb, long timeoutMs) {
		// Searches through the library with the context stored by init; results arrive on
		// deviceSearchListener, not through this class.
		CommunicationManagerBase.searchDevices(deviceSearchListener,
				isSearchBle, isSearchUsb, timeoutMs, mContext);
	}

	/**
	 * Gets already paired device.
	 * 
	 * @return Already paired device.
	 */

	public ArrayList<DeviceInfo> getBondedDevices() {
		// Always asks the Bluetooth channel's manager, whichever channel a device was opened on.
		return CommunicationManagerBase.getInstance(
				CommunicationManagerBase.DeviceCommunicationChannel.BLUETOOTH, mContext)
				.getBondedDevices();
	}

	/**
	 * Stop search device.
	 * */
	public synchronized void stopSearchDev() {
		CommunicationManagerBase.stopSearchDevices();
	}

	/**
	 * Interrupt the device opening process.
	 * */
	public void breakOpenProcess() {
		// Has an effect only after an openDevice has set mCommunicationManager. It is not
		// synchronized, so it can interrupt an open while another thread holds the lock.
		if (mCommunicationManager != null) {
			mCommunicationManager.breakOpenProcess();
		}
	}

	/**
	 * Opens in master-slave mode (code 0). With a null deviceInfo the manager and msg.obj are left
	 * unchanged, so the worker tries to open with whatever manager the previous open left behind;
	 * if there is none, it reports openFail.
	 */
	public synchronized void openDevice(DeviceInfo deviceInfo,
			BasicReaderListeners.OpenDeviceListener openDeviceListener) {
		this.openDeviceListener = openDeviceListener;

		Message msg = Message.obtain();
		msg.what = 0;

		if (deviceInfo != null) {
			mCommunicationManager = CommunicationManagerBase.getInstance(
					deviceInfo.getDevChannel(), mContext);
			msg.obj = deviceInfo.getIdentifier();
		}
		mCommunicationHandler.sendMessage(msg);
	}

	/**
	 * open device.
	 * 
	 * @param communicationMode
	 *            Communication mode.
	 * @param deviceInfo
	 *            Device info.
	 * @param openDeviceListener
	 *            Open device listener.
	 */

	public synchronized void openDevice(CommunicationManagerBase.CommunicationMode communicationMode,
			DeviceInfo deviceInfo, BasicReaderListeners.OpenDeviceListener openDeviceListener) {

		// Chooses the manager from the device's channel before branching. Audio-jack devices go to
		// openAudioDevice, and other channels post code 0 for MODE_MASTERSLAVE or code 5 for
		// MODE_DUPLEX.
		this.openDeviceListener = openDeviceListener;
		this.mCommunicationManager = CommunicationManagerBase.getInstance(
				deviceInfo.getDevChannel(), mContext);
		Log.e(DEBUG_TAG, "openDevice channel = " + deviceInfo.getDevChannel());
		
		if (deviceInfo.getDevChannel() == CommunicationManagerBase.DeviceCommunicationChannel.AUDIOJACK) {
			openAudioDevice(deviceInfo, openDeviceListener);
		}else{
			// If communicationMode is neither mode, msg.what stays 0 from Message.obtain, so the
			// open falls back to the master-slave path.
			Message msg = Message.obtain();
			if (CommunicationManagerBase.CommunicationMode.MODE_MASTERSLAVE == communicationMode) {
				msg.what = 0;
			} else if (CommunicationManagerBase.CommunicationMode.MODE_DUPLEX == communicationMode) {
				msg.what = 5;
			}
			
			if (deviceInfo != null) {
				msg.obj = deviceInfo.getIdentifier();
			}
			mCommunicationHandler.sendMessage(msg);
		}
		
	}
	
	/**
	 * Open audio jack device, loading the communication parameters from the
	 * sdcard or, failing that, from the bundled resource.
	 * 
	 * @param deviceInfo
	 *            Device info.
	 * @param openDeviceListener
	 *            Open device listener.
	 */

	private synchronized void openAudioDevice(DeviceInfo deviceInfo,
			BasicReaderListeners.OpenDeviceListener openDeviceListener) {
		this.openDeviceListener = openDeviceListener;

		// The file path is the SD card root followed by TestApp/<model>/<model>.xml; for a model
		// "ABC" that is <sdcard>TestApp/ABC/ABC.xml.
		SDCard sdcard = new SDCard();
		String filePath = sdcard.getSDCardPath() + "TestApp/"
				+ ProductInfo.getModel() + "/" + ProductInfo.getModel() + ".xml";

		// When the card is mounted the file on the card is tried first and the bundled resource is
		// the fallback; without a card only the bundled resource is read.
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			audioCommParam = this.param.LoadFromFileSystem(filePath);
			if (audioCommParam == null) {
				audioCommParam = this.param
						.LoadFromResource(M15_PATH_RESOURCE_STRING);
			}
		} else {
			Log.e(DEBUG_TAG, "no sdcard");

			audioCommParam = this.param
					.LoadFromResource(M15_PATH_RESOURCE_STRING);
		}

		// If neither source yields parameters, cp keeps its previous value, which is null on first
		// use, and that is what the code-7 open receives.
		if (audioCommParam != null) {
			Log.e(DEBUG_TAG, "openAudioDevice audioCommParam != null");
			cp = new CommParameter(audioCommParam,
					CommParameter.CommParamType.TYPE_AUDIOJACK);
		}

		// The message carries no obj, so the worker's code-7 open passes a null identifier to the
		// manager.
		Message msg = Message.obtain();
		msg.what = 7;

		mCommunicationHandler.sendMessage(msg);
	}

	/**
	 * Start audio adapter.
	 * 
	 * @param context
	 *            Context.
	 * @param on
	 *            Passed to the adapter on start.
	 * @param audioAdapterListener
	 *            Audio adapter listener.
	 */
	public synchronized void audioAdapter(Context context, boolean on,
			BasicReaderListeners.AudioAdapterListener audioAdapterListener) {
		// An empty anonymous subclass of GetConfigAdapter. The audioAdapterListener argument is
		// not used by this method.
		audioAdapter = new GetConfigAdapter(context) {
		};

		audioAdapter.startAdapter(on);
	}
	
	/**
	 * Stop audio adapter.
	 */
	
	public synchronized void stopAudioAdapter() {
		// A no-op until audioAdapter has been called at least once.
		if (audioAdapter != null) {
			audioAdapter.stopAdapter();
		}
	}

	/**
	 * Initialize and open device.
	 * 
	 * @param context
	 *            Context.
	 * @param deviceInfo
	 *            Device info.
	 * @param openDeviceListener
	 *            Open device listener.
	 */

	public synchronized void openDevice(Context context, DeviceInfo deviceInfo,
			BasicReaderListeners.OpenDeviceListener openDeviceListener) {
		// Runs init first, so the worker thread and handlers exist before the master-slave open is
		// queued.
		init(context);
		openDevice(deviceInfo, openDeviceListener);
	}

	/**
	 * Get connection status.
	 * 
	 * @return Connection status.
	 */

	public boolean isConnected() {
		// Reports false until an openDevice has set a manager; after that it reflects the
		// manager's own connection state.
		return mCommunicationManager == null ? false : mCommunicationManager
				.isConnected();
	}

	/**
	 * Close device.
	 * 
	 * @param closeDeviceListener
	 *            Close device listener.
	 * */
	public synchronized void closeDevice(
			BasicReaderListeners.CloseDeviceListener closeDeviceListener) {
		// The listener is stored in a field that the worker reads when it handles code 1, so a
		// later closeDevice call that comes before that replaces the one notified.
		this.closeDeviceListener = closeDeviceListener;

		Message msg = Message.obtain();
		msg.what = 1;
		mCommunicationHandler.sendMessage(msg);
	}

	/**
	 * Close device and release resources.
	 * 
	 * @param destroyDeviceListener
	 *            Destroy device listener.
	 * */

	public synchronized void destroyDevice(
			final BasicReaderListeners.DestroyDeviceListener destroyDeviceListener) {
		// Chains a close with a teardown. When the close reports success on the main thread,
		// destroySucc is called first and uninit runs after it, so the listener still sees the
		// reader initialised.
		closeDevice(new BasicReaderListeners.CloseDeviceListener() {

			@Override
			public void closeSucc() {
				if (destroyDeviceListener != null) {
					destroyDeviceListener.destroySucc();
				}

				uninit();
			}
		});
	}

	/**
	 * Set by closeDevice and read by worker code 1.
	 */
	protected BasicReaderListeners.CloseDeviceListener closeDeviceListener;

	/**
	 * Cancel trade; the listener is kept in cancelListener.
	 * 
	 * @param cancelListener
	 *            Cancel listener.
	 * */
	public synchronized void cancelTrade(BasicReaderListeners.CancelTradeListener cancelListener) {
		// Stores the listener in cancelListener and then queues the cancel.
		this.cancelListener = cancelListener;
		cancelExchange();
	}

	/**
	 * Posts code 4, which calls the manager's cancelExchange on the worker thread. Nothing is
	 * posted after uninit, because the handler is null by then.
	 */
	public synchronized void cancelExchange() {
		Message msg = Message.obtain();
		msg.what = 4;

		if (mCommunicationHandler != null) {
			mCommunicationHandler.sendMessage(msg);
		}
	}

	/**
	 * Set by send and notified by worker code 6 with sendSucc or sendFail.
	 */
	protected BasicReaderListeners.SendListener sendListener;

	/**
	 * Send data to device.
	 * 
	 * @param data
	 *            Data to be sent.
	 * @param sendListener
	 *            Send result listener.
	 * */

	public void send(byte[] data, BasicReaderListeners.SendListener sendListener) {
		// Boxes each byte into a List<Byte>, because the worker passes that list type to the
		// manager; {0x01, 0x02} becomes a two-element list.
		List<Byte> dataList = new ArrayList<Byte>();

		for (int i = 0; i < data.length; i++) {
			dataList.add(data[i]);
		}

		this.sendListener = sendListener;

		Message msg = Message.obtain();
		msg.what = 6;
		msg.obj = dataList;
		// arg1 is set to 0x01, and worker code 6 passes it as the second argument of exchangeData.
		msg.arg1 = 0x01;

		mCommunicationHandler.sendMessage(msg);
	}

	/**
	 * Update firmware
	 * 
	 * @param filePath
	 *            Firmware path.
	 * @param downloadCallback
	 *            Download callback.
	 * */

	public void updateFirmware(String filePath, DownloadCallback downloadCallback) {
		// The callback travels in msg.obj and the path in a Bundle under "filepath"; worker code 3
		// reads both back. The download is skipped when no manager is set.
		Message msg = Message.obtain();
		msg.what = 3;
		msg.obj = downloadCallback;

		Bundle data = new Bundle();
		data.putString("filepath", filePath);
		msg.setData(data);

		// After uninit the handler is null and the request is dropped without any callback.
		if (mCommunicationHandler != null) {
			mCommunicationHandler.sendMessage(msg);
		}

	}

	/**
	 * Abstract package, each real class need to implement it.
	 * 
	 * @return Package instance.
	 */
	protected abstract BasicPacker createInstructionPacker();

	/**
	 * Process result on receive.
	 * 
	 * @param data
	 *            Received data.
	 */
	protected abstract void processResultOnReceive(byte[] data);

	/**
	 * Process result on progress.
	 * 
	 * @param data
	 *            Current progress data.
	 */
	protected abstract void processResultOnProgress(byte[] data);

	/**
	 * Process result on time out.
	 */
	protected abstract void processResultOnTimeout();

	/**
	 * Process result on error, refer to mposresultcode.java 
	 * 
	 * @param errorCode
	 *            Error code.
	 * @param errorDescription
	 *            Error details.
	 */
	protected abstract void processResultOnError(int errorCode,
			String errorDescription);

	/**
	 * Process result on sending successfully.
	 */
	protected abstract void processResultOnSendOK();

	/**
	 * @param packet
	 *            Packet object.
	 */
	protected void request(AbstractPacket packet) {
		// Any exception raised while the packet is built or queued is reported as error 22, with
		// its MPosResultCode description, through processResultOnError on the calling thread.
		try {
			request(packet, DEFAULT_TIMEOUT);
		} catch (Exception e) {
			e.printStackTrace();
			processResultOnError(22,
					MPosResultCode.getDescription(22));
		}
	}

	/**
	 * Converts the array to a List<Byte> and delegates to the private overload, which posts code
	 * 2.
	 */
	protected void exchangeData(byte[] data, int timeout) {
		List<Byte> listData = new ArrayList<Byte>();
		for (int i = 0; i < data.length; i++) {
			listData.add(data[i]);
		}
		exchangeData(listData, timeout);
	}

	/**
	 * @param packet
	 *            Packet object.
	 */
	protected void request(AbstractPacket packet, int timeout) throws Exception {
		// toBytes can throw; request(AbstractPacket) catches that and reports it.
		exchangeData(packet.toBytes(), timeout);
	}

	/**
	 * Posts code 2 with the byte list in obj and the timeout in arg1; the reply arrives later
	 * through mCommunicationCallback, not as a return value.
	 */
	private void exchangeData(List<Byte> data, int timeout) {
		Message msg = Message.obtain();
		msg.what = 2;
		msg.obj = data;
		msg.arg1 = timeout;

		mCommunicationHandler.sendMessage(msg);

	}

	/**
	 * Runs on the worker thread and reads the outer class's manager, listeners and cp. Every
	 * outcome is posted to mMainHandler rather than being called directly.
	 */
	class CommunicationWithDeviceHandler extends Handler {
		public CommunicationWithDeviceHandler(Looper orgLoop) {
			super(orgLoop);
		}

		@Override
		public void handleMessage(Message msg) {
			Log.e(DEBUG_TAG, "msg.what = " + msg.what);
			
			switch (msg.what) {
			// Master-slave open: it passes only the identifier, with no callback, and a return
			// value of 0 means success.
			case 0:
				if (mCommunicationManager == null) {
					if (openDeviceListener != null) {
						mMainHandler.post(new Runnable() {

							@Override
							public void run() {
								openDeviceListener.openFail();
							}
						});
					}
				} else {
					// Any non-zero result from openDevice is reported to the listener as openFail.
					if (0 == mCommunicationManager.openDevice((String) msg.obj)) {
						if (openDeviceListener != null) {
							mMainHandler.post(new Runnable() {

								@Override
								public void run() {
									openDeviceListener.openSucc();
								}
							});
						}
					} else {
						if (openDeviceListener != null) {
							mMainHandler.post(new Runnable() {

								@Override
								public void run() {
									openDeviceListener.openFail();
								}
							});
						}
					}
				}
				break;
			// The close always reports closeSucc, even when no manager was set, because the
			// listener is notified whatever happens.
			case 1:
				if (mCommunicationManager != null) {
					mCommunicationManager.closeDevice();
				}

				if (closeDeviceListener != null) {
					mMainHandler.post(new Runnable() {

						@Override
						public void run() {
							closeDeviceListener.closeSucc();
						}
					});
				}

				break;
			// The list is converted back to an array only for the optional hex log; the list
			// itself goes to the manager.
			case 2:
				byte[] test = com.landicorp.robert.comm.util.StringUtil
						.ByteList2byteArray((List<Byte>) msg.obj);
				if (isShowLog) {
					Log.d(DEBUG_TAG, "Send Data 2 M35:"
							+ StringUtil.bytesToHexString(test, test.length));
				}
				if (mCommunicationManager == null) {
					// Without a manager, error 16 goes to processResultOnError. A non-zero result
					// from exchangeData gives error 18, and a success is reported later through
					// the callback.
					mMainHandler.post(new Runnable() {

						@Override
						public void run() {
							processResultOnError(
									16,
									MPosResultCode
											.getDescription(16));
						}

					});
				} else {
					if (mCommunicationManager != null) {
						int result = mCommunicationManager.exchangeData(
								(List<Byte>) msg.obj, msg.arg1,
								mCommunicationCallback);
						if (result != 0) {
							mMainHandler.post(new Runnable() {

								@Override
								public void run() {
									processResultOnError(
											18,
											MPosResultCode
													.getDescription(18));
								}

							});
						}
					}
				}
				break;
			// Download progress and results go straight to the caller's DownloadCallback, not
			// through the main handler.
			case 3:
				String filePath = (String) msg.getData().get("filepath");
				DownloadCallback downloadCallback = (DownloadCallback) msg.obj;
				if (mCommunicationManager != null) {
					mCommunicationManager.downLoad(filePath, downloadCallback);
				}
				break;
			// Has no effect without a manager, and no listener is notified here.
			case 4:
				if (mCommunicationManager != null) {
					mCommunicationManager.cancelExchange();
				}
				break;
			// Duplex open: the shared callback is registered with the open, so data the device
			// sends arrives through CommunicationCallBackImp.
			case 5:
				if (mCommunicationManager == null) {
					if (openDeviceListener != null) {
						mMainHandler.post(new Runnable() {

							@Override
							public void run() {
								openDeviceListener.openFail();
							}
						});
					}
				} else {
					if (0 == mCommunicationManager.openDevice((String) msg.obj,
							mCommunicationCallback,
							CommunicationManagerBase.CommunicationMode.MODE_DUPLEX)) {
						if (openDeviceListener != null) {
							mMainHandler.post(new Runnable() {

								@Override
								public void run() {
									openDeviceListener.openSucc();
								}
							});
						}
					} else {
						if (openDeviceListener != null) {
							mMainHandler.post(new Runnable() {

								@Override
								public void run() {
									openDeviceListener.openFail();
								}
							});
						}
					}
				}

				break;
			// Plain send: exchangeData is called without the callback, so the result comes only
			// from its return value and goes to sendListener, with 16 when there is no manager and
			// 18 on a non-zero result.
			case 6:
				byte[] sendData = com.landicorp.robert.comm.util.StringUtil
						.ByteList2byteArray((List<Byte>) msg.obj);
				if (isShowLog) {
					Log.d(DEBUG_TAG, "Send Data 2 M35:"
							+ StringUtil.bytesToHexString(sendData,
									sendData.length));
				}
				if (mCommunicationManager == null) {
					if (sendListener != null) {
						mMainHandler.post(new Runnable() {

							@Override
							public void run() {
								sendListener
										.sendFail(16);
							}
						});
					}
				} else {
					if (0 == mCommunicationManager.exchangeData(
							(List<Byte>) msg.obj, msg.arg1)) {
						if (sendListener != null) {
							mMainHandler.post(new Runnable() {

								@Override
								public void run() {
									sendListener.sendSucc();
								}
							});
						}
					} else {
						if (sendListener != null) {
							mMainHandler.post(new Runnable() {

								@Override
								public void run() {
									sendListener
											.sendFail(18);
								}
							});
						}
					}
				}

				break;
			// Audio-jack open in duplex mode with the parameters from openAudioDevice, and msg.obj
			// null as openAudioDevice posts it.
			case 7:
				if (mCommunicationManager == null) {
					if (openDeviceListener != null) {
						mMainHandler.post(new Runnable() {

							@Override
							public void run() {
								openDeviceListener.openFail();
							}
						});
					}
				} else {
					if (0 == mCommunicationManager.openDevice((String) msg.obj,
							cp,
							mCommunicationCallback,
							CommunicationManagerBase.CommunicationMode.MODE_DUPLEX)) {
						if (openDeviceListener != null) {
							mMainHandler.post(new Runnable() {

								@Override
								public void run() {
									openDeviceListener.openSucc();
								}
							});
						}
					} else {
						if (openDeviceListener != null) {
							mMainHandler.post(new Runnable() {

								@Override
								public void run() {
									openDeviceListener.openFail();
								}
							});
						}
					}
				}

				break;
			}
		}
	}

	/**
	 * Called by the manager on its own thread; each method forwards to the matching abstract hook
	 * on the main thread.
	 */
	class CommunicationCallBackImp implements CommunicationCallBack {
		@Override
		public void onError(final int errorCode, final String errorDescription) {

			if (isShowLog) {
				Log.e("arg0==", errorCode + "");
			}

			// Broadcast that the bluetooth device state is closed
			if (errorCode == 20 || errorCode == 21) {
				// Codes 20 and 21 send a broadcast through the stored context whose deviceState
				// extra is "close"; this runs whether or not the error is then forwarded.
				Intent intent = new Intent();
				intent.setAction("com.landicorp.bleBroadcast");
				intent.putExtra("deviceState", "close");
				mContext.sendBroadcast(intent);
			}

			// Codes 12 and 13 stop here, so subclasses never see them in processResultOnError.
			if (errorCode == 12
					|| errorCode == 13) {
				return;
			}

			mMainHandler.post(new Runnable() {

				@Override
				public void run() {
					processResultOnError(errorCode, errorDescription);
				}
			});
		}

		@Override
		public void onProgress(final byte[] data) {
			mMainHandler.post(new Runnable() {

				@Override
				public void run() {
					processResultOnProgress(data);
				}
			});
		}

		@Override
		public void onReceive(final byte[] data) {
			// Logs a hex dump when logging is on, and then always posts the data to
			// processResultOnReceive.
			if (isShowLog) {
				Log.d(DEBUG_TAG, "Recv Data from M35:"
						+ StringUtil.bytesToHexString(data, data.length));
			}

			mMainHandler.post(new Runnable() {

				@Override
				public void run() {
					processResultOnReceive(data);
				}
			});
		}

		@Override
		public void onSendOK() {
			// Lets subclasses react once the outgoing packet has been sent, before any reply
			// arrives.
			mMainHandler.post(new Runnable() {

				@Override
				public void run() {
					processResultOnSendOK();
				}
			});
		}

		@Override
		public void onTimeout() {
			// The timeout comes from the manager, based on the arg1 given to exchangeData (20000
			// ms by default).
			mMainHandler.post(new Runnable() {

				@Override
				public void run() {
					processResultOnTimeout();
				}
			});
		}
	}

	/**
	 * The accessors below let subclasses read or replace the shared state; replacing a handler or
	 * the manager changes where every later message goes.
	 */
	protected long getmCommandId() {
		return mCommandId;
	}

	protected void setmCommandId(long mCommandId) {
		this.mCommandId = mCommandId;
	}

	protected CommunicationManagerBase getmCommunicationManager() {
		return mCommunicationManager;
	}

	protected void setmCommunicationManager(
			CommunicationManagerBase mCommunicationManager) {
		this.mCommunicationManager = mCommunicationManager;
	}

	protected Handler getmCommunicationHandler() {
		return mCommunicationHandler;
	}

	protected void setmCommunicationHandler(Handler mCommunicationHandler) {
		this.mCommunicationHandler = mCommunicationHandler;
	}

	protected Handler getmMainHandler() {
		return mMainHandler;
	}

	protected void setmMainHandler(Handler mMainHandler) {
		this.mMainHandler = mMainHandler;
	}

	protected HandlerThread getmCommunicationHandlerThread() {
		return mCommunicationHandlerThread;
	}

	protected void setmCommunicationHandlerThread(
			HandlerThread mCommunicationHandlerThread) {
		this.mCommunicationHandlerThread = mCommunicationHandlerThread;
	}

	protected CommunicationCallBackImp getmCommunicationCallback() {
		return mCommunicationCallback;
	}

	protected void setmCommunicationCallback(
			CommunicationCallBackImp mCommunicationCallback) {
		this.mCommunicationCallback = mCommunicationCallback;
	}

	/**
	 * Returns null before init and after uninit.
	 */
	public Context getmContext() {
		return mContext;
	}

	protected void setmContext(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Per-command listeners kept for subclasses, which store a caller's listener before sending
	 * and fire it from their processResultOn* code.
	 */
	protected BasicReaderListeners.SendCommandListnener sendCommandListnener;

	protected BasicReaderListeners.StartEmvTradeListener startEmvTradeListener;
	protected BasicReaderListeners.EMVProcessListener eMVProcessListener;
	protected BasicReaderListeners.EMVContinueTradeListener eMVContinueTradeListener;
	protected BasicReaderListeners.EMVCompleteListener eMVCompleteListener;
	protected BasicReaderListeners.EMVStopListener eMVStopListener;

	protected BasicReaderListeners.AddPubKeyListener addPubKeyListener;
	protected BasicReaderListeners.AddPubKeyCipherListener addPubKeyCipherListener;
	protected BasicReaderListeners.AddAidListener addAidListener;

	protected BasicReaderListeners.DeletePubKeyListener deletePubKeyListener;
	protected BasicReaderListeners.ClearAidsListener clearAidsListener;
	protected BasicReaderListeners.ClearPubKeysListener clearPubKeysListener;

	protected BasicReaderListeners.SetPubKeyVersionListener setPubKeyVersionListener;
	protected BasicReaderListeners.SetAidVersionListener setAidVersionListener;
	protected BasicReaderListeners.DeleteAidListener deleteAidListener;

	protected BasicReaderListeners.SetTLVListener setTLVListener;
	protected BasicReaderListeners.SetUserDataListener setTraceNOListener;
	protected BasicReaderListeners.GetUserDataListener getTraceNOListener;

	protected BasicReaderListeners.GetCipherDataListener getCipherDataListener;

	protected BasicReaderListeners.GetPANListener getPANListener;
	protected BasicReaderListeners.GetPANCipherListener getPANCipherListener;
	protected BasicReaderListeners.BeepListener beepListener;
	protected BasicReaderListeners.WaitForInputDataListener waitForInputDataListener;

	protected BasicReaderListeners.PowerUpICCardListener powerUpICCardListener;
	protected BasicReaderListeners.CheckICCardOnListener checkICCardOnListener;

	protected BasicReaderListeners.PowerDownICCardListener powerDownICCardListener;
	protected BasicReaderListeners.SendAPDUListener sendAPDUListener;

	protected BasicReaderListeners.PowerOffW1CardListener powerOffW1CardListener;
	protected BasicReaderListeners.ActiveM1CardListener activeM1CardListener;

	protected BasicReaderListeners.AuthM1CardListener authM1CardListener;
	protected BasicReaderListeners.ReadM1CardDataListener readM1CardDataListener;

	protected BasicReaderListeners.WriteM1CardDataListener writeM1CardDataListener;
	protected BasicReaderListeners.CopyDataFromM1CardListener copyDataFromM1CardListener;

	protected BasicReaderListeners.SubDataFromM1CardListener subDataFromM1CardListener;
	protected BasicReaderListeners.AddDataToM1CardListener addDataToM1CardListener;

	protected BasicReaderListeners.SecureReadM1CardDataListener secureReadM1CardDataListener;
	protected BasicReaderListeners.SecureWriteM1CardDataListener secureWriteM1CardDataListener;

	protected BasicReaderListeners.ReadOfflineFlowListener readOfflineFlowListener;

	protected BasicReaderListeners.DeleteOfflineFlowListener deleteOfflineFlowListener;
	protected BasicReaderListeners.GetOfflineFlowNumListener getOfflineFlowNum;
	protected BasicReaderListeners.DeleteAllOfflineFlowListener deleteAllOfflineFlow;

	protected BasicReaderListeners.GetDeviceInfoListener getDeviceInfoListener;
	protected BasicReaderListeners.GetDateTimeListener getDateTimeListener;
	protected BasicReaderListeners.EncryptPinDataListener encryptPinDataListener;

	protected BasicReaderListeners.ConfigDolListener configDolListener;
	protected BasicReaderListeners.GetDolDataListener getDolDataListener;
	protected BasicReaderListeners.CalcMacListener calcMacListener;

	protected BasicReaderListeners.GetTrackDataListener getTrackDataListener;
	protected BasicReaderListeners.GetTrackDataPlainListener getTrackDataPlainListener;
	protected BasicReaderListeners.GetTrackDataCipherListener getTrackDataCipherListener;

	protected BasicReaderListeners.AcquireKeyLoadRequestDataListener acquireKeyLoadRequestDataListener;
	protected BasicReaderListeners.LoadTrackKeyListener loadTrackKeyListener;
	protected BasicReaderListeners.LoadSessionKeyListener loadSessionKeyListener;

	protected BasicReaderListeners.LoadPinKeyListener loadPinKeyListener;
	protected BasicReaderListeners.LoadMacKeyListener loadMacKeyListener;

	protected BasicReaderListeners.SetDateTimeListener setDateTimeListener;
	protected BasicReaderListeners.GetSignImageListener getSignImageListener;
	protected BasicReaderListeners.DisplayLinesListener displayLinesListener;

	protected BasicReaderListeners.InputPinListener inputPinListener;
	protected BasicReaderListeners.InputPinLengthListener inputPinLengthListener;

	protected BasicReaderListeners.GetRandomCodeListener getRandomCodeListener;
	protected BasicReaderListeners.ClearScreenListener clearScreenListener;
	protected BasicReaderListeners.BackLightOnListener backLightOnListener;

	protected BasicReaderListeners.BackLightOffListener backLightOffListener;

	protected BasicReaderListeners.ClearScreenAndBackLightOffListener clearScreenAndBackLightOffListener;
	protected BasicReaderListeners.SetBackLightLevelListener setBackLightLevelListener;
	protected BasicReaderListeners.DecryptDataByMposListener decryptDataByMposListener;

	protected BasicReaderListeners.EnctyprDataByMposListener enctyprDataByMposListener;
	protected BasicReaderListeners.ResetDeviceListener resetDeviceListener;
	protected BasicReaderListeners.LightOnListener lightOnListener;

	protected BasicReaderListeners.LightOffListener lightOffListener;
	protected BasicReaderListeners.EnterFirmwareUpdateModeListener enterFirmwareUpdateModeListener;

	protected BasicReaderListeners.GetDeviceCapabilityListener getDeviceCapabilityListener;
	protected BasicReaderListeners.UpdateMasterKeyListener updateMasterKeyListener;
	protected BasicReaderListeners.LoadMasterKeyListener loadMasterKeyListener;

	protected BasicReaderListeners.ReadReversalListener readReversalListener;
	protected BasicReaderListeners.WriteReversalListener writeReversalListener;
	protected BasicReaderListeners.ClearReversalListener clearReversalListener;

	protected BasicReaderListeners.SetTerminalInfoListener setTerminalInfoListener;
	protected BasicReaderListeners.CreateKeyPairListtener createKeyPairListtener;
	protected BasicReaderListeners.LoadX509CrtListener loadX509CrtListener;

	protected BasicReaderListeners.ReadX509CrtListener readX509CrtListener;
	protected BasicReaderListeners.QuerryKeyInfoListener querryKeyInfoListener;
	protected BasicReaderListeners.PackAndEncDataListener packAndEncDataListener;

	protected BasicReaderListeners.AcquireTerminalAuthenDataListener acquireTerminalAuthenDataListener;

	protected BasicReaderListeners.DispatchServerAuthenDataListener dispatchServerAuthenDataListener;
	protected BasicReaderListeners.LoadQrCodePublicKeyListener loadQrCodePublicKeyListener;

	protected BasicReaderListeners.FinalSelectListener finalSelectListener;
	protected BasicReaderListeners.PrintListener printListener;

	protected BasicReaderListeners.GetPrintStateListener getPrintStateListener;
	protected BasicReaderListeners.GetDeviceElectricityListener getDeviceElectricityListener;
	protected BasicReaderListeners.TestCommunicationLinkListener testCommunicationLinkListener;

	protected BasicReaderListeners.QpbocStartListener qpbocStartListener;

	protected BasicReaderListeners.GetSignatureDataListener getSignatureDataListener;

	protected BasicReaderListeners.CreateQrCodeImageListener createQrCodeImageListener;
	protected BasicReaderListeners.GetTaximeterDataListener getTaximeterDataListener;
	protected BasicReaderListeners.GetDeviceKeyBoardListener keyBoardInputListener;
	protected BasicReaderListeners.RequestRSAPinListener requestRSAPinListener;
	protected BasicReaderListeners.WaitingCardListener waitingCardListener;
	protected BasicReaderListeners.WaitingCardUnplugListener waitingCardUnplugListener;
	protected BasicReaderListeners.YJ_InputPinListener yjInputPinListener;

}
