package com.zenbevio.net;

import android.content.Context;

import com.zenbevio.model.BindingInfo;
import com.zenbevio.model.PayRequest;
import com.zenbevio.task.TransCommand;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Builds the module's requests and sends them to the payment host: an HTTP POST of a JSON object
 * to the host address plus the command's path, answered by a JSON object whose "ret_code" is
 * "0000" on success.
 */
public class PacketBuilder {

	private static String url = System.getProperty("zenbevio.pay.url", "http://127.0.0.1:8090/pos/");

	/** The payment host address, ending in '/'. */
	public static void setUrl(String hostUrl) {
		url = hostUrl;
	}

	public static String getUrl() {
		return url;
	}

	/** The fields every request carries, plus the pay request's when one is given. */
	public static JSONObject createBase(Context context, PayRequest request) {
		JSONObject body = new JSONObject();
		try {
			body.put("platform", "Android");
			body.put("req_time", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
			putRequest(body, request);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return body;
	}

	private static void putRequest(JSONObject body, PayRequest request) throws JSONException {
		if (request != null) {
			body.put("oid_trader", request.oidTrader);
			body.put("outside_goodsorder", request.outsideGoodsOrder);
			body.put("price_goods", request.priceGoods);
			body.put("user_login", request.userLogin);
		}
	}

	private static void putIfAbsent(JSONObject body, String key, String value) throws JSONException {
		if (!body.has(key)) {
			body.put(key, value);
		}
	}

	/**
	 * Sends body (with the binding's ids added) and returns the answer, or null when the host
	 * could not be reached or did not answer with JSON. Runs on the calling thread.
	 */
	public static JSONObject send(JSONObject body, PayRequest request, TransCommand command, BindingInfo binding) {
		HttpURLConnection connection = null;
		try {
			putRequest(body, request);
			if (binding != null) {
				putIfAbsent(body, "partner_no", binding.partnerNo);
				putIfAbsent(body, "account_id", binding.accountId);
				putIfAbsent(body, "token", binding.token);
				putIfAbsent(body, "bind_id", binding.bindId);
				putIfAbsent(body, "biz_code", binding.bizCode);
			}
			connection = (HttpURLConnection) new URL(url + command.path).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; in != null && (n = in.read(buffer)) > 0;) {
				answer.write(buffer, 0, n);
			}
			if (in != null) {
				in.close();
			}
			return new JSONObject(answer.toString("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
