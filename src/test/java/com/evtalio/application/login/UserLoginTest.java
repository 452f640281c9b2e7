package com.evtalio.application.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.base.SplashActivity;
import com.evtalio.application.home.MainGroupActivity;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.RetrofitUtils;
import com.evtalio.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {

    private UserLoginActivity openLoginFromSplash() {
        BaseApplication.setVersionName(BaseApplication.getAppVersionName(BaseApplication.getInstance()));
        BaseApplication.setFirstRun(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(UserLoginActivity.class, next).setup().get();
    }

    private void type(UserLoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(name);
        ((EditText) login.findViewById(R.id.etwcb_password).findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.id_btn_login).performClick();
    }

    @Test
    public void logInFromTheStartStoresTheUserAndOpensMain() {
        final UserLoginActivity login = openLoginFromSplash();
        type(login, BackendServer.ADVISER_USER_NAME, BackendServer.ADVISER_PASSWORD);
        TestApplication.waitFor(() -> BaseApplication.isLoggedIn());

        User user = BaseApplication.getUserInfo();
        assertEquals(BackendServer.ADVISER_USER_NAME, user.user_name);
        assertNotNull(user.token);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainGroupActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void badNameOrPasswordIsRefusedBeforeAnyRequest() {
        UserLoginActivity login = openLoginFromSplash();
        EditText name = (EditText) login.findViewById(R.id.et_username);
        EditText password = (EditText) login.findViewById(R.id.etwcb_password).findViewById(R.id.et_password);

        type(login, "_abc", BackendServer.ADVISER_PASSWORD);
        assertEquals(Color.RED, name.getCurrentTextColor());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        type(login, BackendServer.ADVISER_USER_NAME, "");
        assertEquals(login.getString(R.string.password_pattern_empty), ShadowToast.getTextOfLatestToast());

        type(login, BackendServer.ADVISER_USER_NAME, "abcdefgh");
        assertEquals(Color.RED, password.getCurrentTextColor());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(BaseApplication.isLoggedIn());
    }

    @Test
    public void wrongPasswordShowsTheServersRefusal() {
        UserLoginActivity login = openLoginFromSplash();
        type(login, BackendServer.ADVISER_USER_NAME, "wrong1234");
        TestApplication.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(BaseApplication.isLoggedIn());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void logoOpensTheServerListAndAPickedRowBecomesTheAppsUrl() {
        UserLoginActivity login = openLoginFromSplash();
        View logo = login.findViewById(R.id.iv_logo);
        assertTrue(logo.getWidth() > 0 && logo.getHeight() > 0);
        logo.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView urls = (ListView) dialog.findViewById(R.id.lv_url);
        assertEquals(NetParamsManager.getUrlList().size(), urls.getCount());
        String picked = (String) NetParamsManager.getUrlList().get(1);
        try {
            // only stored: no request is made before the address is set back to the stubs/ server
            urls.performItemClick(urls.getAdapter().getView(1, null, urls), 1, 1);
            assertFalse(dialog.isShowing());
            assertEquals(picked, BaseApplication.getDefaultUrl(""));
            assertEquals(picked, NetParamsManager.getUrl());
        } finally {
            NetParamsManager.setUrl(TestApplication.server().getBaseUrl());
            RetrofitUtils.reset();
        }
    }
}
