package com.evtalio.application.college.list;

/**
 * 商学院列表子 interface
 */

public interface onGetCollegeListListener {

    /**
     * Called when a list load fails.
     */
    void onListFailed();

    /**
     * Receives one page of course results.
     */
    void onListLoaded(CollegeListBean collegeListBean);
}
