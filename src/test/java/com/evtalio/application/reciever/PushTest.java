package com.evtalio.application.reciever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.evtalio.application.TestApplication;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.base.WebViewActivity;
import com.evtalio.application.home.MainGroupActivity;
import com.evtalio.application.login.ReLoginDialogActivity;
import com.evtalio.application.usercenter.msg.UserMessageActivity;
import com.evtalio.application.usercenter.todo.UserTodoActivity;
import com.evtalio.application.utils.Session;
import com.evtalio.application.utils.UMengPushIntentService;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private String logIn() {
        String[] u = Session.register("push1234");
        Session.logIn(u[0], "push1234");
        BaseApplication.setGestureCode("cell(0,0)cell(1,0)cell(2,0)cell(2,1)");
        BaseApplication.gestureVerified = true;
        return u[0];
    }

    /** Hands a message to the push service as the push SDK does; returns the notification's target. */
    private Intent push(int op, String url) {
        String body = "{\"msg_id\":\"m" + op + "\",\"body\":{\"title\":\"标题" + op + "\",\"text\":\"内容\",\"ticker\":\"t\"},"
                + "\"extra\":{\"op_data\":\"{\\\"op\\\":" + op + ",\\\"url\\\":\\\"" + url + "\\\",\\\"msg_id\\\":7}\"}}";
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
        Robolectric.buildService(UMengPushIntentService.class,
                new Intent().putExtra("body", body)).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        Notification n = shadowOf(nm).getNotification(1000);
        if (n == null) return null;
        assertEquals("标题" + op, shadowOf(n).getContentTitle().toString());
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void theDeviceTokenReachesTheServerOnceLoggedIn() {
        String name = logIn();
        Robolectric.buildActivity(MainGroupActivity.class).setup();
        TestApplication.waitFor(() -> TestApplication.server().getDeviceToken(name) != null);
        String stored = PreferenceManager.getDefaultSharedPreferences(app).getString("umeng_device_token", "");
        assertEquals(32, stored.length());
        assertEquals(stored, TestApplication.server().getDeviceToken(name));
    }

    @Test
    public void aPushedMessageIsRoutedByItsOp() {
        logIn();
        MainGroupActivity home = Robolectric.buildActivity(MainGroupActivity.class).setup().get();
        Intent web = push(3, "http://127.0.0.1/notice.html");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/notice.html", web.getStringExtra("key_url"));
        assertEquals("标题3", web.getStringExtra("key_title"));
        assertEquals(UserMessageActivity.class.getName(), push(4, "").getComponent().getClassName());
        assertEquals(UserTodoActivity.class.getName(), push(5, "").getComponent().getClassName());
        Intent main = push(2, "");
        assertEquals(MainGroupActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getIntExtra("op", 0));
        assertNull(push(6, ""));
        assertEquals(1, push(1, "").getIntExtra("op", 0));

        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainGroupActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        assertNull(push(1, ""));
        Intent relogin = shadowOf(home).getNextStartedActivity();
        assertEquals(ReLoginDialogActivity.class.getName(), relogin.getComponent().getClassName());
    }

    @Test
    public void loggedOutOnlyWebPagesAreShownAndTheRestTrackedAsDismissed() {
        ShadowLog.clear();
        assertNull(push(4, ""));
        assertTrue(ShadowLog.getLogsForTag("UTrack").get(0).msg.startsWith("dismissed m4"));
        assertEquals(WebViewActivity.class.getName(), push(3, "http://127.0.0.1/a.html").getComponent().getClassName());
    }
}
