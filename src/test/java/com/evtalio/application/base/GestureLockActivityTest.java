package com.evtalio.application.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.home.MainGroupActivity;
import com.evtalio.application.login.UserLoginActivity;
import com.evtalio.application.usercenter.safe.UserSecurityActivity;
import com.evtalio.application.utils.Session;
import com.evtalio.application.view.gesturelock.PatternView;
import com.evtalio.stubserver.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GestureLockActivityTest {
    private static final int[][] L = {{0, 0}, {1, 0}, {2, 0}, {2, 1}};
    private static final int[][] Z = {{0, 0}, {0, 1}, {0, 2}, {1, 1}, {2, 0}};
    private static final int[][] SHORT = {{0, 0}, {0, 1}, {0, 2}};

    @Before
    public void logIn() {
        BaseApplication.gestureVerified = false;
        Session.logIn(BackendServer.ADVISER_USER_NAME, BackendServer.ADVISER_PASSWORD);
    }

    private static void draw(GestureLockActivity lock, int[][] cells) {
        PatternView view = (PatternView) lock.findViewById(R.id.patternView);
        float w = view.getWidth() / 3f, h = view.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, w * (cells[i][1] + 0.5f), h * (cells[i][0] + 0.5f), 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static GestureLockActivity lockStartedBy(android.app.Activity host, int type) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(GestureLockActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("exture_gesture_type", 0));
        return Robolectric.buildActivity(GestureLockActivity.class, intent).setup().get();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void firstEntryToMainSetsTheGestureDrawnTwice() {
        MainGroupActivity main = Robolectric.buildActivity(MainGroupActivity.class).setup().get();
        GestureLockActivity lock = lockStartedBy(main, 1);
        Session.click(ShadowDialog.getLatestDialog(), lock.getString(R.string.investor_identification_ok));

        draw(lock, SHORT);
        assertEquals(lock.getString(R.string.must_long_than_four), toast());
        draw(lock, L);
        draw(lock, Z);
        assertEquals(lock.getString(R.string.set_failer_please_retry), toast());
        assertEquals("", BaseApplication.getGestureCode());
        draw(lock, L);
        draw(lock, L);
        assertEquals(lock.getString(R.string.set_success), toast());
        assertTrue(lock.isFinishing());
        assertTrue(BaseApplication.getGestureCode().length() >= 30);
        assertTrue(BaseApplication.gestureVerified);
    }

    @Test
    public void returningAfterTheTimeoutAsksForTheGesture() {
        BaseApplication.setGestureCode("cell(0,0)cell(1,0)cell(2,0)cell(2,1)");
        BaseApplication.gestureVerified = true;
        ActivityController<MainGroupActivity> main = Robolectric.buildActivity(MainGroupActivity.class).setup();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        main.pause().stop();
        assertFalse(BaseApplication.gestureVerified);
        main.restart().start().resume();
        assertNull("within 36 s no lock", shadowOf(main.get()).getNextStartedActivity());

        BaseApplication.gestureVerified = false;
        main.pause().stop();
        BaseApplication.getInstance().getSharedPreferences("evtalio_sp", Context.MODE_PRIVATE).edit()
                .putLong("sp_gesture_time", System.currentTimeMillis() - 37000).commit();
        main.restart().start().resume();
        GestureLockActivity lock = lockStartedBy(main.get(), 3);
        draw(lock, Z);
        assertEquals(lock.getString(R.string.wrong_code) + "4次",
                ((TextView) lock.findViewById(R.id.tv_gesture_top_verify_tip)).getText().toString());
        draw(lock, L);
        assertTrue(lock.isFinishing());
        assertTrue(BaseApplication.gestureVerified);
        assertTrue(BaseApplication.isLoggedIn());
    }

    @Test
    public void fiveMissesLogOutToLogin() {
        BaseApplication.setGestureCode("cell(0,0)cell(1,0)cell(2,0)cell(2,1)");
        GestureLockActivity lock = Robolectric.buildActivity(GestureLockActivity.class,
                new Intent().putExtra("exture_gesture_type", 3)).setup().get();
        for (int i = 0; i < 4; i++) draw(lock, Z);
        assertTrue(BaseApplication.isLoggedIn());
        draw(lock, Z);
        assertFalse(BaseApplication.isLoggedIn());
        assertEquals("", BaseApplication.getGestureCode());
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void editedFromAccountSecurityWithTheOldPatternFirst() {
        BaseApplication.setGestureCode("cell(0,0)cell(1,0)cell(2,0)cell(2,1)");
        BaseApplication.gestureVerified = true;
        UserSecurityActivity security = Robolectric.buildActivity(UserSecurityActivity.class).setup().get();
        Session.settle();
        security.findViewById(R.id.safe_modify_gesture).performClick();
        ShadowLooper.idleMainLooper();
        GestureLockActivity lock = lockStartedBy(security, 2);
        TextView title = (TextView) lock.findViewById(R.id.tv_activity_title);

        draw(lock, Z);
        assertEquals(lock.getString(R.string.wrong_code) + "4" + lock.getString(R.string.one_next), title.getText().toString());
        draw(lock, L);
        assertEquals(lock.getString(R.string.edit_gesture_new), title.getText().toString());
        draw(lock, Z);
        draw(lock, Z);
        assertEquals(lock.getString(R.string.set_success), toast());
        assertTrue(lock.isFinishing());
        assertEquals("cell(0,0)cell(0,1)cell(0,2)cell(1,1)cell(2,0)", BaseApplication.getGestureCode());
    }

    @Test
    public void forgotGestureLogsOutToLogin() {
        BaseApplication.setGestureCode("cell(0,0)cell(1,0)cell(2,0)cell(2,1)");
        GestureLockActivity lock = Robolectric.buildActivity(GestureLockActivity.class,
                new Intent().putExtra("exture_gesture_type", 3)).setup().get();
        TextView forgot = (TextView) lock.findViewById(R.id.tv_gesture_bottom);
        assertEquals(lock.getString(R.string.forget_gesture), forgot.getText().toString());
        Session.settle();
        forgot.performClick();
        Session.click(ShadowDialog.getLatestDialog(), lock.getString(R.string.re_login));
        assertFalse(BaseApplication.isLoggedIn());
        Intent login = shadowOf(lock).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(lock.isFinishing());
    }
}
