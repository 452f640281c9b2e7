package com.evtalio.application.userpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.login.UserLoginActivity;
import com.evtalio.application.userpass.findpass.FindPasswordActivity;
import com.evtalio.application.userpass.resetpass.ResetPassActivity;
import com.evtalio.application.utils.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {

    private FindPasswordActivity openFromLogin() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        Session.settle();
        login.findViewById(R.id.tv_forget_password).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(FindPasswordActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FindPasswordActivity.class, next).setup().get();
    }

    private static void set(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String clickForToast(android.app.Activity a, int id) {
        ShadowToast.reset();
        a.findViewById(id).performClick();
        TestApplication.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void findAndResetThePasswordThenLogInWithTheNewOne() {
        String[] u = Session.register("old12345");
        FindPasswordActivity find = openFromLogin();
        set(find, R.id.et_find_user_name, u[0]);
        set(find, R.id.et_find_mobile, u[1]);
        assertEquals("验证码已发送，请注意查收", clickForToast(find, R.id.btn_find_sms));
        set(find, R.id.et_find_sms_code, TestApplication.server().getSmsCode(u[1]));
        Session.settle();
        find.findViewById(R.id.btn_find_next).performClick();
        TestApplication.waitFor(() -> shadowOf(find).peekNextStartedActivity() != null);
        Intent next = shadowOf(find).getNextStartedActivity();
        assertEquals(ResetPassActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(u[0], next.getStringExtra("extra_user_name"));

        ResetPassActivity reset = Robolectric.buildActivity(ResetPassActivity.class, next).setup().get();
        set(reset, R.id.et_password_first, "new12345");
        set(reset, R.id.et_password_second, "new12345");
        assertEquals("密码重置成功，请使用新密码登录", clickForToast(reset, R.id.btn_send));
        assertTrue(reset.isFinishing());

        Session.logIn(u[0], "new12345");
        assertEquals(u[0], BaseApplication.getUserInfo().user_name);
    }

    @Test
    public void inputChecksAndTheServersRefusals() {
        String[] u = Session.register("old12345");
        FindPasswordActivity find = openFromLogin();
        assertEquals(find.getString(R.string.username_empty), clickForToast(find, R.id.btn_find_next));
        set(find, R.id.et_find_user_name, u[0]);
        set(find, R.id.et_find_mobile, "1390000");
        assertEquals("请输入正确的手机号码", clickForToast(find, R.id.btn_find_sms));
        set(find, R.id.et_find_mobile, u[1]);
        assertEquals("请输入短信验证码", clickForToast(find, R.id.btn_find_next));
        set(find, R.id.et_find_sms_code, "999999");
        assertEquals("短信验证码错误", clickForToast(find, R.id.btn_find_next));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(find).getNextStartedActivity());

        ResetPassActivity reset = Robolectric.buildActivity(ResetPassActivity.class, new Intent()
                .putExtra("extra_user_name", u[0]).putExtra("extra_sign", "forged")).setup().get();
        set(reset, R.id.et_password_first, "new12345");
        set(reset, R.id.et_password_second, "new54321");
        assertEquals(reset.getString(R.string.password_different), clickForToast(reset, R.id.btn_send));
        set(reset, R.id.et_password_second, "new12345");
        assertEquals("重置凭证已失效，请重新找回密码", clickForToast(reset, R.id.btn_send));
        assertFalse(reset.isFinishing());
    }
}
