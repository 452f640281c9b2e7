/*
 * Callback pair for the home data request: the loaded bean, or a failure without details.
 */
package com.evtalio.application.college.home;

public interface onGetCollegeHomeData {

    public void onHomeDataLoaded(CollegeHomeBean collegeHomeBean);

    public void onHomeDataFailed();
}
