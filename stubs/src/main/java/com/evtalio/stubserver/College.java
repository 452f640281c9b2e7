// Stand-in for the Evtalio backend, which can't be had here: the academy's lessons with their PDFs.
package com.evtalio.stubserver;

import com.evtalio.stubserver.BackendServer.Api;
import com.evtalio.stubserver.BackendServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.evtalio.stubserver.BackendServer.fail;

final class College {
    private static final int PAGE = 5;
    private static final String[] COLORS = {"#3a8ee6", "#f5a623", "#1aad19"};
    private static final String[][] LESSONS = {
            {"1", "资产配置入门", "了解资产配置的基本原理与常见组合。"},
            {"1", "固定收益产品解析", "固定收益类产品的结构、收益与风险。"},
            {"1", "私募基金基础", "私募基金的募集、投资与退出。"},
            {"1", "家庭财富规划", "从家庭生命周期出发做财富规划。"},
            {"2", "稳盈1号产品培训", "稳盈1号的产品要素与销售要点。"},
            {"2", "鼎泰成长产品培训", "鼎泰成长的投资策略与风险揭示。"},
            {"2", "合格投资者认定", "合格投资者的认定标准与承诺签署流程。"},
            {"3", "客户需求挖掘", "通过提问了解客户的真实需求。"},
            {"3", "高效电话沟通", "电话沟通的开场、推进与收尾。"},
            {"3", "异议处理技巧", "应对客户常见异议的方法。"},
            {"3", "客户关系维护", "成交后的回访与长期维护。"},
            {"3", "合规销售要求", "适当性管理与合规销售的基本要求。"},
            {"3", "转介绍获客", "借助老客户转介绍拓展新客户。"}};

    private final BackendServer s;
    private final Map<String, Map<String, Object>> lessons = new LinkedHashMap<>();
    private final Map<?, ?> types = (Map<?, ?>) Content.infoConfig().get("class_type");

    College(BackendServer s) {
        this.s = s;
        for (int i = 0; i < LESSONS.length; i++) {
            String id = String.valueOf(101 + i);
            int type = Integer.parseInt(LESSONS[i][0]);
            lessons.put(id, Json.obj("class_id", id, "class_type", type, "class_type_name", types.get(LESSONS[i][0]),
                    "class_color", COLORS[type - 1], "class_name", LESSONS[i][1], "class_info", LESSONS[i][2],
                    "class_has_media", i % 3 == 0, "media_video_id", i % 3 == 0 ? "vu" + id : "", "has_pdf", i % 4 != 3));
        }
    }

    void routes(Map<String, Api> r) {
        r.put("/college", this::home);
        r.put("/college/list", this::list);
        r.put("/college/info", this::info);
    }

    private Map<String, Object> item(Map<String, Object> l) {
        Map<String, Object> o = Json.pick(l, "class_id", "class_type", "class_type_name", "class_color", "class_name",
                "class_info", "class_has_media");
        o.put("class_img", s.img("class_" + l.get("class_id")));
        return o;
    }

    private List<Map<String, Object>> of(String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : lessons.values()) {
            if (type.isEmpty() || type.equals(String.valueOf(l.get("class_type")))) out.add(item(l));
        }
        return out;
    }

    private Object home(Req r) {
        List<Map<String, Object>> all = of("");
        List<Object> menu = new ArrayList<>();
        for (Map.Entry<?, ?> t : types.entrySet()) {
            menu.add(Json.obj("class_img", s.img("menu_" + t.getKey()), "class_name", t.getValue(), "class_type", t.getKey()));
        }
        return Json.obj("count", String.valueOf(all.size()), "pages", Json.pages(all.size(), PAGE),
                "banner_list", Arrays.asList(
                        Json.obj("class_id", "101", "img_url", s.img("banner_c101"), "link_type", "2", "title", "资产配置入门", "url", ""),
                        Json.obj("class_id", "", "img_url", s.img("banner_help"), "link_type", "1", "title", "帮助中心",
                                "url", s.url("html/help.html"))),
                "recommend_list", Arrays.asList(all.get(0), all.get(4), all.get(7)),
                "class_list", Json.page(all, 1, PAGE), "menu_list", menu);
    }

    private Object list(Req r) {
        String type = r.s("class_type");
        if (!type.isEmpty() && !types.containsKey(type)) throw fail("课程分类不存在");
        List<Map<String, Object>> all = of(type);
        return Json.obj("pages", Json.pages(all.size(), PAGE), "count", all.size(), "class_list", Json.page(all, r.page(), PAGE));
    }

    private Object info(Req r) {
        Map<String, Object> l = lessons.get(r.need("class_id", "课程编号"));
        if (l == null) throw fail("课程不存在");
        Map<String, Object> o = item(l);
        o.put("pdfurl", Boolean.TRUE.equals(l.get("has_pdf")) ? s.pdfUrl("class_" + l.get("class_id"), "Lesson " + l.get("class_id")) : "");
        o.put("media_video_id", l.get("media_video_id"));
        return o;
    }
}
