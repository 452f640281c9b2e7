// Stand-in for the Evtalio backend, which can't be had here: the files it serves (images, PDFs, the
// APK, the web pages) and the dictionaries of /service/config.
package com.evtalio.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Content {
    private Content() {
    }

    /** A small PNG whose colours follow the name; a code image draws the digits' pattern as bars. */
    static byte[] png(String name, int w, int h) {
        int seed = name.hashCode();
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                int bar = name.charAt((x * name.length() / w) % name.length());
                boolean on = ((x / 4 + y / 4 + bar) & 1) == 0;
                raw[i++] = (byte) (on ? seed : 240);
                raw[i++] = (byte) (on ? seed >> 8 : 240);
                raw[i++] = (byte) (on ? seed >> 16 : 240);
            }
        }
        try {
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                d.write(raw);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /** A valid one-page PDF with the title and a few lines of text (over 1000 bytes). */
    static byte[] pdf(String title) {
        StringBuilder text = new StringBuilder("BT /F1 18 Tf 50 780 Td (" + title + ") Tj ET\n");
        for (int i = 1; i <= 16; i++) {
            text.append("BT /F1 11 Tf 50 ").append(750 - i * 18).append(" Td (")
                    .append(title).append(" - section ").append(i).append(": terms, risks and figures.) Tj ET\n");
        }
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "endstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format("%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** The update package: a zip with a manifest entry, enough for a download and an installer. */
    static byte[] apk(String versionName) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(out)) {
                z.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                z.write(("<manifest package=\"com.evtalio.application\" android:versionName=\"" + versionName
                        + "\"/>").getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String html(String page) {
        String title;
        String body;
        if (page.equals("help.html")) {
            title = "帮助中心";
            body = "<h3>如何添加客户？</h3><p>在客户页点击右上角“添加”，填写客户姓名与手机号后保存。</p>"
                    + "<h3>如何为客户认购产品？</h3><p>在产品详情页点击“立即认购”，选择客户，完成实名认证、风险评测与绑卡后提交订单。</p>"
                    + "<h3>忘记手势密码怎么办？</h3><p>在手势验证页点击“忘记手势密码”，重新登录后设置新的手势。</p>";
        } else if (page.equals("about_us.html")) {
            title = "关于我们";
            body = "<p>Evtalio 是为理财顾问打造的展业工具：客户管理、产品认购、在线学院与个人中心。</p>";
        } else if (page.equals("protocol.html")) {
            title = "用户注册协议";
            body = "<p>一、用户应提供真实、准确的注册信息。</p><p>二、用户应妥善保管账号与密码。</p>"
                    + "<p>三、平台依法保护用户的个人信息。</p>";
        } else if (page.equals("questionnaire.html")) {
            title = "风险评测问卷";
            // the answers go to the server with the page's own (signed) query
            StringBuilder form = new StringBuilder("<form method=\"post\" onsubmit=\"this.action='../questionnaire/answer'+location.search\">");
            String[][] questions = {{"您的投资经验", "无", "1-3年", "3年以上"}, {"您能承受的最大亏损", "不能亏损", "10%以内", "10%以上"},
                    {"您的投资期限", "1年以内", "1-3年", "3年以上"}};
            for (int q = 0; q < questions.length; q++) {
                form.append("<p>").append(q + 1).append(". ").append(questions[q][0]).append("：");
                for (int a = 1; a <= 3; a++) {
                    form.append("<br><label><input type=\"radio\" name=\"q").append(q + 1).append("\" value=\"").append(a)
                            .append("\">").append((char) ('A' + a - 1)).append(". ").append(questions[q][a]).append("</label>");
                }
                form.append("</p>");
            }
            body = form + "<p><input type=\"submit\" value=\"提交\"></p></form><p>提交后请客户在下一步签名确认。</p>";
        } else if (page.matches("contract_\\d+0[12]\\.html")) {
            boolean subscription = page.endsWith("01.html");
            title = subscription ? "认购协议" : "风险揭示书";
            body = "<p>产品编号：" + page.substring(9, page.length() - 7) + "</p>" + (subscription
                    ? "<p>一、认购人自愿认购本产品，并按约定缴纳认购款项。</p><p>二、认购份额自产品成立日起生效。</p>"
                    : "<p>一、本产品不保证本金与收益，可能发生亏损。</p><p>二、认购人应根据自身风险承受能力审慎决策。</p>");
        } else {
            return null;
        }
        return page(title, body);
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2>" + body + "</body></html>";
    }

    private static Map<String, String> dict(String... labels) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < labels.length; i++) m.put(String.valueOf(i + 1), labels[i]);
        return m;
    }

    /** The 34 dictionaries of InfoConfig; every code the server sends is a key here. */
    static Map<String, Object> infoConfig() {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("type", dict("电话沟通", "微信沟通", "上门拜访", "客户来访", "活动邀约"));
        c.put("type_color", Json.obj("1", "#3a8ee6", "2", "#1aad19", "3", "#f5a623", "4", "#d0021b", "5", "#9013fe"));
        c.put("msg_type", dict("系统通知", "产品公告", "订单消息"));
        c.put("msg_type_color", Json.obj("1", "#3a8ee6", "2", "#f5a623", "3", "#1aad19"));
        c.put("work", dict("企业主", "企业高管", "公务员", "自由职业", "其他"));
        c.put("remind_status", dict("进行中", "已取消", "已完成", "已过期"));
        c.put("edu", dict("高中及以下", "大专", "本科", "硕士", "博士"));
        c.put("income", dict("20万以下", "20-50万", "50-100万", "100万以上"));
        c.put("daily", dict("电话", "微信", "短信", "邮件"));
        c.put("stock_right", dict("有", "无"));
        c.put("company_type", dict("国有企业", "民营企业", "外资企业", "事业单位"));
        c.put("invest_type", dict("固定收益", "私募股权", "证券投资", "保险"));
        c.put("sale_step", dict("初次接触", "需求沟通", "方案推荐", "签约成交", "售后维护"));
        c.put("come_type", dict("客户转介绍", "活动获客", "电话营销", "自有资源"));
        c.put("class_type", dict("投资知识", "产品培训", "销售技巧"));
        c.put("freely_time", dict("工作日白天", "工作日晚上", "周末"));
        c.put("like_travel", dict("国内游", "出境游", "自驾游"));
        c.put("like_food", dict("中餐", "西餐", "日料"));
        c.put("like_drink", dict("茶", "咖啡", "果汁"));
        c.put("like_movie", dict("动作片", "喜剧片", "纪录片"));
        c.put("like_soc", dict("商会", "校友会", "俱乐部"));
        c.put("like_wine", dict("白酒", "红酒", "啤酒"));
        c.put("like_sport", dict("高尔夫", "网球", "游泳", "跑步"));
        c.put("like_music", dict("古典", "流行", "民乐"));
        c.put("like_read", dict("财经", "历史", "小说"));
        c.put("like_play", dict("棋牌", "收藏", "摄影"));
        c.put("like_arder", dict("书法", "绘画", "茶道"));
        c.put("company_income", dict("1000万以下", "1000万-1亿", "1亿以上"));
        c.put("history_assets", dict("信托", "私募基金", "资管计划", "银行理财", "保险"));
        c.put("asset", dict("100万以下", "100-500万", "500-1000万", "1000万以上"));
        c.put("index", dict("已实名", "未实名", "已购买", "有待办"));
        c.put("product_questionnaire", dict("本人符合合格投资者条件", "本人不符合合格投资者条件"));
        c.put("sale", dict("产品介绍", "资料寄送", "预约签约", "回访", "节日问候"));
        c.put("user_level", dict("理财顾问", "高级理财顾问", "理财经理"));
        return c;
    }
}
