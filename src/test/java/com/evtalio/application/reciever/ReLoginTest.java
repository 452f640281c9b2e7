package com.evtalio.application.reciever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.home.MainGroupActivity;
import com.evtalio.application.login.ReLoginDialogActivity;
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
public class ReLoginTest {

    @Test
    public void anExpiredSessionOpensTheReloginDialogWhoseButtonLogsOutToLogin() {
        Session.logIn(BackendServer.ADVISER_USER_NAME, BackendServer.ADVISER_PASSWORD);
        BaseApplication.setGestureCode("cell(0,0)cell(1,0)cell(2,0)cell(2,1)");
        BaseApplication.gestureVerified = true;
        User user = BaseApplication.getUserInfo();
        user.token = "expired";
        BaseApplication.setUser(user);

        MainGroupActivity main = Robolectric.buildActivity(MainGroupActivity.class).setup().get();
        TestApplication.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ReLoginDialogActivity.class.getName(), next.getComponent().getClassName());
        ReLoginDialogActivity dialog = Robolectric.buildActivity(ReLoginDialogActivity.class, next).setup().get();
        assertEquals("登录已失效，请重新登录", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());

        dialog.findViewById(R.id.bt_account_logout).performClick();
        assertFalse(BaseApplication.isLoggedIn());
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void logoutStatusOnlyWhenLoggedInAndOtherStatusesAsToasts() {
        Intent expired = new Intent("action.net.pre.deal").putExtra("extra_status", 503)
                .putExtra("extra_message", "登录已失效，请重新登录");
        BaseApplication.getInstance().sendBroadcast(expired);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(BaseApplication.getInstance()).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());

        BaseApplication.getInstance().sendBroadcast(new Intent("action.net.pre.deal").putExtra("extra_status", 50));
        ShadowLooper.idleMainLooper();
        assertEquals("系统繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
    }
}
