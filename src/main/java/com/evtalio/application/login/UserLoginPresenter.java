/*
 * Mediates between the login view and UserLogin: it validates first, shows progress and starts the
 * request. It then posts the outcome to the handler's thread, where the result is applied and the
 * progress indicator is hidden.
 */
package com.evtalio.application.login;

import android.os.Handler;

import com.evtalio.application.base.BaseApplication;

public class UserLoginPresenter {

    IUserLoginView view;
    private IUserLogin userLogin;
    /**
     * Created with the presenter, so it uses the looper of the thread that constructs it, which
     * here is the activity's thread.
     */
    Handler handler = new Handler();

    public UserLoginPresenter(IUserLoginView view) {
        this.view = view;
        userLogin = new UserLogin();
    }

    public void login() {
        // Invalid input ends the attempt without showing progress or making a request.
        if (view.validateInput()) {
            view.showProgress();
            userLogin.login2(view.getUsername(), view.getPassword(), new OnLoginListener() {
                @Override
                public void onLoginSuccess(final User user) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The user and the logged-in flag are set before the view reacts,
                            // since the view's success handling leaves the screen.
                            BaseApplication.setUser(user);
                            BaseApplication.setLoggedIn(true);
                            view.onLoginSuccess(user);
                            view.hideProgress();
                        }
                    });
                }

                @Override
                public void onLoginFailed() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.onLoginFailed();
                            view.hideProgress();
                        }
                    });
                }
            });
        }
    }

    public void onForgetPassword() {
        view.openFindPassword();
    }

    public void onRegister() {
        view.openRegister();
    }


}
