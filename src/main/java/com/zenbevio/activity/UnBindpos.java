package com.zenbevio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.model.BindingInfo;
import com.zenbevio.print.ResourceHelper;
import com.zenbevio.store.BindingStore;

/**
 * Shows the bound reader and unbinds it on the payment host.
 */
public class UnBindpos extends BaseActivity implements View.OnClickListener {

	private Button unbindButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "ll_business_bind_bt"));
		setTitle(ResourceHelper.getStringId(this, "ll_bind_pos_manage"));
		BindingInfo info = BindingStore.load(this);
		((TextView) findViewById(ResourceHelper.getViewId(this, "ll_bind_bt_text"))).setText(info.bluetoothName);
		findViewById(ResourceHelper.getViewId(this, "ll_bind_bt_list")).setVisibility(View.GONE);
		TextView closeView = (TextView) findViewById(ResourceHelper.getViewId(this, "ll_bind_text_button_down"));
		closeView.setText(ResourceHelper.getStringId(this, "ll_dialog_cancel"));
		closeView.setOnClickListener(new UnBindCloseListener(this));
		unbindButton = (Button) findViewById(ResourceHelper.getViewId(this, "ll_bind_bt_button"));
		unbindButton.setText(ResourceHelper.getStringId(this, "ll_unbind_pos"));
		unbindButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == unbindButton) {
			BindingInfo info = BindingStore.load(this);
			new UnBindRequestHandler(this, this, ResourceHelper.getStringId(this, "ll_unbind_pos")).execute(info.bindId, info.token);
		}
	}

	/** Forgets the reader and closes the screen. */
	final void onUnbindSuccess() {
		BindingInfo info = BindingStore.load(this);
		info.bluetoothName = "";
		info.bluetoothAddress = "";
		info.bindId = "";
		BindingStore.save(this, info);
		Toast.makeText(this, ResourceHelper.getStringId(this, "ll_unbind_pos_suc"), Toast.LENGTH_SHORT).show();
		finish();
	}
}
