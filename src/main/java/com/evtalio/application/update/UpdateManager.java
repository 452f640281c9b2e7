/*
 * Runs the app-update check. checkUpdate fetches the switcher response once per instance, keeps
 * its UpdateBean, hands the config version to InfoConfigManager, and passes a bean needing an
 * update to handleUpdate. handleUpdate then installs a package already on disk, shows the
 * non-cancelable forced dialog, or shows the optional dialog, whose buttons start UpdateService.
 * downloadApk is the path ForceUpdateActivity uses, and the content length it stores in fileSize
 * is what installIfDownloaded compares against.
 */
package com.evtalio.application.update;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetCallBck;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;
import com.evtalio.application.utils.Download;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.utils.eLog;
import com.evtalio.application.view.CustomDialog;

import java.io.File;
import java.io.FileInputStream;

import retrofit2.Call;
import retrofit2.Response;

public class UpdateManager {

	Context context;
	/**
	 * Set on every checkUpdate; decides whether loading is hidden and whether the dialogs compare
	 * version names.
	 */
	boolean manualCheck;// 判断是否手动检查
	UpdateBean updateBean;
	private Dialog dialog;
	/**
	 * Limits the recommended-update dialog to once per instance, however often checkUpdate runs.
	 */
	private boolean recomDialogShown = false;
	InfoConfigManager infoConfigManager = new InfoConfigManager();

	private int fileSize;
	private Download.ProgressListener progressListener;

	public UpdateManager(Context context) {
		this.context = context;
	}

	/**
	 * A manual check stops with a toast when offline and otherwise shows a loading indicator that
	 * every later branch hides. A cached updateBean skips the network, and one that needs no
	 * update produces no UI, even on a manual check.
	 */
	public void checkUpdate(boolean isManual) {
		if (isManual) {
			if (!Utils.isNetworkConnected(context)) {
				Toast.makeText(context, R.string.net_no_connection, Toast.LENGTH_SHORT).show();
				return;
			}
			Utils.showLoading(context);
		}
		manualCheck = isManual;
		if (updateBean != null) {
			if (manualCheck) {
				Utils.hideLoading();
			}
			handleCheckResult();
		} else {
			Call<DataObject<UpdateSwitcherBean>> call = RetrofitUtils.create(NetWorkInterface.class).checkUpdateSwitcher(NetParamsManager.assembleParams(null));
			call.enqueue(new NetCallBck<UpdateSwitcherBean>() {

				@Override
				public void getData(DataObject<UpdateSwitcherBean> response) {
					if (manualCheck) {
						Utils.hideLoading();
					}
					// A non-ok reply leaves updateBean null, so the next check asks again; the
					// config refresh is given no callback.
					if (response.isOk()) {
						UpdateSwitcherBean dataObj = response.getData();
						updateBean = dataObj.upgrade_info;

						infoConfigManager.getInfoConfig2(dataObj.config_version, null);
						
						if (updateBean != null && updateBean.isNeedUpate()) {
							handleUpdate(updateBean);
						}
					}
				}

				@Override
				public void error(Response<DataObject<UpdateSwitcherBean>> response) {
					// Transport errors only hide the loading indicator; the user sees nothing
					// else.
					if (manualCheck) {
						Utils.hideLoading();
					}
				}
			});
		}
	}

	private void handleCheckResult() {
		if (updateBean.isNeedUpate()) {
			// 有更新
			handleUpdate(updateBean);

		}

	}

	private void handleUpdate(UpdateBean bean) {
		// A forced update whose package is already on disk goes straight to the installer and
		// skips every dialog.
		if (installIfDownloaded(bean)) {
			return;
		}
		if (bean.force_update) {
			// 强制升级
			showForceUpdate(bean);

		} else if (bean.recom_update) {
			// 非强制升级
			if (!recomDialogShown) {
				recomDialogShown = true;
				showOptionalUpdate(bean);
			}
		} else if (manualCheck) {
			showOptionalUpdate(bean);
		}
	}

	private boolean installIfDownloaded(UpdateBean bean) {

		if (bean.download_url == null)
			return false;

		// 判断包是否已下载,如果下载则进行安装
		String fileName = bean.download_url.substring(
				bean.download_url.lastIndexOf("/") + 1);
		// The file name is everything after the last slash, so .../files/app.apk becomes app.apk
		// inside the apk download subdirectory.
		File file = new File(Utils.getDownloadDir() + "/apk", fileName);
		try {
			// fileSize is what downloadApk on this same instance recorded, 0 if it never ran, so
			// an existing file is deleted unless its size matches exactly. A failure while sizing
			// is logged and the check continues.
			if (getFileSize(file) != fileSize)
				file.delete();
		} catch (Exception e) {
			e.printStackTrace();
			eLog.e("UpdateManager........", "获取文件大小异常");
		}

		if (file.exists() && bean.force_update) {// 包存在且为强制更新状态
			Intent i = new Intent(Intent.ACTION_VIEW);// 下载完成，自动安装
			String apkfile = file.getAbsolutePath();
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setDataAndType(Uri.parse("file:" + apkfile), "application/vnd.android.package-archive");

			BaseApplication.getMainGroupActivity()
					.startActivity(i);
			BaseApplication.finishAllActivities();
			return true;
		} else if (BaseApplication.getAppVersionName(context).equals(
				bean.version_name)) { // 已是当前版本
			// When the installed version name equals the offered one, the whole apk directory is
			// removed.
			Utils.deleteRecursive(new File(Utils.getDownloadDir() + "/apk"));// 删除升级包文件夹
		}
		return false;
	}

	private int getFileSize(File file) throws Exception {

		// Returns the byte count available() reports on a fresh stream, or 0 for a missing file;
		// the stream is closed even if available() throws.
		int size = 0;
		if (file.exists()) {
			FileInputStream fis = null;
			fis = new FileInputStream(file);
			try {
				size = fis.available();
			} finally {
				fis.close();
			}
		}
		return size;

	}

	private void showOptionalUpdate(UpdateBean bean) {
		showOptionalDialog(bean);
	}

	private void showForceUpdate(UpdateBean bean) {

		showForceDialog(bean);

	}

	public void downloadApk(String url, Download.ProgressListener listener) {
		// The URL must be non-empty and start with http: or https:, or nothing happens. fileSize
		// is read only after start(), from the Download's content length.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		if (!url.startsWith("http:") && !url.startsWith("https:")) {
			return;
		}
		this.progressListener = listener;
		
		Download download = new Download(url, "/apk", progressListener);
		download.start();

		fileSize = download.getContentLength();

	}

	private void showForceDialog(final UpdateBean bean) {
		dialog = new CustomDialog.Builder(context).setTitle2(R.string.updata).setMessage(bean.update_log).setNegativeButton(R.string.ll_dialog_ok_btn, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Proceeds unless this is a manual check and the offered version is not
				// numerically newer; short-circuiting means names are parsed only on manual
				// checks. Offered 2.1 against installed 2.0 proceeds.
				dismissDialog();
				// 如果当前版本可用则 忽略
				if (!manualCheck || !(Double.parseDouble(bean.version_name) <= Double.parseDouble(BaseApplication.getAppVersionName(context)))) {
					// 如果是强制升级则后台走升级流程，否则不做处理
					if (bean.force_update) {
						Intent intent = new Intent();
						intent.setAction("com.evtalio.application.forceUpLoad");
						intent.setClass(BaseApplication.getMainGroupActivity(), UpdateService.class);
						intent.putExtra("data", (UpdateBean) bean);
						BaseApplication.getMainGroupActivity().startService(intent);
					}
				}
			}
		}).create();

		// The button is the only way out: touches outside and back do not dismiss it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();

	}

	private void showOptionalDialog(final UpdateBean bean) {
		dialog = new CustomDialog.Builder(context).setTitle2(R.string.updata).setMessage(bean.update_log).setPositiveButton(R.string.ll_dialog_ok_btn, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dismissDialog();

				if (!manualCheck || !(Double.parseDouble(bean.version_name) <= Double.parseDouble(BaseApplication.getAppVersionName(context)))) {
					if (bean.recom_update) {
						// An existing file here opens the installer directly, without the size
						// check installIfDownloaded applies; a missing one is left to
						// UpdateService.
						String fileName = bean.download_url.substring(bean.download_url.lastIndexOf("/") + 1);
						File file = new File(Utils.getDownloadDir() + "/apk", fileName);
						if (file.exists()) {
							Intent i = new Intent(Intent.ACTION_VIEW);// 下载完成，自动安装
							String apkfile = file.getAbsolutePath();
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							i.setDataAndType(Uri.parse("file:" + apkfile), "application/vnd.android.package-archive");

							BaseApplication.getMainGroupActivity().startActivity(i);
						} else {
							Intent intent = new Intent();
							intent.setAction("com.evtalio.application.recomUpLoad");
							intent.setClass(BaseApplication.getMainGroupActivity(), UpdateService.class);
							intent.putExtra("data", (UpdateBean) bean);
							BaseApplication.getMainGroupActivity().startService(intent);
						}
					} else {
						// 执行下载
						Intent intent = new Intent();
						intent.setAction("com.evtalio.application.recomUpLoad");
						intent.setClass(BaseApplication.getMainGroupActivity(), UpdateService.class);
						intent.putExtra("data", (UpdateBean) bean);
						BaseApplication.getMainGroupActivity().startService(intent);
					}

				}

			}
		}).setNegativeButton(R.string.ll_dialog_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dismissDialog();
			}
		}).create();

		dialog.show();
	}

	public void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = null;

	}
}
