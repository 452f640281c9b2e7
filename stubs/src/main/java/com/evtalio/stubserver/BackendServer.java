// Stand-in for the Evtalio backend, which can't be had here: an in-memory server on the JDK's HTTP
// server that answers every endpoint of net.NetWorkInterface and the pages under its base URL.
package com.evtalio.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class BackendServer {
    /** The seeded adviser. */
    public static final String ADVISER_USER_NAME = "advisor01";
    public static final String ADVISER_PASSWORD = "abc12345";

    private static final List<String> SENSITIVE = Arrays.asList("password", "new_pass", "old_pass", "idcard",
            "real_name", "newPhone", "oldPhone", "cell_phone", "user_name");
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("/user/login", "/user/reg",
            "/user/findpass", "/user/resetpass", "/service/smscode", "/service/config", "/service/upgrade"));

    interface Api {
        Object call(Req r);
    }

    /** A decoded, checked request. */
    static final class Req {
        final String path;
        final Map<String, String> p;
        byte[] file;
        Map<String, Object> user;
        String message = "";

        Req(String path, Map<String, String> p) {
            this.path = path;
            this.p = p;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        String need(String k, String what) {
            String v = s(k);
            if (v.isEmpty()) throw fail("请输入" + what);
            return v;
        }

        int page() {
            try {
                return Math.max(1, Integer.parseInt(s("page")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }
    }

    /** An answer with code 0. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static Fail fail(String message) {
        return new Fail(1, message);
    }

    final Crypto crypto;
    final Random random = new Random();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    final Users users;
    final Customers customers;
    final Products products;
    final College college;
    final PaymentHost paymentHost = new PaymentHost(this);
    private final Map<String, Api> routes = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final String baseUrl;
    private boolean started;
    private int seq = 1000;

    /** Binds 127.0.0.1 at a free port, so the base URL is known before {@link #start()}. */
    public BackendServer() {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        crypto = new Crypto();
        users = new Users(this);
        customers = new Customers(this);
        products = new Products(this);
        college = new College(this);
        users.routes(routes);
        customers.routes(routes);
        products.routes(routes);
        college.routes(routes);
    }

    /** Starts serving and gives the base URL, {@code http://127.0.0.1:PORT/}. */
    public synchronized String start() {
        if (!started) {
            started = true;
            http.createContext("/", this::exchange);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-server");
                t.setDaemon(true);
                return t;
            }));
            http.start();
        }
        return baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public synchronized void stop() {
        http.stop(0);
    }

    /** The last SMS code /service/smscode "sent" to this mobile number, or null. */
    public synchronized String getSmsCode(String mobile) {
        return users.smsCodes.get(mobile);
    }

    /** The text of the last picture that service/imgcode drew for this device id, or null. */
    public synchronized String getImageCode(String deviceId) {
        return users.imgCodes.get(deviceId);
    }

    /**
     * The payment host's record that the payment opened by /pay/dispatcher under this
     * outside_goodsorder was approved; /pay/orderquery applies it from then on. False if unknown.
     */
    public boolean recordApproved(String outsideGoodsorder) {
        return products.approve(outsideGoodsorder);
    }

    /** The back office opening (2) or closing (3) a product's subscription. */
    public synchronized void setProductStatus(String pid, int status) {
        products.product(pid).put("product_status", status);
    }

    /** The payment host served under pos/ (its tests' hooks: approvePayments, ...). */
    public PaymentHost paymentHost() {
        return paymentHost;
    }

    /** Makes /service/upgrade offer this version (forced or recommended) with its APK. */
    public synchronized void publishVersion(String versionName, boolean force) {
        users.publishVersion(versionName, force);
    }

    /** Makes /service/upgrade report a new config_version, as after the dictionaries changed. */
    public synchronized void publishConfig() {
        users.publishConfig();
    }

    /** The device token /service/pushtokenreg last registered for this user, or null. */
    public synchronized String getDeviceToken(String userName) {
        Map<String, Object> u = users.byName.get(userName);
        return u == null ? null : (String) u.get("device_token");
    }

    synchronized String nextId() {
        return String.valueOf(++seq);
    }

    String url(String path) {
        return baseUrl + path;
    }

    /** The URL of a generated picture. */
    String img(String name) {
        return url("img/" + name + ".png");
    }

    String pdfUrl(String name, String title) {
        files.put("pdf/" + name + ".pdf", Content.pdf(title));
        return url("pdf/" + name + ".pdf");
    }

    String upload(String name, byte[] data) {
        uploads.put(name, data);
        return url("upload/" + name);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Api api = routes.get(path);
            if (path.startsWith("/pos/")) {
                String body = new String(Crypto.readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                reply(ex, 200, "application/json;charset=utf-8",
                        paymentHost.handle(path.substring(5), body).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/questionnaire/answer")) {
                reply(ex, 200, "text/html;charset=utf-8", answer(ex).getBytes(StandardCharsets.UTF_8));
            } else if (api != null) {
                reply(ex, 200, "application/json;charset=utf-8", api(ex, path, api).getBytes(StandardCharsets.UTF_8));
            } else {
                file(ex, path.substring(1));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            reply(ex, 500, "text/plain;charset=utf-8", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private String api(HttpExchange ex, String path, Api api) throws Exception {
        byte[] body = Crypto.readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> p = new TreeMap<>();
        byte[] file = null;
        form(ex.getRequestURI().getRawQuery(), p);
        if (type != null && type.startsWith("multipart/")) {
            file = part(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            form(new String(body, StandardCharsets.UTF_8), p);
        }
        Req r = new Req(path, p);
        r.file = file;
        Object data;
        try {
            check(r);
            synchronized (this) {
                data = api.call(r);
            }
        } catch (Fail f) {
            return Json.write(Json.obj("code", 0, "status", f.status, "message", f.getMessage(), "data", null));
        }
        return Json.write(Json.obj("code", 1, "status", 0, "message", r.message, "data", data));
    }

    /** The questionnaire page's form: the page's signed query names the customer, the body holds the answers. */
    private String answer(HttpExchange ex) throws Exception {
        Map<String, String> p = new TreeMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        Map<String, String> answers = new TreeMap<>();
        form(new String(Crypto.readAll(ex.getRequestBody()), StandardCharsets.UTF_8), answers);
        Req r = new Req("/questionnaire/answer", p);
        try {
            check(r);
            synchronized (this) {
                return Content.page("评测结果", "<p>风险类型：" + customers.score(r, answers) + "</p><p>请客户在下一步签名确认。</p>");
            }
        } catch (Fail f) {
            return Content.page("评测未完成", "<p>" + f.getMessage() + "</p>");
        }
    }

    /** The signature, the AES fields and the session, as the real backend checks them. */
    private void check(Req r) {
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : r.p.entrySet()) {
            if (!e.getKey().equals("security")) s.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        if (!Crypto.md5(s + crypto.securityKey).equals(r.p.get("security"))) {
            throw fail("请求签名校验失败");
        }
        for (String k : SENSITIVE) {
            String v = r.p.get(k);
            if (v == null || v.isEmpty()) continue;
            try {
                r.p.put(k, crypto.decrypt(URLDecoder.decode(v, "UTF-8")));
            } catch (Exception e) {
                throw fail("请求参数解密失败");
            }
        }
        r.user = users.session(r.s("token"));
        if (r.user == null && !PUBLIC.contains(r.path)) {
            throw new Fail(503, "登录已失效，请重新登录");
        }
    }

    private static void form(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            into.put(URLDecoder.decode(k, "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** The content of the first part of a multipart body. */
    private static byte[] part(byte[] body, String boundary) {
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, mark, 0);
        if (start < 0) return null;
        int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int end = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), head);
        return head < 0 || end < 0 ? null : Arrays.copyOfRange(body, head + 4, end);
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private void file(HttpExchange ex, String path) throws IOException {
        String html = path.startsWith("html/") ? Content.html(path.substring(5)) : null;
        if (html != null) {
            reply(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("service/imgcode")) {
            imgcode(ex);
        } else if (path.startsWith("img/") && path.endsWith(".png")) {
            String name = path.substring(4, path.length() - 4);
            reply(ex, 200, "image/png", Content.png(name, name.startsWith("banner") ? 320 : 96,
                    name.startsWith("banner") ? 160 : 96));
        } else if (path.startsWith("upload/") && uploads.containsKey(path.substring(7))) {
            reply(ex, 200, "image/jpeg", uploads.get(path.substring(7)));
        } else if (files.containsKey(path)) {
            reply(ex, 200, path.endsWith(".pdf") ? "application/pdf" : "application/vnd.android.package-archive",
                    files.get(path));
        } else if (path.startsWith("apk/")) {
            byte[] apk = users.apk(path.substring(4));
            if (apk == null) reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else reply(ex, 200, "application/vnd.android.package-archive", apk);
        } else {
            reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** service/imgcode?<signed query>: the query is signed like a request, its values not encoded. */
    private void imgcode(HttpExchange ex) throws IOException {
        Map<String, String> p = new TreeMap<>();
        String q = ex.getRequestURI().getRawQuery();
        form(q == null ? null : q.replace("+", "%2B"), p);
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!e.getKey().equals("security")) s.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        if (!Crypto.md5(s + crypto.securityKey).equals(p.get("security"))) {
            reply(ex, 403, "text/plain", "bad signature".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String code = String.valueOf(1000 + random.nextInt(9000));
        synchronized (this) {
            users.imgCodes.put(p.containsKey("device_id") ? p.get("device_id") : "", code);
        }
        reply(ex, 200, "image/png", Content.png(code, 80, 30));
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
