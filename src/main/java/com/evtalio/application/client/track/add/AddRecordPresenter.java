/*
 * Passes a validated record from the view to the IAddRecord model and relays the outcome back.
 * Loading is shown before the call. On success, onSaveSuccess and then hideLoading are posted to a
 * Handler bound to the thread that built the presenter.
 */
package com.evtalio.application.client.track.add;

import android.os.Handler;

public class AddRecordPresenter {
    Handler handler = new Handler();

    public AddRecordPresenter(IAddRecordView view) {
        this.view = view;
        model = new AddTackManager();
    }

    IAddRecordView view;
    private IAddRecord model;

    public void addRecord(String infoId, String saleStepCode, String followUpModes, String finishDate, String saleActionCodes, String saleDetail, String toDoDate, String toDoContent) {
        view.showLoading();
        model.addRecord(infoId, saleStepCode, followUpModes, finishDate, saleActionCodes, saleDetail, toDoDate, toDoContent, new onAddTrackListener() {
            @Override
            public void onSuccess() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.onSaveSuccess();
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onFailure() {
                // Unlike onSuccess, the failure path calls the view directly, on whichever thread
                // the model invokes this listener.
                view.hideLoading();
                view.onSaveFailure();
            }
        });
    }
}
