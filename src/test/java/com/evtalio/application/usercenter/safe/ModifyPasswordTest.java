package com.evtalio.application.usercenter.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.usercenter.Adviser;
import com.evtalio.stubserver.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordTest {

    private ModifyPsdActivity screen;

    @Before
    public void openFromSecurity() {
        Adviser.logIn();
        UserSecurityActivity security = Robolectric.buildActivity(UserSecurityActivity.class).setup().get();
        assertEquals("138****8000", ((TextView) security.findViewById(R.id.safe_mobile)).getText().toString());
        Adviser.tap(security.findViewById(R.id.safe_modify_password));
        Intent next = shadowOf(security).getNextStartedActivity();
        assertEquals(ModifyPsdActivity.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(ModifyPsdActivity.class, next).setup().get();
    }

    private EditText field(int id) {
        return (EditText) screen.findViewById(id).findViewById(R.id.et_password);
    }

    private void submit(String old, String neu, String repeat) {
        field(R.id.psd_old).setText(old);
        field(R.id.psd_new).setText(neu);
        field(R.id.psd_repeat).setText(repeat);
        Adviser.tap(screen.findViewById(R.id.titlebar_right));
    }

    private static void changeBack(String from) {
        Adviser.api(Adviser.api().modifyPsd(NetParamsManager.assembleParams(
                Adviser.params("old_pass", from, "new_pass", BackendServer.ADVISER_PASSWORD))));
    }

    @Test
    public void changingThePasswordSavesItOnTheServer() {
        String neu = "xyz98765";
        submit(BackendServer.ADVISER_PASSWORD, neu, neu);
        try {
            TestApplication.waitFor(screen::isFinishing);
            assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
            Adviser.api(Adviser.api().login(NetParamsManager.assembleParams(
                    Adviser.params("user_name", BackendServer.ADVISER_USER_NAME, "password", neu))));
        } finally {
            changeBack(neu);
        }
    }

    @Test
    public void emptyMismatchedAndMalformedPasswordsAreRefusedBeforeAnyRequest() {
        submit("", "xyz98765", "xyz98765");
        assertEquals("请输入客户旧密码", ShadowToast.getTextOfLatestToast());
        submit(BackendServer.ADVISER_PASSWORD, "", "");
        assertEquals("请输入客户新密码", ShadowToast.getTextOfLatestToast());
        submit(BackendServer.ADVISER_PASSWORD, "xyz98765", "xyz98766");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        submit(BackendServer.ADVISER_PASSWORD, "abcdefgh", "abcdefgh");
        assertEquals(Color.RED, field(R.id.psd_new).getCurrentTextColor());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theServerRefusesAWrongOldPassword() {
        submit("wrong1234", "xyz98765", "xyz98765");
        TestApplication.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(screen.isFinishing());
        assertTrue(Adviser.api(Adviser.api().login(NetParamsManager.assembleParams(Adviser.params(
                "user_name", BackendServer.ADVISER_USER_NAME, "password", BackendServer.ADVISER_PASSWORD)))).isOk());
    }
}
