// Stand-in for the Evtalio backend, which can't be had here: the advisers' customers with their
// profiles, real-name auth, bank cards, offline assets, track records and reminders.
package com.evtalio.stubserver;

import com.evtalio.stubserver.BackendServer.Api;
import com.evtalio.stubserver.BackendServer.Req;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.evtalio.stubserver.BackendServer.fail;

final class Customers {
    private static final int PAGE = 10;
    static final String[] ID = {"come_type", "married", "wx", "birthday", "country", "nation", "car_type", "car_num",
            "used_true_name", "family_name", "given_name"};
    static final String[] PR = {"edu", "work", "income", "company_type", "company_income", "asset", "province",
            "company_name", "position", "tel", "fax", "email", "community", "post_code", "em_contact", "em_relation",
            "em_mobile"};
    static final String[] SV = {"daily", "freely_time", "invest_type", "stock_right", "memo"};
    static final String[] LK = {"like_read", "like_sport", "like_food", "like_travel", "like_music", "like_drink",
            "like_wine", "like_movie", "like_play", "like_soc", "like_arder"};
    private static final String[][] GROUPS = {ID, PR, SV, LK};
    private static final String[] GROUP_NAMES = {"identity", "profession", "service", "like"};
    private static final String[][] BANKS = {{"622202", "中国工商银行", "ICBC"}, {"621700", "中国建设银行", "CCB"},
            {"622848", "中国农业银行", "ABC"}, {"621661", "中国银行", "BOC"}, {"622588", "招商银行", "CMB"},
            {"622262", "交通银行", "COMM"}};

    private final BackendServer s;
    private final Map<String, Object> config = Content.infoConfig();
    final Map<String, Map<String, Object>> byId = new LinkedHashMap<>();
    private final List<Map<String, Object>> reminders = new ArrayList<>();

    Customers(BackendServer s) {
        this.s = s;
        Map<String, Object> adviser = s.users.byName.get(BackendServer.ADVISER_USER_NAME);
        Map<String, Object> a = add(adviser, "张三", "男", "13900001111");
        authorize(a, "张三", Users.idWithCheck("11010519700101001"), "1", "男");
        ((Map<String, Object>) a.get("profession")).put("edu", "3");
        ((Map<String, Object>) a.get("service")).put("invest_type", "2");
        a.put("is_questionnaire", true);
        a.put("invest_style", "稳健型");
        ((List<Object>) a.get("banks")).add(bank(a, luhn("622202100000012345"), "北京", "北京", "中关村支行"));
        add(adviser, "李四", "女", "13900002222");
        add(adviser, "王五", "男", "13900003333");
    }

    void routes(Map<String, Api> r) {
        r.put("/customer/list", q -> list(q, null));
        r.put("/customer/search", q -> list(q, q.need("index_type", "筛选条件")));
        r.put("/customer/add", this::addCustomer);
        r.put("/customer/edit", this::edit);
        r.put("/customer/info", this::info);
        r.put("/customer/survey", this::survey);
        r.put("/customer/editname", this::editName);
        r.put("/customer/uploadAvatar", this::avatar);
        r.put("/customer/idcardAuth", this::idcardAuth);
        r.put("/customer/assets", this::assets);
        r.put("/customer/assetsdetail", this::assetsDetail);
        r.put("/customer/addHistoryAssets", q -> history(q, null));
        r.put("/customer/editHistoryAssets", q -> history(q, historyOf(q, "id")) != null ? "修改成功" : "");
        r.put("/customer/historyAssetsDetail", q -> historyOf(q, "pid")[1]);
        r.put("/customer/delHistoryAssets", this::deleteHistory);
        r.put("/customer/track", this::tracks);
        r.put("/customer/addTrack", this::addTrack);
        r.put("/user/remindList", this::remindList);
        r.put("/user/modifyRemindStatus", this::remindStatus);
        r.put("/customer/banklist", q -> Json.obj("bank_list", customer(q).get("banks")));
        r.put("/service/getBankCardInfo", q -> card(q.need("card_no", "银行卡号"), null));
        r.put("/customer/addBank", this::addBank);
        r.put("/questionnaire/signature", this::signature);
    }

    private Map<String, Object> add(Map<String, Object> user, String name, String sex, String mobile) {
        Map<String, Object> c = Json.obj("info_id", s.nextId(), "uid", user.get("uid"), "c_user_name", name,
                "user_name", name, "c_mobile", mobile, "sex", sex, "c_real_name", "", "is_auth", false, "idcard", "",
                "auth_type", "", "auth_id", "", "invest_style", "", "is_questionnaire", false, "self", false,
                "update_time", Users.now("yyyy-MM-dd HH:mm"), "history", new ArrayList<>(), "tracks", new ArrayList<>(),
                "banks", new ArrayList<>(), "promises", new LinkedHashMap<>());
        c.put("head_icon", s.img("head_" + c.get("info_id")));
        for (int g = 0; g < GROUPS.length; g++) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : GROUPS[g]) m.put(k, g < 3 && config.containsKey(k) ? "0" : "");   // "0": no pick
            c.put(GROUP_NAMES[g], m);
        }
        byId.put((String) c.get("info_id"), c);
        return c;
    }

    /** The adviser's own record, used when the adviser subscribes for himself. */
    Map<String, Object> self(Map<String, Object> user) {
        for (Map<String, Object> c : byId.values()) {
            if (c.get("uid").equals(user.get("uid")) && Boolean.TRUE.equals(c.get("self"))) return c;
        }
        Map<String, Object> c = add(user, (String) user.get("user_name"), (String) user.get("sex"),
                (String) user.get("mobile"));
        c.put("self", true);
        c.put("head_icon", user.get("u_avatar"));
        if (Boolean.TRUE.equals(user.get("is_auth"))) {
            authorize(c, (String) user.get("real_name"), (String) user.get("idcard"), "1", (String) user.get("sex"));
        }
        return c;
    }

    /** The customer of info_id, which must be the adviser's; without info_id the adviser's own record. */
    Map<String, Object> customer(Req r) {
        if (r.s("info_id").isEmpty()) return self(r.user);
        Map<String, Object> c = byId.get(r.s("info_id"));
        if (c == null || !c.get("uid").equals(r.user.get("uid"))) throw fail("客户不存在");
        return c;
    }

    Map<String, Object> authorize(Map<String, Object> c, String name, String id, String type, String sex) {
        c.put("is_auth", true);
        c.put("c_real_name", name);
        c.put("idcard", id);
        c.put("auth_type", type);
        c.put("sex", sex);
        c.put("auth_id", s.nextId());
        c.put("update_time", Users.now("yyyy-MM-dd HH:mm"));
        return Json.obj("c_user_name", c.get("c_user_name"), "real_name", name, "sex", sex, "auth_id", c.get("auth_id"));
    }

    private List<Map<String, Object>> pending(Map<String, Object> c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : reminders) {
            if (m.get("info_id").equals(c.get("info_id")) && "1".equals(m.get("status"))) out.add(m);
        }
        return out;
    }

    private Object list(Req r, String index) {
        if (index != null && !((Map<?, ?>) config.get("index")).containsKey(index)) throw fail("筛选条件不存在");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : byId.values()) {
            if (!c.get("uid").equals(r.user.get("uid")) || Boolean.TRUE.equals(c.get("self"))) continue;
            boolean auth = Boolean.TRUE.equals(c.get("is_auth"));
            boolean bought = !s.products.ordersOf(c).isEmpty() || !((List<?>) c.get("history")).isEmpty();
            if (index == null || index.equals("1") && auth || index.equals("2") && !auth || index.equals("3") && bought
                    || index.equals("4") && !pending(c).isEmpty()) {
                out.add(Json.pick(c, "info_id", "c_user_name", "user_name", "c_real_name", "c_mobile", "sex",
                        "head_icon", "is_auth"));
            }
        }
        return Json.obj("count", out.size(), "list", out);
    }

    private Object addCustomer(Req r) {
        String name = r.need("c_user_name", "客户姓名");
        if (name.length() > 20) throw fail("客户姓名不能超过20个字");
        String mobile = r.need("c_mobile", "手机号码");
        if (!mobile.matches("^1\\d{10}$")) throw fail("请输入正确的手机号码");
        for (Map<String, Object> c : byId.values()) {
            if (c.get("uid").equals(r.user.get("uid")) && mobile.equals(c.get("c_mobile")) && !Boolean.TRUE.equals(c.get("self"))) {
                throw fail("该手机号的客户已存在");
            }
        }
        Map<String, Object> c = add(r.user, name, r.s("sex"), mobile);
        fill(c, r);
        return Json.obj("info_id", c.get("info_id"));
    }

    /** The profile fields sent; each dictionary code must be a key of its dictionary. */
    private void fill(Map<String, Object> c, Req r) {
        for (int g = 0; g < GROUPS.length; g++) {
            Map<String, Object> m = (Map<String, Object>) c.get(GROUP_NAMES[g]);
            for (String k : GROUPS[g]) {
                if (!r.p.containsKey(k)) continue;
                String v = r.s(k);
                Map<?, ?> dict = (Map<?, ?>) config.get(k);
                if (dict != null && !v.isEmpty()) {
                    for (String code : v.split(",")) {
                        if (!code.equals("0") && !dict.containsKey(code)) throw fail("资料选项不正确：" + k);
                    }
                }
                m.put(k, v);
            }
        }
        c.put("update_time", Users.now("yyyy-MM-dd HH:mm"));
    }

    private Object edit(Req r) {
        fill(customer(r), r);
        return "修改成功";
    }

    private static boolean empty(Map<String, Object> m) {
        for (Object v : m.values()) if (!"".equals(v) && !"0".equals(v)) return false;
        return true;
    }

    private Map<String, Object> authInfo(Map<String, Object> c) {
        return Json.obj("is_auth", c.get("is_auth"), "real_name", c.get("c_real_name"), "idcard", c.get("idcard"),
                "sex", c.get("sex"));
    }

    private Object info(Req r) {
        Map<String, Object> c = customer(r);
        Map<String, Object> o = Json.pick(c, "invest_style", "is_auth", "is_questionnaire");
        Map<String, Object> tab = new LinkedHashMap<>();
        for (String g : GROUP_NAMES) {
            tab.put(g + "_empty", empty((Map<String, Object>) c.get(g)));
            o.put(g, c.get(g));
        }
        o.put("tab", tab);
        o.put("auth_info", authInfo(c));
        return o;
    }

    private String labels(String dictName, String codes) {
        Map<?, ?> dict = (Map<?, ?>) config.get(dictName);
        StringBuilder sb = new StringBuilder();
        for (String k : codes.split(",")) {
            if (dict.containsKey(k)) sb.append(sb.length() > 0 ? "、" : "").append(dict.get(k));
        }
        return sb.toString();
    }

    private Object survey(Req r) {
        Map<String, Object> c = customer(r);
        List<Map<String, Object>> orders = s.products.ordersOf(c);
        List<Map<String, Object>> history = (List<Map<String, Object>>) c.get("history");
        List<Map<String, Object>> tracks = (List<Map<String, Object>>) c.get("tracks");
        int total = 0;
        int done = 0;
        List<Object> pids = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            total += s.products.paid(o);
            if (s.products.status(o)[0].equals("1")) done++;
            if (!pids.contains(o.get("pid"))) pids.add(o.get("pid"));
        }
        for (Map<String, Object> h : history) total += Integer.parseInt((String) h.get("invest_money"));
        boolean auth = Boolean.TRUE.equals(c.get("is_auth"));
        List<Object> things = new ArrayList<>();
        for (Map<String, Object> m : pending(c)) {
            things.add(Json.obj("type", 1, "time", m.get("warn_time"), "info", m.get("warn_memo"), "remind_id", m.get("remind_id")));
        }
        for (int i = 0; i < Math.min(5, tracks.size()); i++) {
            Map<String, Object> t = tracks.get(i);
            things.add(Json.obj("type", 0, "time", t.get("finish_time"), "info",
                    labels("sale_step", String.valueOf(t.get("sale_step"))) + "：" + t.get("sale_memo"), "remind_id", ""));
        }
        Map<String, Object> last = tracks.isEmpty() ? null : tracks.get(0);
        return Json.obj("total_asset", total, "buyed_product_num", String.valueOf(pids.size() + history.size()),
                "bonus_times", String.valueOf(done), "update_time", c.get("update_time"),
                "sale", last == null ? "暂无" : labels("sale", (String) last.get("sale")),
                "customer_type", total > 0 ? "成交客户" : auth ? "意向客户" : "潜在客户",
                "detail", last == null ? "暂无沟通记录" : last.get("sale_memo"), "sex", c.get("sex"), "is_auth", auth,
                "auth_status", Json.obj("mobile_status", !"".equals(c.get("c_mobile")), "idcard_status", auth,
                        "bank_status", !((List<?>) c.get("banks")).isEmpty(), "locked_status", false),
                "auth_info", authInfo(c), "dothings_list", things);
    }

    private Object editName(Req r) {
        Map<String, Object> c = customer(r);
        String name = r.need("c_user_name", "客户姓名");
        if (name.length() > 20) throw fail("客户姓名不能超过20个字");
        c.put("c_user_name", name);
        c.put("user_name", name);
        return Json.obj("user_name", name, "c_user_name", name);
    }

    private Object avatar(Req r) {
        Map<String, Object> c = customer(r);
        if (r.file == null || r.file.length == 0) throw fail("请选择头像图片");
        c.put("head_icon", s.upload("c" + c.get("info_id") + "_" + s.nextId() + ".jpg", r.file));
        return Json.obj("u_avatar", c.get("head_icon"));
    }

    private Object idcardAuth(Req r) {
        Map<String, Object> c = customer(r);
        if (Boolean.TRUE.equals(c.get("is_auth"))) throw fail("该客户已完成实名认证");
        String name = r.need("real_name", "真实姓名");
        Users.checkName(name);
        String id = r.need("idcard", "证件号码").toUpperCase();
        String type = r.s("auth_type").isEmpty() ? "1" : r.s("auth_type");
        String sex = (String) c.get("sex");
        if (type.equals("1")) {
            sex = Users.idSex(id);
        } else if (!type.equals("2") || !id.matches("^[A-Z0-9]{6,20}$")) {
            throw fail("证件号码格式不正确");
        }
        return authorize(c, name, id, type, sex);
    }

    private Object assets(Req r) {
        Map<String, Object> c = customer(r);
        Map<Object, Map<String, Object>> byPid = new LinkedHashMap<>();
        boolean paid = false;
        for (Map<String, Object> o : s.products.ordersOf(c)) {
            Map<String, Object> p = s.products.product((String) o.get("pid"));
            // one row per product and state, so that a row's state is that of all its orders
            String state = s.products.status(o)[0];
            Object key = o.get("pid") + "/" + state;
            Map<String, Object> row = byPid.get(key);
            if (row == null) {
                row = Json.obj("pid", p.get("pid"), "product_name", p.get("product_name"), "status", "",
                        "subscribe_money", 0, "subscribe_time", "", "ordering_count", 0, "type", 0, "sale_name", p.get("sale_name"));
                byPid.put(key, row);
            }
            row.put("status", state);
            row.put("subscribe_money", (Integer) row.get("subscribe_money") + (Integer) o.get("invest_money"));
            row.put("subscribe_time", s.products.time(o, "yyyy-MM-dd"));
            row.put("ordering_count", (Integer) row.get("ordering_count") + 1);
            paid |= s.products.paid(o) > 0;
        }
        List<Map<String, Object>> rows = new ArrayList<>(byPid.values());
        for (Map<String, Object> h : (List<Map<String, Object>>) c.get("history")) {
            rows.add(Json.obj("pid", h.get("id"), "product_name", h.get("product_name"), "status", "1",
                    "subscribe_money", Integer.parseInt((String) h.get("invest_money")), "subscribe_time", h.get("buy_time"),
                    "ordering_count", 1, "type", 1, "sale_name", "线下录入"));
            paid = true;
        }
        return Json.obj("is_pay", paid, "pages", Json.pages(rows.size(), PAGE), "count", rows.size(),
                "list", Json.page(rows, r.page(), PAGE));
    }

    private Object assetsDetail(Req r) {
        Map<String, Object> c = customer(r);
        Map<String, Object> p = s.products.product(r.need("pid", "产品编号"));
        List<Object> list = new ArrayList<>();
        int sum = 0;
        for (Map<String, Object> o : s.products.ordersOf(c)) {
            if (!o.get("pid").equals(p.get("pid"))) continue;
            String[] st = s.products.status(o);
            list.add(Json.obj("order_id", o.get("order_id"), "order_no", o.get("order_no"), "status", st[0],
                    "status_str", st[1], "buy_time", s.products.time(o, "yyyy-MM-dd HH:mm"),
                    "invest_money", o.get("invest_money"), "payment", ((Map<?, ?>) o.get("fee")).get("payment")));
            sum += (Integer) o.get("invest_money");
        }
        return Json.obj("sale_name", p.get("sale_name"), "subscribe_money", sum, "real_name", c.get("c_real_name"),
                "card_no", c.get("idcard"), "order_list", list);
    }

    private static void checkDate(String v, String format, String what) {
        SimpleDateFormat f = new SimpleDateFormat(format);
        f.setLenient(false);
        try {
            f.parse(v);
        } catch (ParseException e) {
            throw fail(what + "格式不正确");
        }
    }

    /** [customer, record] of the offline asset named by the id parameter. */
    private Object[] historyOf(Req r, String param) {
        String id = r.need(param, "记录编号");
        for (Map<String, Object> c : byId.values()) {
            if (!c.get("uid").equals(r.user.get("uid"))) continue;
            for (Map<String, Object> h : (List<Map<String, Object>>) c.get("history")) {
                if (h.get("id").equals(id)) return new Object[]{c, h};
            }
        }
        throw fail("记录不存在");
    }

    private Object history(Req r, Object[] old) {
        String name = r.need("product_name", "产品名称");
        String money = r.need("invest_money", "投资金额");
        if (!money.matches("^[1-9]\\d{0,8}$")) throw fail("投资金额格式不正确");
        String type = r.need("fund_type", "产品类型");
        if (!((Map<?, ?>) config.get("history_assets")).containsKey(type)) throw fail("产品类型不正确");
        checkDate(r.need("buy_time", "购买日期"), "yyyy-MM-dd", "购买日期");
        Map<String, Object> h;
        if (old == null) {
            Map<String, Object> c = customer(r);
            h = Json.obj("id", s.nextId());
            ((List<Object>) c.get("history")).add(0, h);
        } else {
            h = (Map<String, Object>) old[1];
        }
        h.put("product_name", name);
        h.put("invest_money", money);
        h.put("fund_time", r.s("fund_time"));
        h.put("fund_type", type);
        h.put("buy_time", r.s("buy_time"));
        return h;
    }

    private Object deleteHistory(Req r) {
        Object[] ch = historyOf(r, "id");
        ((List<?>) ((Map<?, ?>) ch[0]).get("history")).remove(ch[1]);
        return "删除成功";
    }

    private Object tracks(Req r) {
        List<Map<String, Object>> all = (List<Map<String, Object>>) customer(r).get("tracks");
        return Json.obj("pages", Json.pages(all.size(), PAGE), "count", all.size(), "list", Json.page(all, r.page(), PAGE));
    }

    private void checkCodes(String dictName, String codes, String what) {
        Map<?, ?> dict = (Map<?, ?>) config.get(dictName);
        for (String k : codes.split(",")) if (!dict.containsKey(k)) throw fail("请选择正确的" + what);
    }

    private Object addTrack(Req r) {
        Map<String, Object> c = customer(r);
        String step = r.need("sale_step", "销售阶段");
        if (step.contains(",")) throw fail("请选择正确的销售阶段");
        checkCodes("sale_step", step, "销售阶段");
        checkCodes("type", r.need("type", "跟踪方式"), "跟踪方式");
        checkCodes("sale", r.need("sale", "销售动作"), "销售动作");
        String finish = r.need("finish_time", "完成时间");
        checkDate(finish, "yyyy-MM-dd", "完成时间");
        if (finish.compareTo(Users.now("yyyy-MM-dd")) > 0) throw fail("完成时间不能晚于今天");
        String warn = r.s("warn_time");
        if (!warn.isEmpty()) {
            checkDate(warn, "yyyy-MM-dd HH:mm", "提醒时间");
            if (r.s("warn_memo").isEmpty()) throw fail("请输入提醒内容");
            reminders.add(0, Json.obj("remind_id", s.nextId(), "uid", r.user.get("uid"), "info_id", c.get("info_id"),
                    "c_user_name", c.get("c_user_name"), "warn_time", warn, "warn_memo", r.s("warn_memo"), "status", "1"));
        }
        ((List<Object>) c.get("tracks")).add(0, Json.obj("info_id", Integer.parseInt((String) c.get("info_id")),
                "sale_step", Integer.parseInt(step), "type", r.s("type"), "finish_time", finish, "sale", r.s("sale"),
                "sale_memo", r.s("sale_memo"), "warn_time", warn, "warn_memo", r.s("warn_memo")));
        c.put("update_time", Users.now("yyyy-MM-dd HH:mm"));
        return "添加成功";
    }

    private Object remindList(Req r) {
        boolean running = !r.s("type").equals("2");
        String now = Users.now("yyyy-MM-dd HH:mm");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : reminders) {
            if (!m.get("uid").equals(r.user.get("uid")) || running != m.get("status").equals("1")) continue;
            Map<String, Object> o = Json.pick(m, "remind_id", "uid", "c_user_name", "warn_time", "warn_memo", "status");
            if (running && now.compareTo((String) m.get("warn_time")) > 0) o.put("status", "4");
            out.add(o);
        }
        return Json.obj("pages", Json.pages(out.size(), PAGE), "list", Json.page(out, r.page(), PAGE));
    }

    private Object remindStatus(Req r) {
        String id = r.need("remind_id", "提醒编号");
        String status = r.s("status");
        if (!status.equals("2") && !status.equals("3")) throw fail("提醒状态不正确");
        for (Map<String, Object> m : reminders) {
            if (m.get("remind_id").equals(id) && m.get("uid").equals(r.user.get("uid"))) {
                if (!m.get("status").equals("1")) throw fail("该提醒已处理");
                m.put("status", status);
                return "";
            }
        }
        throw fail("提醒不存在");
    }

    static String luhn(String digits) {
        int sum = 0;
        for (int i = digits.length() - 1, dbl = 1; i >= 0; i--, dbl ^= 1) {
            int d = (digits.charAt(i) - '0') * (dbl == 1 ? 2 : 1);
            sum += d > 9 ? d - 9 : d;
        }
        return digits + (10 - sum % 10) % 10;
    }

    /** The bank of a card number (checked), as the bank-card check answers it. */
    private Map<String, Object> card(String no, Map<String, Object> c) {
        no = no.replace(" ", "");
        if (!no.matches("^\\d{16,19}$") || !luhn(no.substring(0, no.length() - 1)).equals(no)) throw fail("银行卡号有误，请核对");
        for (String[] b : BANKS) {
            if (no.startsWith(b[0])) {
                return Json.obj("bank_id", "", "bank_name", b[1], "subbranch", "", "card_no", no, "validated", true,
                        "bank_code", b[2], "bank_img", s.img("bank_" + b[2]), "province", "", "city", "",
                        "auth_id", c == null ? "" : c.get("auth_id"), "select_enable", true);
            }
        }
        throw fail("暂不支持该银行的银行卡");
    }

    private Map<String, Object> bank(Map<String, Object> c, String no, String province, String city, String subbranch) {
        Map<String, Object> b = card(no, c);
        b.put("bank_id", s.nextId());
        b.put("province", province);
        b.put("city", city);
        b.put("subbranch", subbranch);
        return b;
    }

    private Object addBank(Req r) {
        Map<String, Object> c = customer(r);
        if (!Boolean.TRUE.equals(c.get("is_auth"))) throw fail("请先完成实名认证");
        String no = r.need("card_no", "银行卡号").replace(" ", "");
        for (Map<String, Object> b : (List<Map<String, Object>>) c.get("banks")) {
            if (b.get("card_no").equals(no)) throw fail("该银行卡已绑定");
        }
        Map<String, Object> b = bank(c, no, r.need("province", "开户省份"), r.need("city", "开户城市"),
                r.need("subbranch", "开户支行"));
        ((List<Object>) c.get("banks")).add(b);
        return b;
    }

    /** Scores the questionnaire's three answers (1-3 each) to the customer's risk type, kept for the signature. */
    String score(Req r, Map<String, String> answers) {
        Map<String, Object> c = customer(r);
        int sum = 0;
        for (String q : new String[]{"q1", "q2", "q3"}) {
            String a = answers.getOrDefault(q, "");
            if (!a.matches("[123]")) throw fail("请回答全部问题");
            sum += Integer.parseInt(a);
        }
        String style = sum <= 4 ? "保守型" : sum <= 7 ? "稳健型" : "进取型";
        c.put("risk_answer", style);
        return style;
    }

    private Object signature(Req r) {
        Map<String, Object> c = customer(r);
        if (r.file == null || r.file.length == 0) throw fail("请先签名");
        if (c.get("risk_answer") == null) throw fail("请先完成风险评测问卷");
        c.put("is_questionnaire", true);
        c.put("invest_style", c.get("risk_answer"));
        c.put("signature", s.upload("s" + c.get("info_id") + "_" + s.nextId() + ".png", r.file));
        return Json.obj("signature", c.get("signature"));
    }
}
