/*
 * Full-screen forced update. It takes the UpdateBean from the "data" extra, clears FileCache and
 * downloads the package through UpdateManager, sending progress to a Handler that updates the bar
 * and label. On completion it opens the system installer on the file and finishes all activities.
 * Back presses are swallowed meanwhile.
 */
package com.evtalio.application.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseActivity;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.utils.Download;
import com.evtalio.application.utils.FileCache;
import com.evtalio.application.utils.Utils;

public class ForceUpdateActivity extends BaseActivity {
	ProgressBar progressBar;
	TextView progressText;
	private TextView titleView;
	private UpdateBean updateBean;

	/**
	 * Bound to the thread that builds the activity, so progress posted from the listener reaches
	 * the views there. Message what 1 carries the value in arg1, shown as arg1/10 plus a percent
	 * sign, so 500 shows 50%.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				int progress = msg.arg1;
				progressBar.setProgress(progress);
				progressText.setText(progress / 10 + "%");

			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_force_update);
		updateBean = (UpdateBean) getIntent().getSerializableExtra("data");
		// 清空缓存
		FileCache.getInstance().clear();
		initViews();
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 0 is consumed; every other key gets default handling.
		return keyCode == 0 ? true : super.onKeyDown(keyCode, event);
	}

	private void initViews() {
		progressBar = (ProgressBar) findViewById(R.id.pb_upload);
		progressText = (TextView) findViewById(R.id.tv_progress_text);
		titleView = (TextView) findViewById(R.id.titlebar_center);
		titleView.setText(R.string.app_name);
		// With no bean in the intent no download starts and the screen only shows the title.
		if (updateBean != null) {
			new UpdateManager(this).downloadApk(updateBean.download_url, new Download.ProgressListener() {
				// Only rises are posted, but lastProgress follows every report, so a drop followed
				// by a rise posts again.
				int lastProgress = 0;

				@Override
				public void onProgress(int percent) {
					if (percent > lastProgress) {
						Message msg = Message.obtain();
						msg.what = 1;
						msg.arg1 = percent;
						handler.sendMessage(msg);
					}
					lastProgress = percent;
				}

				@Override
				public void onComplete(String localFile) {

					FileCache.getInstance().clearCache();
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setDataAndType(Uri.parse("file://" + localFile), "application/vnd.android.package-archive");
					BaseApplication.getInstance().startActivity(intent);
					BaseApplication.finishAllActivities();
				}
			});
		}
	}

}
