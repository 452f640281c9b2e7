package com.evtalio.application.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evtalio.application.home.MainGroupActivity;
import com.evtalio.application.login.User;
import com.evtalio.application.login.UserLoginActivity;
import com.evtalio.application.utils.FileCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Intent splashLeadsTo() {
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(c.get()).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(c.get().isFinishing());
        return shadowOf(c.get()).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensTheGuide() {
        Intent next = splashLeadsTo();
        assertEquals(GuideCircleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(BaseApplication.getAppVersionName(BaseApplication.getInstance()), BaseApplication.getVersionName());
    }

    @Test
    public void versionChangeRunsTheGuideAgainAndClearsTheFileCache() {
        BaseApplication.setVersionName("0.1");
        BaseApplication.setFirstRun(false);
        FileCache.getInstance().write("{}", "probe");
        Intent next = splashLeadsTo();
        assertEquals(GuideCircleActivity.class.getName(), next.getComponent().getClassName());
        assertNull(FileCache.getInstance().read("probe"));
        assertTrue(BaseApplication.isFirstRun());
    }

    @Test
    public void sameVersionGoesToMainWhenLoggedInElseToLoginWithTheLaunchExtras() {
        BaseApplication.setVersionName(BaseApplication.getAppVersionName(BaseApplication.getInstance()));
        BaseApplication.setFirstRun(false);
        FileCache.getInstance().write("{}", "kept");
        Intent next = splashLeadsTo();
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("{}", FileCache.getInstance().read("kept"));

        User user = new User();
        user.user_name = "splashuser";
        BaseApplication.setUser(user);
        BaseApplication.setLoggedIn(true);
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class,
                new Intent().putExtra("op", 4)).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(MainGroupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("op", 0));
        assertFalse(BaseApplication.isFirstRun());
    }
}
