package com.evtalio.application.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.home.MainGroupActivity;
import com.evtalio.application.login.UserLoginActivity;
import com.evtalio.stubserver.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The seeded adviser logged in through the login screen, and the customer screens he reaches. */
public final class Adviser {
    private static int seq;

    private Adviser() {
    }

    public static void logIn() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(BackendServer.ADVISER_USER_NAME);
        ((EditText) login.findViewById(R.id.etwcb_password).findViewById(R.id.et_password))
                .setText(BackendServer.ADVISER_PASSWORD);
        login.findViewById(R.id.id_btn_login).performClick();
        TestApplication.waitFor(() -> BaseApplication.isLoggedIn() && BaseApplication.infoConfig != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Logs in, opens the main screen and its customer tab, and waits for the list. */
    public static MainGroupActivity customerTab() {
        logIn();
        MainGroupActivity main = Robolectric.buildActivity(MainGroupActivity.class).setup().get();
        main.findViewById(R.id.bottom_customer).performClick();
        ShadowLooper.idleMainLooper();
        TestApplication.waitFor(() -> footer(main).length() > 0);
        return main;
    }

    public static String footer(Activity main) {
        return ((TextView) main.findViewById(R.id.custom_footer)).getText().toString();
    }

    /** The names the customer list shows, top to bottom. */
    public static List<String> names(Activity main) {
        ListView list = (ListView) main.findViewById(R.id.lv_contacts);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.custom_name)).getText().toString());
        }
        return names;
    }

    /** A mobile number no other test uses. */
    public static synchronized String mobile() {
        return "137" + String.format("%08d", (System.nanoTime() / 1000 + ++seq) % 100000000);
    }

    /** Starts the screen the app asked for last, after checking its class. */
    public static <T extends Activity> T next(Class<T> type) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Gives the caller the result the finished screen set, as Android would. */
    public static void deliver(Activity from, Activity to, Intent request) {
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
