/*
 * Serializable home-page payload bundling banners, hot recommendations, a category course list and
 * menu entries, plus a count string and the page total.
 */
package com.evtalio.application.college.home;

import java.io.Serializable;
import java.util.List;

/**
 * 商学院首页数据
 */
public class CollegeHomeBean implements Serializable {

    public String count;
    public int pages;  //总页数
    public List<CollegeBanner> banner_list;
    public List<CollegeListItem> recommend_list;  //热门推荐列表
    public List<CollegeListItem> class_list;  //分类列表
    public List<CollegeMenuBean> menu_list;   //主页的分类集合


}
