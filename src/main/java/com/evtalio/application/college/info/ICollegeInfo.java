/*
 * Source of college data for an id, reporting the outcome to a callback.
 */
package com.evtalio.application.college.info;

public interface ICollegeInfo {

    public void loadCollegeInfo(String collegeId, OnGetCollegeInfo onGetCollegeInfo);
}
