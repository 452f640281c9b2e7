/*
 * Binds UserLoginActivity's six view fields to their views by id when ButterKnife.inject(this)
 * runs, and clears them again in reset. findRequiredView throws an exception naming the field if
 * an id is missing from the inflated layout. castView throws if the view it finds is not of the
 * field's type. The layout ids and the field types must therefore stay in step with the activity.
 */
package com.evtalio.application.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtalio.application.R;
import com.evtalio.application.view.EditTextWithCheckBox;

public class UserLoginActivity$$ViewInjector<T extends UserLoginActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        // The fields are package-private in the activity so that they can be assigned from here;
        // making them private breaks this class.
        target.mEtUsername = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_username, "field 'mEtUsername'"), R.id.et_username,
                "field 'mEtUsername'");
        target.mBtnLogin = (Button) finder.castView((View) finder.findRequiredView(source, R.id.id_btn_login, "field 'mBtnLogin'"), R.id.id_btn_login,
                "field 'mBtnLogin'");
        target.mBtnRegister = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister'"), R.id.btn_register,
                "field 'mBtnRegister'");
        target.mTvForgetPassword = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword'"),
                R.id.tv_forget_password, "field 'mTvForgetPassword'");
        target.etwcb_password = (EditTextWithCheckBox) finder.castView((View) finder.findRequiredView(source, R.id.etwcb_password, "field 'etwcb_password'"),
                R.id.etwcb_password, "field 'etwcb_password'");
        target.iv_logo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo'"),
                R.id.iv_logo, "field 'iv_logo'");
    }

    @Override
    public void reset(T target) {
        // After reset every bound field is null, so the activity must not touch them afterwards.
        target.mEtUsername = null;
        target.mBtnLogin = null;
        target.mBtnRegister = null;
        target.mTvForgetPassword = null;
        target.etwcb_password = null;
        target.iv_logo = null;
    }
}
