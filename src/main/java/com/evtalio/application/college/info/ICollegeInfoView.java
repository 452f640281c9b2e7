/*
 * Screen actions driven while college info loads, arrives or fails.
 */
package com.evtalio.application.college.info;

public interface ICollegeInfoView {

    public void showLoading();

    public void hideLoading();

    public void onGetInfoData(CollegeInfo info);

    public void showFailedError();
}
