/*
 * Builds the base server URL and the signed parameter sets sent with requests. Each signing call
 * adds the same device and session parameters and sorts all keys. When needEncrypt is set, it
 * AES-encrypts and URL-encodes a fixed set of sensitive fields. It then adds an MD5 signature over
 * the sorted key=value text plus the encryptor's security key. assembleParams returns the result
 * as a map; buildSignedQuery and its public wrappers return a query string.
 */
package com.evtalio.application.net;

import android.text.TextUtils;

import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.utils.AESCrypt;
import com.evtalio.application.utils.MD5Util;
import com.evtalio.application.utils.EvtalioEncrypt;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.utils.eLog;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class NetParamsManager implements Serializable {

    /**
     * Global switch read on every signing call. When false, sensitive fields are sent and signed
     * as plain text.
     */
    public static boolean needEncrypt = true;
    /**
     * Created lazily by the first signing call, then shared by all later ones.
     */
    private static AESCrypt crypt;
    private static String urlPort89 = "http://203.0.113.10:89/";
    private static String urlPort80 = "http://203.0.113.20:80/";
    private static String urlPort81 = "http://203.0.113.20:81/";
    private static String urlPort82 = "http://203.0.113.20:82/";
    private static String altHostUrl80 = "http://203.0.113.30:80/";

    private static String appUrl = "http://app.example/";
    private static String secureAppUrl = "https://app.example/";

    private static EvtalioEncrypt encryptor = new EvtalioEncrypt();
    private static List<String> urlList = new ArrayList<String>();
    private static String currentUrl = "";

    private static NetParamsManager instance = null;

    /**
     * Clears and refills the one shared list with the seven candidate base URLs in a fixed order.
     * It returns that same list object, so a list obtained earlier changes on the next call.
     */
    public static List getUrlList() {
        urlList.clear();
        urlList.add(urlPort89);
        urlList.add(urlPort80);
        urlList.add(urlPort81);
        urlList.add(urlPort82);
        urlList.add(altHostUrl80);
        urlList.add(appUrl);
        urlList.add(secureAppUrl);
        return urlList;
    }

    private static List<Object> objectList = new ArrayList<>();

    private NetParamsManager() {

    }

    /**
     * Every field and method is static, so the instance only serves calls such as
     * getInstance().getUrl().
     */
    public static synchronized NetParamsManager getInstance() {
        if (instance == null) {
            synchronized (NetParamsManager.class) {
                if (instance == null) {
                    instance = new NetParamsManager();
                }
            }
        }
        return instance;
    }

    public static void setUrl(String url) {
        currentUrl = url;

        BaseApplication.setDefaultUrl(url);
    }

    public static String getUrl() {
        // Only an empty or null value triggers a reload, from BaseApplication.getDefaultUrl with
        // the https app URL as its argument. After that, the cached value is returned without
        // being reread.
        if (TextUtils.isEmpty(currentUrl)) {
            currentUrl = BaseApplication.getDefaultUrl(secureAppUrl);
        }
        eLog.info("tester mUrl:", currentUrl);
        return currentUrl;
    }

    public final static String getHelpHtml() {
        // The path is appended directly, so the base must end in a slash, as all the built-in ones
        // do.
        return getInstance().getUrl() + "html/help.html";
    }

    public final static String getAboutUsHtml() {
        return getInstance().getUrl() + "html/about_us.html";
    }

    public final static String getRigsterAgreementHtml() {
        return getInstance().getUrl() + "html/protocol.html";
    }

    /**
     * 获取图形验证码URL
     */
    public static String getVerificationCodeUrl(Map<String, String> params) {
        // The signed pairs follow the question mark directly, e.g. a=1&...&security=<md5>.
        String url = getUrl() + "service/imgcode?";
        return url + buildSignedQuery(params);
    }

    /**
     * WebView语句加密
     */
    public static String getWebViewParams(String key, String value) {
        // The single pair still gets all the common parameters and the signature added.
        Map<String, String> params = new HashMap<String, String>();
        params.put(key, value);
        return buildSignedQuery(params);
    }

    /**
     * WebView语句加密
     */
    public static String getWebViewParams(Map<String, String> params) {
        return buildSignedQuery(params);
    }

    /**
     * 通用业务请求查询
     */
    public static String getCommonParams() {
        // With null, the query holds only the common parameters plus security.
        return buildSignedQuery(null);
    }

    public static String getWebViewUrl(String query) {
        // Nothing is added between the two parts, so query must carry its own path and question
        // mark.
        return getUrl() + query;
    }

    /**
     * 组装服务端要求的参数
     */
    public static Map<String, String> assembleParams(Map<String, String> params) {

        // If AESCrypt construction throws, the error is only printed and crypt stays null.
        try {
            if (crypt == null) {
                crypt = new AESCrypt();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params == null) {
            params = new HashMap<String, String>();
        }
        // 加入通用参数
        params = addCommonParams(params);

        // Keys are ordered by plain String comparison so the signed text is deterministic. For
        // example, newPhone sorts before new_pass because 'P' is below '_'.
        Comparator<String> myCompare = new MyCompart();
        TreeMap<String, String> map2 = new TreeMap<String, String>(myCompare);
        // The encryption below changes only map2. The caller's map keeps plain values but already
        // holds the common parameters.
        map2.putAll(params);

        Set<Map.Entry<String, String>> set1 = map2.entrySet();
        StringBuilder stringBuilder = new StringBuilder();
        if (map2 != null) {
            for (Map.Entry<String, String> entry : set1) {

                String value = entry.getValue();
                // Entries with null values are left out of the signed text but stay in the
                // returned map.
                if (value != null) {
                    if (entry.getKey().equals("password") || entry.getKey().equals("new_pass") || entry.getKey().equals("old_pass")
                            || entry.getKey().equals("idcard") || entry.getKey().equals("real_name") ||
                            entry.getKey().equals("newPhone") || entry.getKey().equals("oldPhone") ||
                            entry.getKey().equals("cell_phone") || entry.getKey().equals("idcard") ||
                            entry.getKey().equals("user_name")) {
                        try {
                            if (needEncrypt) {
                                value = crypt.encrypt(value);
                                value = URLEncoder.encode(value, "UTF-8");
                                // Writes the encrypted, URL-encoded value back into map2, so the
                                // returned map carries the same text that was signed.
                                entry.setValue(value);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Every pair, including the last, ends with &. For example, a=1 and b=2 give
                    // a=1&b=2&, and the signature is md5 of that text followed by the security
                    // key.
                    stringBuilder.append(entry.getKey() + "=" + value + "&");
                }
            }
        }
        // 加上私钥生成signature
        String signature = MD5Util.md5(stringBuilder.toString() + encryptor.getSecurityKey());
        // The security entry is added only after signing, so it is not part of its own signature;
        // in the sorted map it sits among the other keys by name.
        map2.put("security", signature);
        /**
         * 输出security密文
         * 以及之前的请求参数
         */
        stringBuilder.append("security=" + signature);
        eLog.debug("NetUtils", " request = " + stringBuilder.toString());
        return map2;
    }

    /**
     * 组装服务端要求的参数，返回签名后的查询串
     */
    private static String buildSignedQuery(Map<String, String> params) {

        // Runs the same steps as assembleParams, but yields a query string such as
        // a=1&b=2&security=<md5> instead of the map.
        try {
            if (crypt == null) {
                crypt = new AESCrypt();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params == null) {
            params = new HashMap<String, String>();
        }
        // 加入通用参数
        params = addCommonParams(params);

        Comparator<String> myCompare = new MyCompart();
        TreeMap<String, String> map2 = new TreeMap<String, String>(myCompare);
        map2.putAll(params);

        Set<Map.Entry<String, String>> set1 = map2.entrySet();
        StringBuilder stringBuilder = new StringBuilder();
        if (map2 != null) {
            for (Map.Entry<String, String> entry : set1) {

                String value = entry.getValue();
                if (value != null) {
                    if (entry.getKey().equals("password") || entry.getKey().equals("new_pass") || entry.getKey().equals("old_pass")
                            || entry.getKey().equals("idcard") || entry.getKey().equals("real_name") ||
                            entry.getKey().equals("newPhone") || entry.getKey().equals("oldPhone") ||
                            entry.getKey().equals("cell_phone") || entry.getKey().equals("idcard") ||
                            entry.getKey().equals("user_name")) {
                        try {
                            if (needEncrypt) {
                                value = crypt.encrypt(value);
                                value = URLEncoder.encode(value, "UTF-8");
                                entry.setValue(value);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    stringBuilder.append(entry.getKey() + "=" + value + "&");
                }
            }
        }
        // 加上私钥生成signature
        String signature = MD5Util.md5(stringBuilder.toString() + encryptor.getSecurityKey());
        map2.put("security", signature);
        /**
         * 输出security密文
         * 以及之前的请求参数
         */
        stringBuilder.append("security=" + signature);
        eLog.debug("NetUtils", " request = " + stringBuilder.toString());
        // Values other than the sensitive ones are not URL-encoded in this string.
        return stringBuilder.toString();
    }

    /**
     * 添加通用参数
     *
     * @param params 传入参数不能为空
     */
    private static Map<String, String> addCommonParams(Map<String, String> params) {
        // Overwrites any caller value under these keys; the token is empty when the user is logged
        // out.
        params.put("token", BaseApplication.isLoggedIn() ? (BaseApplication.getUserInfo().token) : "");
        params.put("version_no", NetworkParamsProvider.getInstance().getSystemInfo().appVersion);
        params.put("device_type", "android");
        params.put("device_id", NetworkParamsProvider.getInstance().getSystemInfo().deviceId);
        // Seconds since the epoch by integer division, e.g. 12345678 ms becomes 12345.
        params.put("timestamp", System.currentTimeMillis() / 1000 + "");
        params.put("system_version", NetworkParamsProvider.getInstance().getSystemInfo().osVersion);
        params.put("device_name", NetworkParamsProvider.getInstance().getSystemInfo().deviceModel);
        params.put("channel_id", Utils.getChannel());
        return params;
    }

    /**
     * Natural String order by UTF-16 code units, so uppercase letters sort before lowercase ones.
     * A null key would throw NullPointerException in compareTo.
     */
    static class MyCompart implements Comparator<String> {

        @Override
        public int compare(String lhs, String rhs) {
            return compareStrings(lhs, rhs);
        }

        public int compareStrings(String o1, String o2) {
            return o1.compareTo(o2);
        }
    }
}
