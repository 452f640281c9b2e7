package com.evtalio.application;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evtalio.application.base.SplashActivity;
import com.evtalio.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The program's start (README): the stubs/ backend on 127.0.0.1, then the app as Android starts it,
 * BaseApplication from the manifest (its server setting written first) and the launcher SplashActivity.
 * Prints each screen it reaches with its visible texts: the guide on a first run, the login screen,
 * and, after logging in as the seeded adviser, the screens that follow.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        System.out.println("backend: " + TestApplication.server().getBaseUrl());
        Activity splash = show(Robolectric.buildActivity(SplashActivity.class).setup().get());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Activity guide = next();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewPager);
        for (int page = 1; page < pager.getAdapter().getCount() && page < 4; page++) {
            pager.setCurrentItem(page);
        }
        print(guide);
        guide.findViewById(R.id.btn_entry).performClick();
        Activity login = next();
        ((EditText) login.findViewById(R.id.et_username)).setText(BackendServer.ADVISER_USER_NAME);
        ((EditText) login.findViewById(R.id.etwcb_password).findViewById(R.id.et_password))
                .setText(BackendServer.ADVISER_PASSWORD);
        login.findViewById(R.id.id_btn_login).performClick();
        final List<Activity> reached = new ArrayList<>();
        TestApplication.waitFor(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return intent != null;
        });
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
            reached.add(start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        for (Activity activity : reached) {
            print(activity);
        }
    }

    private Activity next() {
        return show(start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
    }

    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Activity show(Activity activity) {
        ShadowLooper.idleMainLooper();
        print(activity);
        return activity;
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text == null || text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
