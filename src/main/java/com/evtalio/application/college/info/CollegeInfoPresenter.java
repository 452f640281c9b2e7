/*
 * Asks a college-info source for one college's data and forwards the outcome to a view. A loading
 * state is shown first and hidden again on success or failure. Both results are posted through a
 * Handler, so the view is always updated on the thread that created the presenter.
 */
package com.evtalio.application.college.info;

import android.os.Handler;

public class CollegeInfoPresenter {

    ICollegeInfoView view;
    private ICollegeInfo infoManager;
    /**
     * A no-argument Handler binds to the creating thread's Looper, so the presenter must be
     * constructed on a thread that has one.
     */
    Handler handler = new Handler();

    public CollegeInfoPresenter(ICollegeInfoView view) {
        this.view = view;
        infoManager = new CollegeInfoManager();
    }

    public void loadCollegeInfo(String collegeId) {
        view.showLoading();
        infoManager.loadCollegeInfo(collegeId, new OnGetCollegeInfo() {
            @Override
            public void onSuccess(final CollegeInfo info) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoading();
                        view.onGetInfoData(info);
                    }
                });
            }

            @Override
            public void onFailure() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoading();
                        view.showFailedError();
                    }
                });
            }
        });
    }
}
