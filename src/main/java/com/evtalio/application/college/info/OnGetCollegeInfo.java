/*
 * Callback for one college-info request: onSuccess carries the data, onFailure nothing.
 */
package com.evtalio.application.college.info;

public interface OnGetCollegeInfo {

    public void onSuccess(CollegeInfo info);

    public void onFailure();
}
