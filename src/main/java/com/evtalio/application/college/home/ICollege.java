package com.evtalio.application.college.home;

import com.evtalio.application.college.list.onGetCollegeListListener;

/**
 * 请求商学院数据的接口
 */
public interface ICollege {

    //加载商学院首页的方法
    void loadCollegeHomeData(onGetCollegeHomeData callback);

    //加载商学院中分类列表的方法
    void loadCollegeList(onGetCollegeListListener callback, int page, String category);
}
