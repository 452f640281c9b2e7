package com.evtalio.application.college.home;

import com.evtalio.application.college.list.CollegeListBean;

/**
 * 显示页面的接口
 */
public interface ICollegeView {

    //显示Loading动画
    void showLoading();

    //显示首页
    void showHome(CollegeHomeBean collegeHomeBean);

    //显示分类列表
    void showList(CollegeListBean collegeListBean);

    //隐藏loading动画
    void hideLoading();

    //显示加载失败的状态
    void showError();
}
