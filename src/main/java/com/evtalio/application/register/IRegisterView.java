/*
 * View contract driven by RegisterPresenter, which reads form values and validation flags from it
 * and calls it back to show progress, the agreement hint, success or failure.
 */
package com.evtalio.application.register;

import com.evtalio.application.login.User;

public interface IRegisterView {

    void initView();

    boolean isPasswordValid();

    boolean isPhoneValid();

    boolean isAgreementChecked();

    void clearErrors();

    String getUserName();

    String getPassword();

    String getMobile();

    String getCode();

    String getSmsCode();

    String getReferee();

    void onRegisterSuccess(User user);

    void onRegisterFailure();

    void showAgreementHint();

    void showProgress();

    void hideProgress();
}
