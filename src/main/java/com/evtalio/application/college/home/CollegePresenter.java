/*
 * Mediates between a view and a CollegeManager. Each load first shows the loading state and then
 * asks the manager for data. When the manager answers, the presenter posts a Runnable to its
 * Handler, so the view is updated on the thread that built the presenter. On success the view
 * shows the data and then hides loading; on failure it shows the error and then hides loading.
 */
package com.evtalio.application.college.home;

import android.os.Handler;

import com.evtalio.application.college.list.onGetCollegeListListener;

public class CollegePresenter {

    ICollegeView view;  //用来显示数据的接口
    private ICollege manager;  //用来请求数据的接口

    public CollegePresenter(ICollegeView view) {
        this.view = view;
        this.manager = new CollegeManager();
    }

    public void loadHomeData() {
        view.showLoading();

        manager.loadCollegeHomeData(new onGetCollegeHomeData() {
            @Override
            public void onHomeDataLoaded(final CollegeHomeBean collegeHomeBean) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showHome(collegeHomeBean);
                        view.hideLoading();
                    }
                });

            }

            @Override
            public void onHomeDataFailed() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showError();
                        view.hideLoading();
                    }
                });
            }
        });
    }

    /**
     * Created with the constructing thread's Looper when the presenter is built, so the presenter
     * must be constructed on a thread that has one, normally the main thread, or this initializer
     * throws.
     */
    Handler handler = new Handler();

    /**
     * page and category go straight to the manager; a null or empty category requests the
     * unfiltered list.
     */
    public void loadList(int page, String category) {
        view.showLoading();
        manager.loadCollegeList(new onGetCollegeListListener() {
            @Override
            public void onListLoaded(final com.evtalio.application.college.list.CollegeListBean collegeHomeBeanCollegeListBean) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showList(collegeHomeBeanCollegeListBean);
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onListFailed() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showError();
                        view.hideLoading();
                    }
                });
            }
        }, page, category);
    }
}
