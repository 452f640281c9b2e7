/*
 * Static helpers for logging and JSON. parseJson turns text into a JSONObject. toJson flattens an
 * object into a JSON string of name/value pairs, using buildNameValuePairs to read the object's
 * public int and String getters by reflection.
 */
package com.evtalio.application.product.pay.utils;

import android.util.Log;

import com.evtalio.application.utils.eLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseHelper {

	public static void log(String tag, String msg) {
		eLog.info(tag, msg);
	}
	
	/**
	 * When the text fails to parse, the JSONException is printed and an empty object is returned,
	 * so malformed input reaches callers as {} rather than as an exception.
	 */
	public static JSONObject parseJson(String jsonStr) {
		JSONObject json = null;
		try {
			json = new JSONObject(jsonStr);
		} catch (JSONException e) {
			e.printStackTrace();
			json = new JSONObject();
		}
		return json;
	}
	
	/**
	 * Every value is put as a string, so an int getter returning 5 appears as "5", not as a JSON
	 * number; a JSONException stops the loop and whatever was put so far is returned.
	 */
	public static String toJson(Object object) {
		JSONObject json = new JSONObject();
		try {
			List<NameValuePair> nvps = buildNameValuePairs(object);
			for (NameValuePair nameValuePair : nvps) {
				json.put(nameValuePair.getName(), nameValuePair.getValue());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
	
	/**
	 * Collects the non-empty int and String getter values of the object,
	 * keyed by the getter name without "get" and with a lower-case first letter.
	 */
	public static List<NameValuePair> buildNameValuePairs(Object object) {
		if (object == null) {
			return null;
		}
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		Class<?> c = object.getClass();
		Method[] ms = c.getMethods();
		for (Method m : ms) {
			// getMethods includes inherited public methods, so getters from superclasses are read
			// too; getClass is excluded because it is on every object.
			if (m == null || !m.getName().startsWith("get")
					|| m.getName().startsWith("getClass")) {
				continue;
			}
			String value = "";
			try {
				String returnTypeName = m.getReturnType().getSimpleName();
				// Only primitive int matches here; a getter returning Integer has simple name
				// "Integer", leaves value as "" and is skipped. If an int getter throws, i stays 0
				// and "0" is still recorded.
				if (returnTypeName.equalsIgnoreCase("int")) {
					int i = 0;
					try {
						i = (Integer) m.invoke(object);
					} catch (InvocationTargetException e) {
						eLog.error("InvocationTargetException", e.getMessage(), e);
					}
					value = String.valueOf(i);
				} else if (returnTypeName.equalsIgnoreCase("String")) {
					try {
						value = (String) m.invoke(object);
					} catch (InvocationTargetException e) {
						eLog.error("InvocationTargetException", e.getMessage(), e);
					}
				}
				// int getters never reach this skip, since String.valueOf always yields at least
				// one digit; only String getters returning null or "" and other return types are
				// dropped.
				if (value == null || value.isEmpty()) {
					continue;
				}
				// The name starts with "get", so the first match is the prefix: getCardNo becomes
				// "CardNo", then "cardNo".
				String name = m.getName().replaceFirst("get", "");
				if (name.length() > 0) {
					name = String.valueOf(name.charAt(0)).toLowerCase()
							+ name.substring(1).toString();
				}
				NameValuePair nvp = new BasicNameValuePair(name, value);
				nvps.add(nvp);
			} catch (IllegalArgumentException e) {
				eLog.error("IllegalArgumentException", e.getMessage(), e);
			} catch (IllegalAccessException e) {
				Log.e("IllegalAccessException", e.getMessage(), e);
			}
		}
		return nvps;
	}
}
