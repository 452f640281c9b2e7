/*
 * Links the add-customer view to the network call: it shows loading, starts the request, and on
 * either outcome posts the matching view callback followed by hideLoading.
 */
package com.evtalio.application.client.add;

import android.os.Handler;

import java.util.Map;

public class AddPresenter {
    IAddView view;
    private IAddInfo addInfoApi;
    /**
     * A Handler made with no arguments binds to the creating thread's looper; the activity creates
     * this presenter as a field, so that is the main thread, and view callbacks run on it whatever
     * thread the listener fires on.
     */
    Handler handler = new Handler();

    public AddPresenter(IAddView view) {
        this.view = view;
        addInfoApi = new AddInfoImpl();
    }

    public void addCustomer(String name, String gender, String phone, Map<String, String> addMap) {
        view.showLoading();
        addInfoApi.addInfo(name, gender, phone, addMap, new OnAddListener() {
            @Override
            public void onSuccess() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The result is reported before hideLoading, so on success the activity
                        // has already called finish when the progress indicator is dismissed.
                        view.onAddSuccess();
                        view.hideLoading();
                    }
                });
            }

            @Override
            public void onFailure() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.onAddFailed();
                        view.hideLoading();
                    }
                });
            }
        });
    }
}
