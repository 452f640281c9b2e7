package com.evtalio.application.college.list;

/**
 * 商学院列表子 interface
 */

public interface onGetCollegeListListener {

    /**
     * Called before a list load starts.
     */
    void showLoading();

    /**
     * Receives one page of course results.
     */
    void showList(CollegeListBean collegeListBean);
}
