/*
 * Lets the user enter a new password twice and submit it. The activity is the view half of a
 * presenter pair: its checkbox and button listeners forward to ResetPassPresenter, which then
 * calls back into validateInput, the getters, the toggles and closePage. The user name and sign
 * come from the launching intent's extras, not from input fields. Each password field has its own
 * flag that must stay in step with its checkbox.
 */
package com.evtalio.application.userpass.resetpass;

import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evtalio.application.R;
import com.evtalio.application.client.base.CustomerBaseActivity;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.view.BackImageView;

/**
 * 找回密码第二步（输入AND重置新密码）
 */
public class ResetPassActivity extends CustomerBaseActivity implements IResetPassView {

    @InjectView(R.id.titlebar_left)
    BackImageView titlebarLeft;
    @InjectView(R.id.titlebar_center)
    TextView titlebarCenter;
    @InjectView(R.id.titlebar_right)
    TextView titlebarRight;
    @InjectView(R.id.et_password_first)
    EditText etPasswordFirst;
    @InjectView(R.id.iv_password_first_show)
    CheckBox cbPasswordFirstShow;
    @InjectView(R.id.et_password_second)
    EditText etPasswordSecond;
    @InjectView(R.id.iv_password_show_second)
    CheckBox cbPasswordShowSecond;
    @InjectView(R.id.btn_send)
    Button btnSend;
    /**
     * When true, the next toggle switches the first field to plain text; toggleFirstPassword
     * inverts it on every call, so it starts true and alternates with each checkbox change.
     */
    private boolean firstPasswordVisible = true;
    /**
     * Same meaning as the flag above, for the second password field.
     */
    private boolean secondPasswordVisible = true;
    /**
     * Built during field initialization with this activity as its view, so the presenter's Handler
     * is created on the thread constructing the activity, the main thread for activities the
     * system launches.
     */
    ResetPassPresenter presenter = new ResetPassPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setIsNeedLock(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password_step_two);
        // Must follow setContentView, since the views are looked up in the layout it inflates;
        // initViews then relies on the filled fields.
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        titlebarLeft.setVisibility(View.GONE);
        titlebarRight.setVisibility(View.GONE);
        titlebarCenter.setText(R.string.set_new_password);

        cbPasswordFirstShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isChecked is ignored: each change just flips the field's state, so the checkbox
                // and the flag agree only while every change goes through here.
                presenter.onFirstToggleClicked();
            }
        });
        cbPasswordShowSecond.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.onSecondToggleClicked();
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitReset();
            }
        });
    }


    /**
     * Trimmed, so leading and trailing spaces are neither validated nor sent: " ab12cd " becomes
     * "ab12cd".
     */
    @Override
    public String getFirstPassword() {
        return etPasswordFirst.getText().toString().trim();
    }


    public String getSecondPassword() {
        return etPasswordSecond.getText().toString().trim();
    }

    /**
     * Checks run in order and only the first failure is shown: empty first field, empty second
     * field, mismatch, then format.
     */
    @Override
    public boolean validateInput() {
        boolean result = false;
        if (TextUtils.isEmpty(getFirstPassword())) {
            Utils.showToast("请输入密码");
        } else if (TextUtils.isEmpty(getSecondPassword())) {
            Utils.showToast("请再次输入密码");
        } else if (!getFirstPassword().equals(getSecondPassword())) {
            Utils.showToast(getString(R.string.password_different));
        } else if (!Utils.matchesPattern(getFirstPassword(), "^(?![0-9_]+$)(?![a-zA-Z_]+$)[0-9A-Za-z_]*$", 6, 16)) {
            Utils.showToast("密码6—16位，只能输入数字、字母、下划线，须同时包含数字和字母");
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void showLoading() {
        Utils.showLoading(this);
    }

    @Override
    public void hideLoading() {
        Utils.hideLoading();
    }

    @Override
    public void onResetFailed() {

    }

    @Override
    public void showToast(String s) {
        Utils.showToast(s);
    }


    /**
     * Both toggles follow the same steps: pick the transformation from the flag, invert the flag,
     * then request a redraw.
     */
    @Override
    public void toggleFirstPassword() {
        if (firstPasswordVisible) {
            //设置文本内容可见
            etPasswordFirst.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            //设置文本为密码模式 文本内容不可见
            etPasswordFirst.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        firstPasswordVisible = !firstPasswordVisible;

        etPasswordFirst.postInvalidate();
        // 切换后将EditText光标置于末尾
        CharSequence charSequence = etPasswordFirst.getText();
        // Selection.setSelection needs a Spannable; this check skips the cursor move for any other
        // kind of text.
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    @Override
    public void toggleSecondPassword() {
        if (secondPasswordVisible) {
            //设置文本内容可见
            etPasswordSecond.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            //设置文本为密码模式 文本内容不可见
            etPasswordSecond.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        secondPasswordVisible = !secondPasswordVisible;
        etPasswordSecond.postInvalidate();
        // 切换后将EditText光标置于末尾
        CharSequence str = etPasswordSecond.getText();
        if (str instanceof Spannable) {
            Spannable spanText = (Spannable) str;
            Selection.setSelection(spanText, str.length());
        }
    }

    @Override
    public void closePage() {
        finish();
    }


    /**
     * Reads the "extra_sign" extra of the launching intent; it is null when the intent lacks it,
     * and it is passed to the request unchanged.
     */
    @Override
    public String getSign() {
        return getIntent().getStringExtra("extra_sign");
    }

    /**
     * Read the same way from "extra_user_name"; null when absent.
     */
    @Override
    public String getUserName() {
        return getIntent().getStringExtra("extra_user_name");
    }
}
