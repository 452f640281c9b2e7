/*
 * Server configuration tables, each a string-to-string map that Gson fills from the JSON key of
 * the same name. InfoConfigManager keeps one instance in BaseApplication.infoConfig and caches it
 * as JSON, so renaming a field changes its key and leaves it null for older cached JSON or
 * replies.
 */
package com.evtalio.application.update;

import java.io.Serializable;
import java.util.Map;

public class InfoConfig implements Serializable {
    /**
     * A table missing from the reply stays null rather than empty, so readers must check before
     * lookup.
     */
    public Map<String, String> type;
    public Map<String, String> type_color;
    public Map<String, String> msg_type;
    public Map<String, String> msg_type_color;
    public Map<String, String> work;
    public Map<String, String> remind_status;
    public Map<String, String> edu;
    public Map<String, String> income;
    public Map<String, String> daily;
    public Map<String, String> stock_right;
    public Map<String, String> company_type;
    public Map<String, String> invest_type;
    public Map<String, String> sale_step;
    public Map<String, String> come_type;
    public Map<String, String> class_type;
    public Map<String, String> freely_time;
    public Map<String, String> like_travel;
    public Map<String, String> like_food;
    public Map<String, String> like_drink;
    public Map<String, String> like_movie;
    public Map<String, String> like_soc;
    public Map<String, String> like_wine;
    public Map<String, String> like_sport;
    public Map<String, String> like_music;
    public Map<String, String> like_read;
    public Map<String, String> like_play;
    public Map<String, String> like_arder;
    public Map<String, String> company_income;
    public Map<String, String> history_assets;
    public Map<String, String> asset;
    public Map<String, String> index;
    public Map<String, String> product_questionnaire;
    public Map<String, String> sale;
    public Map<String, String> user_level;
}
