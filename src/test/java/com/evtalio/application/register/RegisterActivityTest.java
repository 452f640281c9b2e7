package com.evtalio.application.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.home.MainGroupActivity;
import com.evtalio.application.login.User;
import com.evtalio.application.login.UserLoginActivity;
import com.evtalio.application.utils.Session;
import com.evtalio.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private RegisterActivity openFromLogin() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        Session.settle();
        login.findViewById(R.id.btn_register).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
    }

    private static EditText edit(RegisterActivity a, int id) {
        return (EditText) a.findViewById(id);
    }

    private static void fill(RegisterActivity a, String name, String password, String mobile) {
        edit(a, R.id.et_register_user_name).setText(name);
        edit(a, R.id.et_register_password).setText(password);
        edit(a, R.id.et_register_mobile).setText(mobile);
    }

    private static String askSms(RegisterActivity a, String mobile) {
        ShadowToast.reset();
        a.findViewById(R.id.btn_register_sms).performClick();
        TestApplication.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码已发送，请注意查收", ShadowToast.getTextOfLatestToast());
        return TestApplication.server().getSmsCode(mobile);
    }

    @Test
    public void registerWithPhonePasswordAndSmsCodeLogsInAndOpensMain() {
        RegisterActivity register = openFromLogin();
        String[] u = Session.unique();
        fill(register, u[0], "pass1234", u[1]);
        edit(register, R.id.et_register_sms_code).setText(askSms(register, u[1]));
        Session.settle();
        register.findViewById(R.id.btn_register_submit).performClick();
        TestApplication.waitFor(() -> BaseApplication.isLoggedIn());

        User user = BaseApplication.getUserInfo();
        assertEquals(u[0], user.user_name);
        assertNotNull(user.token);
        Intent main = shadowOf(register).getNextStartedActivity();
        assertEquals(MainGroupActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void invalidInputIsRefusedOnScreenAndTheServersRefusalsAreShown() {
        RegisterActivity register = openFromLogin();
        String[] u = Session.unique();
        fill(register, u[0], "pass1234", "12345");
        register.findViewById(R.id.btn_register_sms).performClick();
        register.findViewById(R.id.btn_register_submit).performClick();
        assertNotNull(edit(register, R.id.et_register_mobile).getError());
        fill(register, u[0], "12345678", u[1]);
        register.findViewById(R.id.btn_register_submit).performClick();
        assertNotNull(edit(register, R.id.et_register_password).getError());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(TestApplication.server().getSmsCode(u[1]));

        fill(register, u[0], "pass1234", u[1]);
        String code = askSms(register, u[1]);
        edit(register, R.id.et_register_sms_code).setText(code.equals("000000") ? "111111" : "000000");
        submitAndExpect(register, "短信验证码错误");
        edit(register, R.id.et_register_sms_code).setText(code);
        edit(register, R.id.et_register_user_name).setText(BackendServer.ADVISER_USER_NAME);
        submitAndExpect(register, "该用户名已被注册");
        assertFalse(BaseApplication.isLoggedIn());
    }

    private static void submitAndExpect(RegisterActivity register, String refusal) {
        ShadowToast.reset();
        register.findViewById(R.id.btn_register_submit).performClick();
        TestApplication.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
    }
}
