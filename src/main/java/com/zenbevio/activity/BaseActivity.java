package com.zenbevio.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenbevio.print.ProcessCleaner;
import com.zenbevio.print.ResourceHelper;

/**
 * Base of the module's screens. sdkSource is the process id of the pay session the screen serves:
 * the "pid" extra the caller starts IndexActivity with, kept for the screens opened after it.
 */
public class BaseActivity extends Activity {

	private static int lastSource;

	public int sdkSource;

	protected Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		sdkSource = getIntent().getIntExtra("pid", lastSource != 0 ? lastSource : Process.myPid());
		lastSource = sdkSource;
		ProcessCleaner.add(this);
	}

	@Override
	protected void onDestroy() {
		ProcessCleaner.remove(this);
		super.onDestroy();
	}

	/** Also shows the title in the layout's title bar. */
	@Override
	public void setTitle(int titleId) {
		super.setTitle(titleId);
		TextView titleView = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_title_text"));
		if (titleView != null) {
			titleView.setText(titleId);
		}
	}

	/** The title bar's back button. */
	public void setTitleBackListener(View.OnClickListener listener) {
		View back = findViewById(ResourceHelper.getViewId(this, "ll_title_back"));
		if (back != null) {
			back.setOnClickListener(listener);
		}
	}

	/** The title bar's back button on screens that report a result when left. */
	public void setResultListener(View.OnClickListener listener) {
		setTitleBackListener(listener);
	}
}
