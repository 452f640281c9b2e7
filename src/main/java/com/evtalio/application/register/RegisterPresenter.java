/*
 * Connects the registration view to the Register model. submitRegister checks the phone and
 * password through the view, shows progress and calls register2 with the view's field values. Both
 * outcomes are posted through a Handler, so view updates run on the looper of the thread that
 * built the presenter. On success the stored user is replaced and marked logged in before the view
 * is told. init lets the view set itself up.
 */
package com.evtalio.application.register;

import android.os.Handler;

import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.login.User;
import com.evtalio.application.smscode.ISmsCode;
import com.evtalio.application.smscode.SmsCode;

public class RegisterPresenter {

    IRegisterView view;
    private IRegister register;
    private ISmsCode smsCode;
    /**
     * Bound to the looper of the constructing thread, so the presenter must be created on a looper
     * thread such as the main thread.
     */
    Handler handler = new Handler();

    public RegisterPresenter(IRegisterView view) {
        this.view = view;
        register = new Register();
        smsCode = new SmsCode();
    }

    public void submitRegister() {

        // If either check fails, nothing else happens: no progress is shown and no request is
        // sent. The agreement box is not checked here.
        if (view.isPhoneValid() && view.isPasswordValid()) {
            view.showProgress();
            register.register2(view.getUserName(), view.getPassword(), view.getMobile(), view.getCode()
                    , view.getSmsCode(), view.getReferee(), new OnRegisterListener() {
                        @Override
                        public void onSuccess(final User user) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The user stored before this registration is read first,
                                    // because the view receives that earlier user (null if none),
                                    // not the new one.
                                    User oldUser = BaseApplication.getUserInfo();
                                    if (oldUser != null) {
                                        BaseApplication.setUser(null);
                                    }
                                    // The new user and the logged-in flag are set before the view
                                    // callback, so the view already sees the new session.
                                    BaseApplication.setUser(user);
                                    BaseApplication.setLoggedIn(true);
                                    view.onRegisterSuccess(oldUser);
                                    view.hideProgress();
                                }
                            });
                        }

                        @Override
                        public void onFailure() {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    view.onRegisterFailure();
                                    view.hideProgress();
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Clears errors, then shows the agreement hint only when the agreement box is checked.
     */
    public void checkAgreement() {
        view.clearErrors();
        if (view.isAgreementChecked()) {
            view.showAgreementHint();
        }
    }

    public void init() {
        view.initView();
    }
}
