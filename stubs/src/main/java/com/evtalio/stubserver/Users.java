// Stand-in for the Evtalio backend, which can't be had here: accounts, sessions, SMS and picture codes,
// the adviser's own auth, messages, /service/config and /service/upgrade.
package com.evtalio.stubserver;

import com.evtalio.stubserver.BackendServer.Api;
import com.evtalio.stubserver.BackendServer.Req;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.evtalio.stubserver.BackendServer.fail;

final class Users {
    private static final int PAGE = 10;
    private static final String MOBILE = "^1\\d{10}$";
    private static final String PASSWORD = "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,16}$";

    private final BackendServer s;
    final Map<String, Map<String, Object>> byName = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> imgCodes = new HashMap<>();
    private final List<Map<String, Object>> messages = new ArrayList<>();
    private String latestVersion = "1.0";
    private boolean forceUpdate;
    private int configVersion = 1;

    Users(BackendServer s) {
        this.s = s;
        Map<String, Object> u = newUser(BackendServer.ADVISER_USER_NAME, BackendServer.ADVISER_PASSWORD, "13800138000");
        u.put("real_name", "王明");
        u.put("idcard", idWithCheck("11010119850315123"));
        u.put("sex", "男");
        u.put("is_auth", true);
        u.put("level", 2);
        u.put("user_title", "高级理财顾问");
        u.put("org_code", "EVT-BJ-001");
        u.put("organization", "北京分公司");
        u.put("org_status", 3);
        u.put("org_status_msg", "机构认证已通过");
        message(u, "2", "新产品上线：稳盈1号", "稳盈1号固定收益计划已开放认购，起投10万元。");
        message(u, "1", "系统维护通知", "本周六凌晨2:00-4:00系统维护，期间暂停服务。");
        messages.get(2).put("status", "2");
        for (int i = 1; i <= 9; i++) {
            message(u, "2", "产品周报第" + i + "期", "本周在售产品的募集进度与净值汇总。");
            messages.get(0).put("status", "2");
        }
    }

    void routes(Map<String, Api> r) {
        r.put("/user/login", this::login);
        r.put("/user/reg", this::register);
        r.put("/user/findpass", this::findpass);
        r.put("/user/resetpass", this::resetpass);
        r.put("/service/smscode", this::smscode);
        r.put("/service/config", q -> Content.infoConfig());
        r.put("/service/upgrade", this::upgrade);
        r.put("/service/pushtokenreg", this::pushToken);
        r.put("/user/info", q -> out(q.user, q.s("token")));
        r.put("/user/idcardAuth", this::idcardAuth);
        r.put("/user/idcardAuthInfo", q -> Json.obj("is_auth", q.user.get("is_auth"), "organization",
                q.user.get("organization"), "real_name", q.user.get("real_name"), "uid", q.user.get("uid"),
                "org_status", q.user.get("org_status"), "org_status_msg", q.user.get("org_status_msg")));
        r.put("/user/orgauth", this::orgauth);
        r.put("/user/uploadAvatar", this::avatar);
        r.put("/user/modifyPass", this::modifyPass);
        r.put("/user/msgList", this::msgList);
        r.put("/user/modifyMsgStatus", this::msgStatus);
    }

    Map<String, Object> session(String token) {
        return token.isEmpty() ? null : sessions.get(token);
    }

    static String now(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    private Map<String, Object> newUser(String name, String password, String mobile) {
        String uid = s.nextId();
        Map<String, Object> u = Json.obj("uid", uid, "user_name", name, "password", password, "mobile", mobile,
                "real_name", "", "idcard", "", "sex", "", "user_title", "理财顾问", "level", 1, "user_code", "EV" + uid,
                "org_code", "", "organization", "", "org_status", 1, "org_status_msg", "未提交机构认证",
                "is_auth", false, "verify_type", "1", "u_avatar", s.img("avatar_" + uid), "reset_sign", "");
        byName.put(name, u);
        message(u, "1", "欢迎使用Evtalio", "您的账号已开通，请完善实名认证后开始展业。");
        return u;
    }

    void message(Map<String, Object> u, String type, String title, String content) {
        messages.add(0, Json.obj("msg_id", s.nextId(), "uid", u.get("uid"), "type", type, "title", title,
                "content", content, "add_time", now("yyyy-MM-dd HH:mm"), "status", "1"));
    }

    private Map<String, Object> out(Map<String, Object> u, String token) {
        String mobile = (String) u.get("mobile");
        int unread = 0;
        for (Map<String, Object> m : messages) {
            if (m.get("uid").equals(u.get("uid")) && "1".equals(m.get("status"))) unread++;
        }
        Map<String, Object> o = Json.pick(u, "level", "uid", "user_code", "org_code", "real_name", "is_auth",
                "verify_type", "u_avatar", "user_title", "sex", "user_name");
        o.put("token", token);
        o.put("full_mobile", mobile);
        o.put("mobile", mobile.substring(0, 3) + "****" + mobile.substring(7));
        o.put("password", "");
        o.put("unread_num", unread);
        return o;
    }

    private Object login(Req r) {
        String name = r.need("user_name", "用户名");
        String password = r.need("password", "密码");
        Map<String, Object> u = byName.get(name);
        if (u == null || !password.equals(u.get("password"))) throw fail("用户名或密码错误");
        return out(u, open(u));
    }

    private String open(Map<String, Object> u) {
        String token = Crypto.md5(u.get("uid") + ":" + System.nanoTime() + ":" + s.random.nextLong());
        sessions.put(token, u);
        return token;
    }

    private static void checkPassword(String password) {
        if (!password.matches(PASSWORD)) throw fail("密码为6-16位字母和数字的组合");
    }

    private void checkSms(String mobile, String code) {
        if (code.isEmpty()) throw fail("请输入短信验证码");
        if (!code.equals(smsCodes.get(mobile))) throw fail("短信验证码错误");
    }

    private Object register(Req r) {
        String name = r.need("user_name", "用户名");
        if (!name.matches("^[A-Za-z0-9][A-Za-z0-9_]{3,19}$")) throw fail("用户名为4-20位字母、数字或下划线，且不能以下划线开头");
        if (byName.containsKey(name)) throw fail("该用户名已被注册");
        checkPassword(r.need("password", "密码"));
        String mobile = r.need("mobile", "手机号码");
        if (!mobile.matches(MOBILE)) throw fail("请输入正确的手机号码");
        for (Map<String, Object> u : byName.values()) {
            if (mobile.equals(u.get("mobile"))) throw fail("该手机号已被注册");
        }
        String img = imgCodes.get(r.s("device_id"));
        if (img != null && !img.equalsIgnoreCase(r.s("code"))) throw fail("图形验证码错误");
        checkSms(mobile, r.s("smscode"));
        String referee = r.s("referee");
        if (!referee.isEmpty() && byName.values().stream().noneMatch(u -> referee.equals(u.get("user_code"))
                || referee.equals(u.get("user_name")))) {
            throw fail("推荐人不存在");
        }
        smsCodes.remove(mobile);
        imgCodes.remove(r.s("device_id"));
        Map<String, Object> u = newUser(name, r.s("password"), mobile);
        r.message = "注册成功";
        return out(u, open(u));
    }

    private Object smscode(Req r) {
        String mobile = r.s("mobile").isEmpty() ? r.s("cell_phone") : r.s("mobile");
        if (mobile.isEmpty() && byName.containsKey(r.s("user_name"))) {
            mobile = (String) byName.get(r.s("user_name")).get("mobile");
        }
        if (!mobile.matches(MOBILE)) throw fail("请输入正确的手机号码");
        smsCodes.put(mobile, String.format("%06d", s.random.nextInt(1000000)));
        r.message = "验证码已发送，请注意查收";
        return Json.obj("code", "1");
    }

    private Object findpass(Req r) {
        Map<String, Object> u = byName.get(r.need("user_name", "用户名"));
        if (u == null) throw fail("该用户不存在");
        String mobile = r.s("mobile").isEmpty() ? r.s("cell_phone") : r.s("mobile");
        if (!mobile.isEmpty() && !mobile.equals(u.get("mobile"))) throw fail("手机号码与账号不匹配");
        checkSms((String) u.get("mobile"), r.s("smscode"));
        smsCodes.remove(u.get("mobile"));
        String sign = Crypto.md5("reset:" + u.get("uid") + ":" + s.random.nextLong());
        u.put("reset_sign", sign);
        return Json.obj("sign", sign, "user_name", u.get("user_name"));
    }

    private Object resetpass(Req r) {
        Map<String, Object> u = byName.get(r.need("user_name", "用户名"));
        if (u == null) throw fail("该用户不存在");
        if (r.s("sign").isEmpty() || !r.s("sign").equals(u.get("reset_sign"))) throw fail("重置凭证已失效，请重新找回密码");
        checkPassword(r.need("password", "新密码"));
        u.put("password", r.s("password"));
        u.put("reset_sign", "");
        sessions.values().removeIf(x -> x == u);
        r.message = "密码重置成功，请使用新密码登录";
        return Json.obj("msg", r.message);
    }

    private Object modifyPass(Req r) {
        String old = r.need("old_pass", "原密码");
        String neu = r.need("new_pass", "新密码");
        if (!old.equals(r.user.get("password"))) throw fail("原密码错误");
        checkPassword(neu);
        if (neu.equals(old)) throw fail("新密码不能与原密码相同");
        r.user.put("password", neu);
        r.message = "密码修改成功";
        return r.message;
    }

    /** The sex an 18-digit ID number gives, after checking its date and check digit. */
    static String idSex(String id) {
        if (!id.matches("^\\d{17}[\\dXx]$") || !idWithCheck(id.substring(0, 17)).equalsIgnoreCase(id)) {
            throw fail("身份证号码格式不正确");
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        f.setLenient(false);
        try {
            if (f.parse(id.substring(6, 14)).after(new Date())) throw fail("身份证号码格式不正确");
        } catch (java.text.ParseException e) {
            throw fail("身份证号码格式不正确");
        }
        return (id.charAt(16) - '0') % 2 == 1 ? "男" : "女";
    }

    static String idWithCheck(String first17) {
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (first17.charAt(i) - '0') * w[i];
        return first17 + "10X98765432".charAt(sum % 11);
    }

    static void checkName(String name) {
        if (!name.matches("^[\\u4e00-\\u9fa5·]{2,15}$") && !name.matches("^[A-Za-z][A-Za-z ]{1,29}$")) {
            throw fail("请输入正确的真实姓名");
        }
    }

    private Object idcardAuth(Req r) {
        if (Boolean.TRUE.equals(r.user.get("is_auth"))) throw fail("您已完成实名认证");
        String name = r.need("real_name", "真实姓名");
        checkName(name);
        String id = r.need("idcard", "身份证号码").toUpperCase();
        String sex = idSex(id);
        r.user.put("is_auth", true);
        r.user.put("real_name", name);
        r.user.put("idcard", id);
        r.user.put("sex", sex);
        Map<String, Object> self = s.customers.self(r.user);
        return s.customers.authorize(self, name, id, "1", sex);
    }

    private Object orgauth(Req r) {
        if (!Boolean.TRUE.equals(r.user.get("is_auth"))) throw fail("请先完成实名认证");
        if (Integer.valueOf(3).equals(r.user.get("org_status"))) throw fail("机构认证已通过，无需重复提交");
        r.user.put("organization", r.need("org_code", "机构代码"));
        r.user.put("app_memo", r.need("app_memo", "申请说明"));
        r.user.put("org_status", 2);
        r.user.put("org_status_msg", "机构认证审核中，请耐心等待");
        r.message = "提交成功";
        return r.message;
    }

    private Object avatar(Req r) {
        if (r.file == null || r.file.length == 0) throw fail("请选择头像图片");
        r.user.put("u_avatar", s.upload("u" + r.user.get("uid") + "_" + s.nextId() + ".jpg", r.file));
        return Json.obj("u_avatar", r.user.get("u_avatar"));
    }

    private Object msgList(Req r) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> m : messages) {
            if (m.get("uid").equals(r.user.get("uid"))) {
                mine.add(Json.pick(m, "msg_id", "type", "title", "content", "add_time", "status"));
            }
        }
        return Json.obj("pages", Json.pages(mine.size(), PAGE), "list", Json.page(mine, r.page(), PAGE));
    }

    private Object msgStatus(Req r) {
        String id = r.need("msg_id", "消息编号");
        String status = r.s("status");
        if (!status.equals("1") && !status.equals("2")) throw fail("消息状态不正确");
        for (Map<String, Object> m : messages) {
            if (m.get("msg_id").equals(id) && m.get("uid").equals(r.user.get("uid"))) {
                m.put("status", status);
                return "";
            }
        }
        throw fail("消息不存在");
    }

    private Object pushToken(Req r) {
        r.user.put("device_token", r.need("device_token", "设备标识"));
        return "";
    }

    void publishVersion(String versionName, boolean force) {
        latestVersion = versionName;
        forceUpdate = force;
    }

    void publishConfig() {
        configVersion++;
    }

    byte[] apk(String name) {
        return name.equals("evtalio-" + latestVersion + ".apk") ? Content.apk(latestVersion) : null;
    }

    private Object upgrade(Req r) {
        boolean newer = compare(latestVersion, r.s("version_no")) > 0;
        return Json.obj("switcher", Json.obj("photo", true, "upgrade", true),
                "upgrade_info", Json.obj("recom_update", newer && !forceUpdate, "force_update", newer && forceUpdate,
                        "download_url", s.url("apk/evtalio-" + latestVersion + ".apk"),
                        "update_log", newer ? "1. 优化客户管理\n2. 修复已知问题" : "", "version_name", latestVersion),
                "config_version", configVersion);
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = num(i < x.length ? x[i] : "0") - num(i < y.length ? y[i] : "0");
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
