// Stand-in for the payment host, which can't be had here: the paths under /pos/ that the payment
// module's tasks (net.PacketBuilder, task.TransCommand) post JSON to, each answered with ret_code
// "0000" when done. Sign-in issues work keys 3DES-encrypted under the terminal's TMK (the reader's
// preset key until a TMK update replaces it), readers are bound and unbound, pay orders, batch and
// trace numbers, signatures and bills are kept. Authorising a payment is billing, which can't be
// had: trades are declined and QR bills stay unpaid unless a test calls approvePayments(true).
package com.evtalio.stubserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PaymentHost {
    /** The key every reader leaves the factory with as master key 0. */
    static final String FACTORY_TMK = "0123456789ABCDEFFEDCBA9876543210";
    static final String MERCHANT_NO = "898310048990001";
    static final String MERCHANT_NAME = "Evtalio财富";

    /** A reader known to the host: its TMK and the work keys, batch and trace numbers it was given. */
    static final class Terminal {
        String posId, terminalNo, tmk = FACTORY_TMK, pinKey, macKey, batchNo = "000001", ksn, serial, tmkChecked = "";
        int tmkVersion, trace;
    }

    private final BackendServer s;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Terminal> terminals = new HashMap<>();
    private final Map<String, JSONObject> orders = new HashMap<>();
    private final Map<String, JSONObject> bindings = new HashMap<>();
    private final Map<String, String> patterns = new HashMap<>();
    private final Map<String, String> signatures = new HashMap<>();
    private boolean approve;
    private boolean preauth;
    private String signAnswer = "00";
    private String declineCode = "1001";
    private int seq = 100000;

    PaymentHost(BackendServer s) {
        this.s = s;
    }

    /** Test hook: whether the billing side authorises the payments from now on (default: declines). */
    public synchronized void approvePayments(boolean approve) {
        this.approve = approve;
    }

    /** Test hook: the merchant's sessions take pre-authorisations instead of sales. */
    public synchronized void preauthMode(boolean preauth) {
        this.preauth = preauth;
    }

    /**
     * Test hook: what card sign-ins answer from now on: "00" keys, "02" sign in again (keys not
     * ready), "09" the batch is being settled (re-sign for a new batch; the re-sign gets keys).
     */
    public synchronized void signAnswer(String resultCode) {
        signAnswer = resultCode;
    }

    /** Test hook: the ret_code a declined card trade answers with (default "1001"). */
    public synchronized void declineCode(String code) {
        declineCode = code;
    }

    /** The host's record of a reader: batch_no, trace, tmk_version, tmk_checked (the version last verified). */
    public synchronized JSONObject terminalState(String posId) throws JSONException {
        Terminal t = terminals.get(posId);
        return t == null ? null : new JSONObject().put("batch_no", t.batchNo).put("trace", t.trace)
                .put("tmk_version", t.tmkVersion).put("tmk_checked", t.tmkChecked);
    }

    /** The binding of this reader address, or null. */
    public synchronized JSONObject binding(String btAddress) {
        for (JSONObject b : bindings.values()) if (btAddress.equals(b.optString("bt_address"))) return b;
        return null;
    }

    /** The stored state of a pay order (trade_order): trade_type, amount, status, ... or null. */
    public synchronized JSONObject order(String tradeOrder) {
        return orders.get(tradeOrder);
    }

    /** The answer to a POST of body to /pos/{path}. */
    synchronized String handle(String path, String body) {
        JSONObject a;
        try {
            JSONObject r = new JSONObject(body.isEmpty() ? "{}" : body);
            a = route(path, r);
            if (a == null) a = fail("9404", "未知的请求 " + path);
            else if (!a.has("ret_code")) a.put("ret_code", "0000").put("ret_msg", "交易成功");
        } catch (JSONException e) {
            a = fail("9001", "报文格式错误");
        }
        return a.toString();
    }

    private JSONObject route(String path, JSONObject r) throws JSONException {
        switch (path) {
            case "verify_user":
            case "check_pattern":
                return session(path, r);
            case "create_order":
                return createOrder(r);
            case "sign":
            case "resign":
                return sign(r, path.equals("resign"));
            case "key_update":
            case "verify_pattern":
            case "pay_result":
                return new JSONObject();
            case "sign_upload":
                if (r.optString("sign_image").isEmpty()) return fail("1012", "签名图片为空");
                signatures.put(r.optString("serial"), r.optString("sign_image"));
                return new JSONObject();
            case "sale":
            case "preauth":
                return trade(r, path);
            case "reversal":
                return reversal(r);
            case "qr_pay":
                return qrPay(r);
            case "bill_query":
                return bill(r);
            case "bind":
                return bind(r);
            case "query_bind":
                for (JSONObject b : bindings.values())
                    if (b.optString("partner_no").equals(r.optString("partner_no"))) return new JSONObject(b.toString());
                return fail("1008", "商户未绑定刷卡器");
            case "unbind":
                JSONObject b = bindings.get(r.optString("bind_id"));
                if (b == null || !b.optString("token").equals(r.optString("token"))) return fail("1009", "绑定关系不存在");
                bindings.remove(r.optString("bind_id"));
                return new JSONObject();
            case "nfc_bind":
                if (r.optString("bt_address").isEmpty()) return fail("1004", "设备地址为空");
                Terminal t = terminal("N" + r.optString("bt_address").replace(":", ""));
                return new JSONObject().put("pos_id", t.posId).put("serial", t.serial);
            case "sign_new":
                return signNew(r);
            case "update_tmk":
                return updateTmk(r);
            case "verify_tmk":
                Terminal v = terminals.get(r.optString("tserialID"));
                if (v != null) v.tmkChecked = r.optString("tmkVersion");
                boolean same = v != null && String.valueOf(v.tmkVersion).equals(r.optString("tmkVersion"));
                return new JSONObject().put("resCode", same ? "00" : "A0");
            default:
                return null;
        }
    }

    /** Opens a cashier session for the app's order: the merchant's settings, checked pattern. */
    private JSONObject session(String path, JSONObject r) throws JSONException {
        String user = r.optString("user_login");
        if (r.optString("outside_goodsorder").isEmpty()) return fail("1004", "订单号为空");
        if (path.equals("check_pattern") && !r.optString("pattern").equals(patterns.get(user))) {
            return fail("1010", "手势密码错误");
        }
        if (!patterns.containsKey(user)) patterns.put(user, hex(4));
        return new JSONObject().put("pay_mode", preauth ? "2" : "1").put("bind_mode", "1")
                .put("partner_no", MERCHANT_NO).put("account_id", "AC" + user).put("biz_code", "109001")
                .put("payment", MERCHANT_NAME).put("goods", "订单" + r.optString("outside_goodsorder"))
                .put("pattern", patterns.get(user));
    }

    private JSONObject createOrder(JSONObject r) throws JSONException {
        if (!MERCHANT_NO.equals(r.optString("partner_no"))) return fail("1005", "商户号不正确");
        String type = r.optString("trade_type");
        if (!Arrays.asList("0", "1", "5", "6", "7").contains(type)) return fail("1006", "不支持的交易类型");
        if (r.optString("outside_goodsorder").isEmpty()) return fail("1004", "订单号为空");
        String no = now("yyyyMMddHHmmss") + (++seq);
        JSONObject o = new JSONObject().put("trade_order", no).put("channel_order", "CH" + no).put("trade_type", type)
                .put("outside_goodsorder", r.optString("outside_goodsorder")).put("amount", r.optString("price_goods"))
                .put("status", "unpaid");
        if (type.equals("0") || type.equals("5")) {
            o.put("qrcode_url", s.url("pos/qr/" + no));
        }
        orders.put(no, o);
        return new JSONObject(o.toString());
    }

    /** Card sign-in: new work keys under the terminal's TMK, and the terminal's batch. */
    private JSONObject sign(JSONObject r, boolean resign) throws JSONException {
        if (r.optString("pos_id").trim().isEmpty()) return fail("1007", "终端号为空");
        Terminal t = terminal(r.optString("pos_id"));
        String code = resign ? "00" : signAnswer;
        if (resign) {
            t.batchNo = String.format("%06d", Integer.parseInt(t.batchNo) + 1);
        }
        if (code.equals("00")) newKeys(t);
        return new JSONObject().put("result_code", code).put("merchant_no", MERCHANT_NO).put("terminal_no", t.terminalNo)
                .put("batch_no", t.batchNo).put("ksn", t.ksn).put("key_index", "0").put("work_key", enc(t.tmk, t.pinKey))
                .put("mac_index", "0").put("mac_key", enc(t.tmk, t.macKey)).put("sign_type", "2")
                .put("card_data", "").put("session_id", hex(8)).put("serial", t.serial);
    }

    private JSONObject signNew(JSONObject r) throws JSONException {
        if (r.optString("tserialID").trim().isEmpty()) return fail("1007", "终端号为空");
        Terminal t = terminal(r.optString("tserialID"));
        JSONObject j = new JSONObject().put("tserialID", t.posId).put("terminalCode", t.terminalNo)
                .put("merchantCode", MERCHANT_NO).put("lotNum", t.batchNo).put("traceNum", String.format("%06d", t.trace));
        if (t.tmkVersion == 0) {
            j.put("resCode", "A0");
        } else {
            newKeys(t);
            j.put("resCode", "00").put("tpk", enc(t.tmk, t.pinKey)).put("pkcv", kcv(t.pinKey))
                    .put("tak", enc(t.tmk, t.macKey)).put("akcv", kcv(t.macKey))
                    .put("tdk", enc(t.tmk, t.pinKey)).put("dkcv", kcv(t.pinKey)).put("isSubmit", "0");
        }
        return new JSONObject().put("json", j.toString());
    }

    /** A new TMK for the terminal, handed out in clear, the way the reader loads it. */
    private JSONObject updateTmk(JSONObject r) throws JSONException {
        Terminal t = terminals.get(r.optString("tserializeID"));
        if (t == null) return fail("1007", "终端未登记");
        t.tmk = hex(16);
        t.tmkVersion++;
        return new JSONObject().put("json", new JSONObject().put("tmk", t.tmk).put("kcv", kcv(t.tmk)).toString());
    }

    private JSONObject trade(JSONObject r, String kind) throws JSONException {
        Terminal t = null;
        for (Terminal x : terminals.values()) if (x.terminalNo.equals(r.optString("terminal_no"))) t = x;
        if (t == null || t.pinKey == null) return fail("1007", "终端未签到");
        // the signature the reader uploaded since its last trade belongs to this one
        String signature = signatures.remove(t.serial);
        if (!t.batchNo.equals(r.optString("batch_no"))) return fail("1011", "批次号不符，请重新签到");
        JSONObject o = orders.get(r.optString("swip_order"));
        if (o == null) return fail("1003", "支付订单不存在");
        if (!o.optString("status").equals("unpaid")) return fail("1002", "订单已处理");
        if (!amountEquals(o.optString("amount"), r.optString("amount"))) return fail("1013", "交易金额与订单不符");
        String pan = r.optString("card_no").replaceAll("\\D", "");
        if (pan.length() < 13) return fail("1014", "卡号无效");
        String pin = r.optString("pin_block");
        if (!pin.isEmpty() && !pinBlockValid(t.pinKey, pin, pan)) return fail("1055", "密码错误");
        t.trace++;
        o.put("trace_no", String.format("%06d", t.trace)).put("card_no", pan).put("pos_id", t.posId)
                .put("terminal_no", t.terminalNo).put("batch_no", t.batchNo).put("kind", kind)
                .put("sign_data", signature == null ? "" : signature);
        if (!approve) return fail(declineCode, "交易被拒绝，发卡行未授权");
        paid(o);
        return new JSONObject().put("channel_code", "0000").put("trace_no", o.optString("trace_no"))
                .put("reference_no", o.optString("reference_no"));
    }

    private JSONObject reversal(JSONObject r) throws JSONException {
        JSONObject o = orders.get(r.optString("swip_order"));
        if (o == null) return fail("1003", "支付订单不存在");
        o.put("status", "reversed");
        return new JSONObject().put("ret_code", "0000").put("ret_msg", "冲正成功");
    }

    private JSONObject qrPay(JSONObject r) throws JSONException {
        JSONObject o = orders.get(r.optString("bill_no"));
        if (o == null) return fail("1003", "支付订单不存在");
        if (o.optString("status").equals("unpaid") && approve) paid(o);
        String status = o.optString("status");
        // an unpaid bill waits for the payer's scan
        return new JSONObject().put("result_pay", status.equals("paid") ? "SUCCESS" : status.equals("unpaid") ? "WAITING" : "FAILURE");
    }

    private JSONObject bill(JSONObject r) throws JSONException {
        JSONObject o = orders.get(r.optString("swip_order"));
        if (o == null || !o.optString("status").equals("paid")) return fail("1003", "未找到成功的交易");
        String pan = o.optString("card_no");
        JSONObject b = new JSONObject().put("merchant_name", MERCHANT_NAME).put("merchant_no", MERCHANT_NO)
                .put("pos_info", o.optString("terminal_no")).put("pos_id", o.optString("pos_id"))
                .put("order_no", o.optString("trade_order")).put("operator", "01").put("acquiring", "01030000")
                .put("comb", "01050000").put("card_no", pan.length() > 10 ? pan.substring(0, 6) + "******" + pan.substring(pan.length() - 4) : pan)
                .put("bus_type", o.optString("kind").equals("preauth") ? "预授权" : "消费").put("validity", "3012")
                .put("batch_no", o.optString("batch_no")).put("certificate", o.optString("trace_no"))
                .put("license", "AUTH01").put("reference_no", o.optString("reference_no"))
                .put("date", o.optString("paid_at")).put("money", o.optString("amount")).put("comments", "")
                .put("sign_data", o.optString("sign_data"))
                .put("order_type", o.optString("trade_type"));
        return new JSONObject().put("json", b.toString());
    }

    private JSONObject bind(JSONObject r) throws JSONException {
        String address = r.optString("bt_address");
        if (address.isEmpty() || r.optString("bt_name").isEmpty()) return fail("1004", "设备信息为空");
        JSONObject old = binding(address);
        if (old != null && !old.optString("partner_no").equals(r.optString("partner_no"))) {
            return fail("1015", "该刷卡器已绑定其他商户");
        }
        if (old != null) bindings.remove(old.optString("bind_id"));
        String id = "B" + (++seq);
        JSONObject b = new JSONObject().put("bind_id", id).put("token", hex(8)).put("bt_name", r.optString("bt_name"))
                .put("bt_address", address).put("partner_no", r.optString("partner_no"));
        bindings.put(id, b);
        return new JSONObject(b.toString());
    }

    /** Records the payment and tells the backend, whose /pay/orderquery then applies it. */
    private void paid(JSONObject o) throws JSONException {
        o.put("status", "paid").put("paid_at", now("yyyy-MM-dd HH:mm:ss")).put("reference_no", now("HHmmss") + (++seq));
        s.recordApproved(o.optString("outside_goodsorder"));
    }

    private Terminal terminal(String posId) {
        Terminal t = terminals.get(posId);
        if (t == null) {
            t = new Terminal();
            t.posId = posId;
            t.terminalNo = String.format("%08d", 10000000 + terminals.size() + 1);
            t.ksn = "FFFF" + t.terminalNo + "00000";
            t.serial = "SN" + t.terminalNo;
            terminals.put(posId, t);
        }
        return t;
    }

    private void newKeys(Terminal t) {
        t.pinKey = hex(16);
        t.macKey = hex(16);
    }

    private static boolean amountEquals(String a, String b) {
        try {
            return new java.math.BigDecimal(a).compareTo(new java.math.BigDecimal(b)) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** ISO 9564 format 0: the block, decrypted and XORed with the PAN field, is 0N, N digits, then F. */
    static boolean pinBlockValid(String pinKey, String block, String pan) {
        try {
            byte[] clear = des(Cipher.DECRYPT_MODE, bytes(pinKey), bytes(block));
            byte[] panField = bytes("0000" + pan.substring(pan.length() - 13, pan.length() - 1));
            for (int i = 0; i < 8; i++) clear[i] ^= panField[i];
            String h = toHex(clear);
            int n = Integer.parseInt(h.substring(0, 2), 16);
            return n >= 4 && n <= 12 && h.substring(2, 2 + n).matches("\\d+") && h.substring(2 + n).matches("F+");
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static String enc(String tmk, String key) {
        return toHex(des(Cipher.ENCRYPT_MODE, bytes(tmk), bytes(key)));
    }

    private static String kcv(String key) {
        return toHex(des(Cipher.ENCRYPT_MODE, bytes(key), new byte[8])).substring(0, 8);
    }

    private static byte[] des(int mode, byte[] key, byte[] data) {
        try {
            byte[] k = Arrays.copyOf(key, 24);
            System.arraycopy(key, 0, k, 16, 8);
            Cipher c = Cipher.getInstance("DESede/ECB/NoPadding");
            c.init(mode, new SecretKeySpec(k, "DESede"));
            return c.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return toHex(b);
    }

    private static byte[] bytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    private static String toHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x));
        return sb.toString();
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static JSONObject fail(String code, String message) {
        try {
            return new JSONObject().put("ret_code", code).put("ret_msg", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
