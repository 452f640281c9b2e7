// Stand-in for the Evtalio backend, which can't be had here: products, subscriptions, orders with
// their fees, split payments and the payments that the payment host approves, and achievements.
package com.evtalio.stubserver;

import com.evtalio.stubserver.BackendServer.Api;
import com.evtalio.stubserver.BackendServer.Fail;
import com.evtalio.stubserver.BackendServer.Req;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.evtalio.stubserver.BackendServer.fail;

final class Products {
    private static final int PAGE = 3;
    /** A product fee above this is paid in parts (a card's limit). */
    private static final int SPLIT_LIMIT = 500000;
    private static final String OID_TRADER = "201608180000068723";

    private final BackendServer s;
    private final Map<String, Map<String, Object>> products = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> fees = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> payments = new LinkedHashMap<>();

    Products(BackendServer s) {
        this.s = s;
        product("稳盈1号固定收益计划", "稳盈1号", "固定收益", 2, 20000000, 100000, 10000, 5000000, "12个月", "7.2%", "2");
        product("鼎泰成长私募基金", "鼎泰成长", "私募基金", 2, 50000000, 1000000, 100000, 10000000, "24个月", "浮动收益", "1");
        product("安享债券2期", "安享债券", "债券基金", 1, 30000000, 50000, 10000, 3000000, "6个月", "5.8%", "2");
        product("汇金1期集合计划", "汇金1期", "集合计划", 3, 10000000, 100000, 10000, 2000000, "12个月", "6.5%", "2");
        paidOrder(s.customers.byId.values().iterator().next(), "1", 200000);
    }

    /** A seeded order, paid offline a month ago. */
    private void paidOrder(Map<String, Object> c, String pid, int money) {
        long t = System.currentTimeMillis() / 1000 - 30 * 86400;
        String id = s.nextId();
        Map<String, Object> bank = ((List<Map<String, Object>>) c.get("banks")).get(0);
        Map<String, Object> o = Json.obj("order_id", id, "order_no", "EV" + new SimpleDateFormat("yyyyMMdd").format(new Date(t * 1000)) + id,
                "uid", c.get("uid"), "info_id", c.get("info_id"), "pid", pid, "bank_id", bank.get("bank_id"),
                "invest_money", money, "create", t, "over_time", t + 48 * 3600, "cancelled", false);
        String paidAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date((t + 3600) * 1000));
        for (Object[] f : new Object[][]{{"fee", "1", money}, {"other", "2", money / 100}}) {
            Map<String, Object> fee = fee(id, (String) f[1], (Integer) f[2], "offline");
            fee.put("payed", f[2]);
            fee.put("pay_times", 1);
            fee.put("payed_time", paidAt);
            ((List<Object>) fee.get("flows")).add(Json.obj("payorder_money", String.valueOf(f[2]),
                    "payorder_bank_name", bank.get("bank_name"), "payorder_card_no", bank.get("card_no"), "payorder_success_time", paidAt));
            o.put((String) f[0], fee);
        }
        orders.put(id, o);
    }

    void routes(Map<String, Api> r) {
        r.put("/product/index", q -> {
            Map<String, Object> o = list(1);
            o.put("banner_list", Arrays.asList(
                    Json.obj("img_url", s.img("banner_p1"), "url", "", "pid", "1", "link_type", "2", "title", "稳盈1号火热认购中"),
                    Json.obj("img_url", s.img("banner_about"), "url", s.url("html/about_us.html"), "pid", "",
                            "link_type", "1", "title", "关于我们")));
            return o;
        });
        r.put("/product/list", q -> list(q.page()));
        r.put("/product/info", this::info);
        r.put("/pay/infoConfirm", this::infoConfirm);
        r.put("/product/questionnaire", this::promise);
        r.put("/pay/buyProduct", this::buyProduct);
        r.put("/pay/createOrder", this::createOrder);
        r.put("/pay/orderinfo", q -> details(order(q)));
        r.put("/pay/modifypayment", this::modifyPayment);
        r.put("/pay/cancelOrder", this::cancel);
        r.put("/pay/ordersplit", this::split);
        r.put("/pay/dispatcher", this::dispatch);
        r.put("/pay/orderquery", this::query);
        r.put("/user/achievement", this::achievement);
    }

    private void product(String name, String sale, String type, int status, int collect, int min, int step, int max,
                         String term, String rate, String identity) {
        String pid = String.valueOf(products.size() + 1);
        products.put(pid, Json.obj("pid", pid, "product_name", name, "sale_name", sale, "fund_type_str", type,
                "product_status", status, "collect_money", collect, "invest_min", min, "increase_invest", step,
                "invest_max", max, "product_time", term, "rate", rate, "identity_type", identity));
    }

    Map<String, Object> product(String pid) {
        Map<String, Object> p = products.get(pid);
        if (p == null) throw fail("产品不存在");
        return p;
    }

    /** What non-cancelled orders have taken of a product. */
    private int taken(Map<String, Object> p) {
        int sum = 0;
        for (Map<String, Object> o : orders.values()) {
            if (o.get("pid").equals(p.get("pid")) && !Boolean.TRUE.equals(o.get("cancelled"))) sum += (Integer) o.get("invest_money");
        }
        return sum;
    }

    private Map<String, Object> item(Map<String, Object> p) {
        int status = (Integer) p.get("product_status");
        Map<String, Object> o = Json.pick(p, "pid", "product_name", "fund_type_str", "sale_name", "product_status", "product_time");
        o.put("c_collect_money", String.valueOf(taken(p)));
        o.put("collect_money", String.valueOf(p.get("collect_money")));
        o.put("invest_min", String.valueOf(p.get("invest_min")));
        o.put("enable_view", status != 3);
        o.put("enable_view_msg", status == 3 ? "该产品已结束募集" : "");
        return o;
    }

    private Map<String, Object> list(int page) {
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> p : products.values()) all.add(item(p));
        return Json.obj("pages", Json.pages(all.size(), PAGE), "count", all.size(), "list", Json.page(all, page, PAGE));
    }

    private Object info(Req r) {
        Map<String, Object> p = product(r.need("pid", "产品编号"));
        int status = (Integer) p.get("product_status");
        boolean auth = Boolean.TRUE.equals(r.user.get("is_auth"));
        String pid = (String) p.get("pid");
        int taken = taken(p);
        Map<String, Object> base = Json.obj("had_invest", String.valueOf(taken),
                "last_money", String.valueOf((Integer) p.get("collect_money") - taken), "status", status,
                "media_url_static", s.img("product_" + pid), "media_video_id", "",
                "product_memo_url", s.pdfUrl("product_" + pid, "Product " + pid + " prospectus"),
                "product_name", p.get("product_name"), "sale_name", p.get("sale_name"),
                "buy_right", status == 2 && auth,
                "buy_right_msg", status == 1 ? "产品预热中，暂未开放认购" : status == 3 ? "该产品已结束募集" : auth ? "" : "请先完成实名认证",
                "invest_max", String.valueOf(p.get("invest_max")));
        List<Object> table = Arrays.asList(Json.obj("title", "产品名称", "value", p.get("product_name")),
                Json.obj("title", "产品类型", "value", p.get("fund_type_str")),
                Json.obj("title", "募集规模", "value", (Integer) p.get("collect_money") / 10000 + "万元"),
                Json.obj("title", "起投金额", "value", (Integer) p.get("invest_min") / 10000 + "万元"),
                Json.obj("title", "产品期限", "value", p.get("product_time")),
                Json.obj("title", "业绩比较基准", "value", p.get("rate")),
                Json.obj("title", "收益分配", "value", "按季度分配"));
        List<Object> contracts = Arrays.asList(
                Json.obj("name", "认购协议", "contract_id", pid + "01", "url", s.url("html/contract_" + pid + "01.html")),
                Json.obj("name", "风险揭示书", "contract_id", pid + "02", "url", s.url("html/contract_" + pid + "02.html")));
        return Json.obj("base_info", base, "table_info", table, "contract_list", contracts);
    }

    private Object infoConfirm(Req r) {
        Map<String, Object> c = "1".equals(r.s("is_user")) ? s.customers.self(r.user) : s.customers.customer(r);
        Map<String, Object> p = product(r.need("pid", "产品编号"));
        Map<?, ?> promise = (Map<?, ?>) ((Map<?, ?>) c.get("promises")).get(p.get("pid"));
        boolean auth = Boolean.TRUE.equals(c.get("is_auth"));
        return Json.obj("time", System.currentTimeMillis() / 1000,
                "idcard", auth ? Json.obj("real_name", c.get("c_real_name"), "idcard", c.get("idcard")) : null,
                "invest_style", c.get("invest_style"), "is_questionnaire", c.get("is_questionnaire"),
                "is_product_questionnaire", promise != null, "product_questionnaire_image", promise == null ? "" : promise.get("image"),
                "identity_type", p.get("identity_type"), "addbank_enable", auth, "bank_list", c.get("banks"),
                "is_write", promise != null ? "已签署" : "未签署", "info_id", c.get("info_id"));
    }

    private Object promise(Req r) {
        Map<String, Object> c = s.customers.customer(r);
        Map<String, Object> p = product(r.need("pid", "产品编号"));
        String option = r.need("option", "承诺选项");
        if (!((Map<?, ?>) Content.infoConfig().get("product_questionnaire")).containsKey(option)) throw fail("承诺选项不正确");
        if (r.file == null || r.file.length == 0) throw fail("请上传签署的承诺书");
        Map<String, Object> promise = Json.obj("id", s.nextId(), "image",
                s.upload("p" + c.get("info_id") + "_" + p.get("pid") + "_" + s.nextId() + ".jpg", r.file), "option", option);
        ((Map<String, Object>) c.get("promises")).put((String) p.get("pid"), promise);
        return Json.pick(promise, "id", "image");
    }

    private Map<String, Object> bankOf(Map<String, Object> c, String bankId) {
        for (Map<String, Object> b : (List<Map<String, Object>>) c.get("banks")) {
            if (b.get("bank_id").equals(bankId)) return b;
        }
        throw fail("请选择银行卡");
    }

    /** The customer, product and bank of a subscription, with what must be done first. */
    private Object[] subscription(Req r) {
        Map<String, Object> c = s.customers.customer(r);
        Map<String, Object> p = product(r.need("pid", "产品编号"));
        if ((Integer) p.get("product_status") != 2) throw new Fail(51, "该产品当前不可认购");
        if (!Boolean.TRUE.equals(c.get("is_auth"))) throw fail("请先完成实名认证");
        if (!Boolean.TRUE.equals(c.get("is_questionnaire"))) throw fail("请先完成风险评测");
        if ("1".equals(p.get("identity_type")) && !((Map<?, ?>) c.get("promises")).containsKey(p.get("pid"))) {
            throw fail("请先签署合格投资者承诺");
        }
        return new Object[]{c, p, bankOf(c, r.need("bank_id", "银行卡"))};
    }

    private Object buyProduct(Req r) {
        Object[] sub = subscription(r);
        Map<String, Object> c = (Map<String, Object>) sub[0];
        Map<String, Object> p = (Map<String, Object>) sub[1];
        List<String> pays = Arrays.asList("lianlian", "offline");
        return Json.obj("sale_name", p.get("sale_name"), "real_name", c.get("c_real_name"),
                "card_no", ((Map<?, ?>) sub[2]).get("card_no"),
                "enable_invest", Math.min((Integer) p.get("invest_max"), (Integer) p.get("collect_money") - taken(p)),
                "increase_invest", p.get("increase_invest"), "invest_max", p.get("invest_max"), "invest_min", p.get("invest_min"),
                "collect_money", p.get("collect_money"), "payment_for_show", pays,
                "buy_fee_info", "认购费率1%，随认购款另行支付", "manager_fee_info", "管理费率0.5%/年，按日计提",
                "redeem_fee_info", "持有满期后赎回免费", "notice_info", "请在订单生成后48小时内完成支付，逾期订单将自动取消。",
                "other_payment_is_show", true, "other_payment_for_show", pays);
    }

    private static String payment(String v) {
        if (!v.equals("lianlian") && !v.equals("offline")) throw fail("请选择支付方式");
        return v;
    }

    private Object createOrder(Req r) {
        Object[] sub = subscription(r);
        Map<String, Object> c = (Map<String, Object>) sub[0];
        Map<String, Object> p = (Map<String, Object>) sub[1];
        int money;
        try {
            money = Integer.parseInt(r.need("invest_money", "认购金额"));
        } catch (NumberFormatException e) {
            throw fail("认购金额格式不正确");
        }
        int min = (Integer) p.get("invest_min");
        int step = (Integer) p.get("increase_invest");
        if (money < min || (money - min) % step != 0) throw fail("认购金额须为" + min + "元起，按" + step + "元递增");
        if (money > (Integer) p.get("invest_max") || money > (Integer) p.get("collect_money") - taken(p)) {
            throw new Fail(52, "产品剩余额度已变化，请重新选择认购金额");
        }
        String pay = payment(r.s("payment"));
        String other = r.s("other_payment").isEmpty() ? pay : payment(r.s("other_payment"));
        long now = System.currentTimeMillis() / 1000;
        String id = s.nextId();
        Map<String, Object> o = Json.obj("order_id", id, "order_no", "EV" + Users.now("yyyyMMdd") + id, "uid", r.user.get("uid"),
                "info_id", c.get("info_id"), "pid", p.get("pid"), "bank_id", ((Map<?, ?>) sub[2]).get("bank_id"),
                "invest_money", money, "create", now, "over_time", now + 48 * 3600, "cancelled", false);
        o.put("fee", fee(id, "1", money, pay));
        o.put("other", fee(id, "2", money / 100, other));
        orders.put(id, o);
        return Json.obj("order_id", id);
    }

    private Map<String, Object> fee(String orderId, String type, int total, String payment) {
        Map<String, Object> f = Json.obj("fee_id", s.nextId(), "order_id", orderId, "type", type, "total", total,
                "payed", 0, "pay_times", 0, "payment", payment, "payed_time", "", "flows", new ArrayList<>());
        fees.put((String) f.get("fee_id"), f);
        return f;
    }

    List<Map<String, Object>> ordersOf(Map<String, Object> c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : orders.values()) {
            if (o.get("info_id").equals(c.get("info_id")) && !Boolean.TRUE.equals(o.get("cancelled"))) out.add(0, o);
        }
        return out;
    }

    int paid(Map<String, Object> o) {
        return (Integer) ((Map<?, ?>) o.get("fee")).get("payed");
    }

    String time(Map<String, Object> o, String format) {
        return new SimpleDateFormat(format).format(new Date((Long) o.get("create") * 1000));
    }

    private static String feeStatus(Map<?, ?> f) {
        int payed = (Integer) f.get("payed");
        return payed == 0 ? "0" : payed >= (Integer) f.get("total") ? "1" : "2";
    }

    /** {code, label}: 0 unpaid, 3 awaiting an offline transfer, 7 partly paid, 1 paid, 2 cancelled. */
    String[] status(Map<String, Object> o) {
        Map<?, ?> f = (Map<?, ?>) o.get("fee");
        Map<?, ?> g = (Map<?, ?>) o.get("other");
        if (Boolean.TRUE.equals(o.get("cancelled"))) return new String[]{"2", "已取消"};
        if (feeStatus(f).equals("1") && feeStatus(g).equals("1")) return new String[]{"1", "已完成"};
        if ((Integer) f.get("payed") + (Integer) g.get("payed") > 0) return new String[]{"7", "部分支付"};
        return "offline".equals(f.get("payment")) ? new String[]{"3", "待线下打款"} : new String[]{"0", "待支付"};
    }

    private Map<String, Object> order(Req r) {
        Map<String, Object> o = orders.get(r.need("order_id", "订单编号"));
        if (o == null || !o.get("uid").equals(r.user.get("uid"))) throw fail("订单不存在");
        return o;
    }

    private List<Object> flows(Map<?, ?> f) {
        return feeStatus(f).equals("0") ? null : (List<Object>) f.get("flows");
    }

    private Object details(Map<String, Object> o) {
        Map<String, Object> c = s.customers.byId.get(o.get("info_id"));
        Map<String, Object> p = products.get(o.get("pid"));
        Map<String, Object> f = (Map<String, Object>) o.get("fee");
        Map<String, Object> g = (Map<String, Object>) o.get("other");
        Map<String, Object> bank = bankOf(c, (String) o.get("bank_id"));
        String[] st = status(o);
        int money = (Integer) o.get("invest_money");
        int rest = (Integer) f.get("total") - (Integer) f.get("payed");
        List<String> pays = Arrays.asList("lianlian", "offline");
        Map<String, Object> d = Json.pick(o, "order_id", "order_no", "info_id", "bank_id", "invest_money", "over_time");
        d.put("product_name", p.get("product_name"));
        d.put("sale_name", p.get("sale_name"));
        d.put("card_no", bank.get("card_no"));
        d.put("bank_card", bank.get("card_no"));
        d.put("real_name", c.get("c_real_name"));
        d.put("product_fee", rest);
        d.put("invest_fee", (Integer) g.get("total") - (Integer) g.get("payed"));
        d.put("manager_fee", money / 200);
        d.put("remainder_money", rest);
        d.put("total_money", money + (Integer) g.get("total"));
        d.put("is_split", (Integer) f.get("total") > SPLIT_LIMIT);
        d.put("manager_fee_show", true);
        d.put("other_fee_show", (Integer) g.get("total") > 0);
        d.put("order_status", st[0]);
        d.put("order_status_str", st[1]);
        d.put("status", st[0]);
        d.put("order_fee_status", feeStatus(f));
        d.put("other_order_fee_status", feeStatus(g));
        d.put("order_fee_id", f.get("fee_id"));
        d.put("other_order_fee_id", g.get("fee_id"));
        d.put("order_fee_payed_time", f.get("payed_time"));
        d.put("other_order_fee_payed_time", g.get("payed_time"));
        d.put("create_time", time(o, "yyyy-MM-dd HH:mm:ss"));
        d.put("buy_time", time(o, "yyyy-MM-dd HH:mm"));
        d.put("add_time", time(o, "yyyy-MM-dd HH:mm"));
        d.put("payment", f.get("payment"));
        d.put("other_payment", g.get("payment"));
        d.put("payment_for_show", pays);
        d.put("other_payment_for_show", pays);
        d.put("offline_account", Json.obj("pay_username", p.get("product_name") + "募集专户",
                "pay_bankname", "招商银行北京分行营业部", "pay_number", "110906" + String.format("%06d", Integer.parseInt((String) p.get("pid")))));
        d.put("other_offline_account", Json.obj("other_pay_username", "Evtalio财富管理有限公司",
                "other_pay_bankname", "中国工商银行北京中关村支行", "other_pay_number", "0200049619200088888"));
        d.put("product_transaction_flow_list", flows(f));
        d.put("invest_transaction_flow_list", flows(g));
        d.put("order_notice", "请于" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date((Long) o.get("over_time") * 1000))
                + "前完成支付，逾期订单将自动取消。");
        return d;
    }

    private Map<String, Object> openOrder(Req r) {
        Map<String, Object> o = order(r);
        String st = status(o)[0];
        if (st.equals("2")) throw fail("订单已取消");
        if (st.equals("1")) throw fail("订单已支付完成");
        return o;
    }

    private Object modifyPayment(Req r) {
        Map<String, Object> o = openOrder(r);
        String type = r.s("type");
        if (!type.equals("1") && !type.equals("2")) throw fail("费用类型不正确");
        Map<String, Object> f = (Map<String, Object>) o.get(type.equals("1") ? "fee" : "other");
        if (!feeStatus(f).equals("0")) throw fail("该笔费用已开始支付，不能修改支付方式");
        f.put("payment", payment(r.s("payment")));
        r.message = "支付方式修改成功";
        return r.message;
    }

    private Object cancel(Req r) {
        Map<String, Object> o = openOrder(r);
        if (!status(o)[0].equals("0") && !status(o)[0].equals("3")) throw fail("订单已部分支付，不能取消");
        o.put("cancelled", true);
        r.message = "订单已取消";
        return r.message;
    }

    private Map<String, Object> feeOf(Req r) {
        Map<String, Object> f = fees.get(r.need("order_fee_id", "费用编号"));
        if (f == null) throw fail("费用不存在");
        Map<String, Object> o = orders.get(f.get("order_id"));
        if (!o.get("uid").equals(r.user.get("uid"))) throw fail("费用不存在");
        return f;
    }

    private Object split(Req r) {
        Map<String, Object> f = feeOf(r);
        Map<String, Object> o = orders.get(f.get("order_id"));
        Map<String, Object> bank = bankOf(s.customers.byId.get(o.get("info_id")), (String) o.get("bank_id"));
        int total = (Integer) f.get("total");
        int payed = (Integer) f.get("payed");
        return Json.obj("bank_id", bank.get("bank_id"), "card_no", bank.get("card_no"), "bankname", bank.get("bank_name"),
                "total_money", total, "payed_money", payed, "pay_times", f.get("pay_times"), "remainder_money", total - payed);
    }

    private Object dispatch(Req r) {
        Map<String, Object> o = openOrder(r);
        Map<String, Object> f = feeOf(r);
        if (!f.get("order_id").equals(o.get("order_id"))) throw fail("费用不属于该订单");
        if (!"lianlian".equals(f.get("payment"))) throw fail("该笔费用为线下打款，请转账至指定账户");
        int rest = (Integer) f.get("total") - (Integer) f.get("payed");
        int money;
        try {
            money = Integer.parseInt(r.need("money", "支付金额"));
        } catch (NumberFormatException e) {
            throw fail("支付金额格式不正确");
        }
        if (money <= 0 || money > rest) throw fail("支付金额不正确");
        if ((Integer) f.get("pay_times") >= 2 && money != rest) throw fail("第三次支付须付清剩余金额");
        String no = "EVP" + Users.now("yyyyMMddHHmmss") + s.nextId();
        Map<String, Object> c = s.customers.byId.get(o.get("info_id"));
        Map<String, Object> bank = bankOf(c, (String) o.get("bank_id"));
        for (Map<String, Object> b : (List<Map<String, Object>>) c.get("banks")) {
            if (b.get("bank_id").equals(r.s("bank_id"))) bank = b;
        }
        payments.put(no, Json.obj("fee_id", f.get("fee_id"), "money", money, "bank", bank, "approved", false, "tran_id", ""));
        Map<String, Object> pay = Json.obj("oid_trader", OID_TRADER, "outside_goodsorder", no, "price_goods", String.valueOf(money),
                "user_login", r.user.get("user_name"), "sign_type", "MD5");
        StringBuilder sign = new StringBuilder();
        for (Map.Entry<String, Object> e : pay.entrySet()) sign.append(e.getKey()).append('=').append(e.getValue()).append('&');
        pay.put("sign", Crypto.md5(sign + s.crypto.signKey));
        return pay;
    }

    boolean approve(String no) {
        synchronized (s) {
            Map<String, Object> pay = payments.get(no);
            if (pay == null) return false;
            pay.put("approved", true);
            return true;
        }
    }

    private Object query(Req r) {
        Map<String, Object> pay = payments.get(r.need("outside_goodsorder", "支付订单号"));
        if (pay == null) throw fail("支付订单不存在");
        Map<String, Object> f = fees.get(pay.get("fee_id"));
        Map<String, Object> o = orders.get(f.get("order_id"));
        if (!o.get("uid").equals(r.user.get("uid"))) throw fail("支付订单不存在");
        if (!Boolean.TRUE.equals(pay.get("approved"))) throw fail("未查询到支付成功记录，订单未支付");
        int money = (Integer) pay.get("money");
        if ("".equals(pay.get("tran_id"))) {
            pay.put("tran_id", "T" + Users.now("yyyyMMddHHmmss") + s.nextId());
            String now = Users.now("yyyy-MM-dd HH:mm:ss");
            Map<?, ?> bank = (Map<?, ?>) pay.get("bank");
            f.put("payed", (Integer) f.get("payed") + money);
            f.put("pay_times", (Integer) f.get("pay_times") + 1);
            ((List<Object>) f.get("flows")).add(Json.obj("payorder_money", String.valueOf(money),
                    "payorder_bank_name", bank.get("bank_name"), "payorder_card_no", bank.get("card_no"), "payorder_success_time", now));
            if (feeStatus(f).equals("1")) f.put("payed_time", now);
            if (status(o)[0].equals("1")) {
                Map<String, Object> user = null;
                for (Map<String, Object> u : s.users.byName.values()) if (u.get("uid").equals(o.get("uid"))) user = u;
                s.users.message(user, "3", "订单支付完成", "订单" + o.get("order_no") + "已全部支付完成。");
            }
        }
        Map<String, Object> p = products.get(o.get("pid"));
        return Json.obj("real_name", s.customers.byId.get(o.get("info_id")).get("c_real_name"), "money", String.valueOf(money),
                "product_name", p.get("product_name"), "sale_name", p.get("sale_name"), "tran_id", pay.get("tran_id"));
    }

    private Object achievement(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        int total = 0;
        int deals = 0;
        for (Map<String, Object> o : orders.values()) {
            if (!o.get("uid").equals(r.user.get("uid")) || Boolean.TRUE.equals(o.get("cancelled"))) continue;
            String[] st = status(o);
            Map<String, Object> p = products.get(o.get("pid"));
            list.add(0, Json.obj("order_id", o.get("order_id"), "add_time", time(o, "yyyy-MM-dd HH:mm"),
                    "invest_money", o.get("invest_money"), "product_name", p.get("product_name"),
                    "real_name", s.customers.byId.get(o.get("info_id")).get("c_real_name"), "sale_name", p.get("sale_name"),
                    "status", st[0], "status_str", st[1]));
            if (st[0].equals("1")) {
                total += (Integer) o.get("invest_money");
                deals++;
            }
        }
        // 成交: the paid orders, counted in both totals
        return Json.obj("total", Json.obj("total_money", total, "total_order", String.valueOf(deals)),
                "count", list.size(), "pages", Json.pages(list.size(), 10), "list", Json.page(list, r.page(), 10));
    }
}
