package com.zenbevio.task;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zenbevio.bluetooth.LoadingDialog;
import com.zenbevio.model.PayCallback;
import com.zenbevio.model.PayRequest;
import com.zenbevio.net.PacketBuilder;
import com.zenbevio.print.ResourceHelper;
import com.zenbevio.print.SdkFactory;
import com.zenbevio.store.BindingStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request to the payment host, sent off the main thread. An answer with ret_code "0000" goes
 * to parseResponse; any other answer to onResult, and no answer to onNetworkError.
 */
public abstract class TransactionTask extends AsyncTask<Object, Void, Object> {

	protected Context context;

	protected PayRequest request;

	protected TransCommand command;

	private final int messageId;

	private Dialog progress;

	public TransactionTask(Context context) {
		this(context, 0);
	}

	/** messageId, when not 0, is shown in a loading dialog while the request runs. */
	public TransactionTask(Context context, int messageId) {
		this.context = context;
		this.messageId = messageId;
		PayCallback callback = SdkFactory.getPayCallback(context);
		if (callback != null) {
			request = callback.getRequest();
		}
	}

	/** Runs the task with string arguments, kept as a String[] for doInBackground. */
	public final AsyncTask<Object, Void, Object> execute(String... params) {
		return super.execute((Object[]) params);
	}

	/** Puts the arguments under command's field names and sends them. */
	protected JSONObject buildRequest(String... params) {
		JSONObject body = PacketBuilder.createBase(context, null);
		try {
			for (int i = 0; i < params.length && i < command.keys.length; i++) {
				body.put(command.keys[i], params[i]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return PacketBuilder.send(body, request, command, BindingStore.getBinding(context));
	}

	@Override
	protected Object doInBackground(Object... args) {
		return buildRequest((String[]) args);
	}

	@Override
	protected void onPreExecute() {
		if (messageId != 0) {
			progress = LoadingDialog.createLoadingDialog(context, context.getString(messageId));
			progress.show();
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
		JSONObject response = (JSONObject) result;
		if (response == null) {
			onNetworkError();
		} else if ("0000".equals(response.optString("ret_code"))) {
			parseResponse(response);
		} else {
			onResult(response, response.optString("ret_code"), response.optString("ret_msg"));
		}
	}

	public void parseResponse(JSONObject response) {
	}

	/** The host refused the request: its message is shown. */
	public void onResult(JSONObject response, String status, String description) {
		Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
	}

	protected void onNetworkError() {
		onResult(null, "9999", context.getString(ResourceHelper.getStringId(context, "ll_casher_net_error")));
	}
}
