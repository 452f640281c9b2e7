package com.evtalio.application.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.usercenter.safe.UserSecurityActivity;
import com.evtalio.application.utils.Session;
import com.evtalio.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logoutFromAccountSecurityAfterConfirmingReturnsToLogin() {
        Session.logIn(BackendServer.ADVISER_USER_NAME, BackendServer.ADVISER_PASSWORD);
        BaseApplication.setGestureCode("cell(0,0)cell(1,0)cell(2,0)cell(2,1)");
        BaseApplication.gestureVerified = true;
        UserSecurityActivity security = Robolectric.buildActivity(UserSecurityActivity.class).setup().get();

        Session.settle();
        security.findViewById(R.id.safe_logout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Session.click(dialog, security.getString(R.string.cancle));
        assertFalse(dialog.isShowing());
        assertTrue(BaseApplication.isLoggedIn());

        ShadowLooper.idleMainLooper();
        security.findViewById(R.id.safe_logout).performClick();
        ShadowLooper.idleMainLooper();
        Session.settle();
        Session.click(ShadowDialog.getLatestDialog(), security.getString(R.string.confirm));
        assertFalse(BaseApplication.isLoggedIn());
        assertEquals(null, BaseApplication.getUserInfo());
        assertEquals("", BaseApplication.getGestureCode());
        Intent login = shadowOf(security).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(security.isFinishing());
    }
}
