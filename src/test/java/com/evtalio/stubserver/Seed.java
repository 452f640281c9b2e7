package com.evtalio.stubserver;

import com.evtalio.application.TestApplication;

import java.util.HashMap;
import java.util.Map;

/** Test data put straight into the running server, as the seeded adviser's requests would. */
public final class Seed {
    private Seed() {
    }

    /** Calls the server's own handler of path for the seeded adviser; params as key, value, ... */
    public static Object call(String path, String... kv) {
        BackendServer s = TestApplication.server();
        Map<String, BackendServer.Api> routes = new HashMap<>();
        s.customers.routes(routes);
        s.products.routes(routes);
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        BackendServer.Req r = new BackendServer.Req(path, p);
        r.user = s.users.byName.get(BackendServer.ADVISER_USER_NAME);
        synchronized (s) {
            return routes.get(path).call(r);
        }
    }

    /** A new customer of the seeded adviser: its info_id. */
    public static String customer(String name, String sex, String mobile) {
        return (String) ((Map<?, ?>) call("/customer/add", "c_user_name", name, "sex", sex, "c_mobile", mobile)).get("info_id");
    }

    /** Verifies the customer's real name with a valid ID card number. */
    public static void verify(String infoId, String realName) {
        call("/customer/idcardAuth", "info_id", infoId, "real_name", realName,
                "idcard", Users.idWithCheck("11010519800101002"), "auth_type", "1");
    }

    /** A track record (stage 1, type 1, sale 1) finished today, with a reminder if warnMemo is not null. */
    public static void track(String infoId, String memo, String warnMemo) {
        call("/customer/addTrack", "info_id", infoId, "sale_step", "1", "type", "1", "sale", "1", "sale_memo", memo,
                "finish_time", Users.now("yyyy-MM-dd"), "warn_time", warnMemo == null ? "" : "2099-01-01 10:00",
                "warn_memo", warnMemo == null ? "" : warnMemo);
    }

    /** An offline asset record: its id. */
    public static String history(String infoId, String product, String money) {
        return (String) ((Map<?, ?>) call("/customer/addHistoryAssets", "info_id", infoId, "product_name", product,
                "invest_money", money, "fund_time", "12", "fund_type", "1", "buy_time", "2016-01-05")).get("id");
    }

    /** An unpaid order of product 1 (100000, online payment) for a verified customer: its order_id. */
    public static String order(String infoId) {
        record(infoId).put("is_questionnaire", true);
        Map<?, ?> bank = (Map<?, ?>) call("/customer/addBank", "info_id", infoId, "card_no",
                Customers.luhn("62220210000" + (1000000 + (int) (System.nanoTime() % 8999999))), "province", "北京",
                "city", "北京", "subbranch", "中关村支行");
        return (String) ((Map<?, ?>) call("/pay/createOrder", "info_id", infoId, "pid", "1", "bank_id",
                (String) bank.get("bank_id"), "invest_money", "100000", "payment", "lianlian")).get("order_id");
    }

    /** An ID card number with its check digit. */
    public static String idCard(String first17) {
        return Users.idWithCheck(first17);
    }

    /** The server's record of a customer. */
    public static Map<String, Object> record(String infoId) {
        synchronized (TestApplication.server()) {
            return TestApplication.server().customers.byId.get(infoId);
        }
    }
}
