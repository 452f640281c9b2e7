/*
 * Connects an IRecordView to an IRecord source. Each load shows the loading dialog, starts a fetch
 * and, when the fetch ends, posts the view updates to a Handler. Success calls showRecords, then
 * hideLoading; failure or a null page calls hideLoading, then showRequestError.
 */
package com.evtalio.application.client.track;

import android.os.Handler;

public class RecordPresenter {

    IRecordView view;
    private IRecord manager;
    /**
     * Uses the no-argument constructor, so it is bound to the Looper of the thread that builds the
     * presenter; that thread must have a Looper.
     */
    Handler handler=new Handler();

    public RecordPresenter(IRecordView view){
        this.view=view;
        manager=new RecordManager();
    }

    /**
     * 加载跟踪列表
     * @param infoId 信息id
     * @param pageIndex 页码
     */
    public void loadRecords(String infoId,int pageIndex) {
        // Shown before the fetch starts; every outcome below posts a hideLoading.
        view.showLoading();
        manager.fetchRecords(infoId,pageIndex,new OnGetRecordList() {
            @Override
            public void onSuccess(final RecordList list) {
                // A null list is handled like a failed request, so the dialog is still hidden
                // and an error is shown.
                if (list!=null){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.showRecords(list);
                            view.hideLoading();
                        }
                    });
                } else {
                    onError();
                }
            }

            @Override
            public void onError() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoading();
                        view.showRequestError();
                    }
                });
            }
        });
    }
}
