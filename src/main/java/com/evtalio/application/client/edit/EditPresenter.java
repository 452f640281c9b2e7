/*
 * Sits between the edit screen and EditInfoImpl. Each request first calls view.onSaveError, then
 * runs the network call. On completion the presenter posts the view updates to a Handler, so they
 * run on the thread that built it. Every posted runnable calls view.showSaving, and both failure
 * paths also call view.hideSaving.
 */
package com.evtalio.application.client.edit;

import android.os.Handler;

import com.evtalio.application.usercenter.OnAvatarUploadListener;
import com.evtalio.application.usercenter.portrait.Portrait;

import java.util.Map;

import okhttp3.RequestBody;

public class EditPresenter {
    IEditView view;
    private IEditInfo editInfo;
    /**
     * The no-arg constructor binds to the creating thread's Looper; the activity builds this
     * presenter in a field initialiser, which puts it on the main thread.
     */
    Handler handler = new Handler();

    public EditPresenter(IEditView view) {
        this.view = view;
        editInfo = new EditInfoImpl();
    }

    public void submitInfo(String customerInfoId, Map<String, String> formData){
        // Called before enqueueing, so the loading dialog is up before any callback can arrive.
        view.onSaveError();
        editInfo.submitInfo(customerInfoId, formData, new OnEditListener() {
            @Override
            public void onSuccess() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view closes itself inside onSaveSuccess, and showSaving still runs
                        // afterwards in the same runnable.
                        view.onSaveSuccess();
                        view.showSaving();
                    }
                });
            }

            @Override
            public void onFailure() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.hideSaving();
                        view.showSaving();
                    }
                });
            }
        });
    }

    public void uploadAvatar(RequestBody photo, String customerInfoId) {

        view.onSaveError();
        editInfo.uploadAvatar(photo, customerInfoId, new OnAvatarUploadListener() {
            @Override
            public void onSuccess(final Portrait u) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The loading dialog is dismissed before showPortrait updates the avatar
                        // and shows its toast.
                        view.showSaving();
                        view.showPortrait(u);
                    }
                });
            }

            @Override
            public void onFail() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showSaving();
                        view.hideSaving();
                    }
                });
            }
        });
    }
}
