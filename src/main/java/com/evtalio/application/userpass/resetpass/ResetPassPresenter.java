/*
 * Connects the reset screen to the network request. submitReset validates through the view, shows
 * progress, and sends the user name, first password and sign. It posts the result back through a
 * Handler before touching the view. Toggle clicks pass straight through to the view.
 */
package com.evtalio.application.userpass.resetpass;

import android.os.Handler;

public class ResetPassPresenter {
    /**
     * Created with the presenter, so it posts to the looper of the thread that built it; both
     * result callbacks go through it before calling view methods.
     */
    Handler handler = new Handler();

    IResetPassView view;
    private IResetPass resetPass;


    public ResetPassPresenter(IResetPassView view) {
        this.view = view;
        resetPass = new RestPass();
    }

    public void submitReset() {
        if (view.validateInput()) {
            view.showLoading();
            // The first field's value is sent; validateInput has already required it to equal the
            // second.
            resetPass.requestReset(view.getUserName(), view.getFirstPassword(), view.getSign(), new OnResetPassListener() {
                @Override
                public void onSuccess(final String msg) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Success closes the page, shows the server message and hides loading;
                            // failure only calls onResetFailed and hides loading, so progress is
                            // hidden on both paths.
                            view.closePage();
                            view.showToast(msg);
                            view.hideLoading();
                        }
                    });
                }

                @Override
                public void onFailure() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.onResetFailed();
                            view.hideLoading();
                        }
                    });
                }
            });
        }
    }

    public void onFirstToggleClicked() {
        view.toggleFirstPassword();
    }

    public void onSecondToggleClicked() {
        view.toggleSecondPassword();
    }
}
