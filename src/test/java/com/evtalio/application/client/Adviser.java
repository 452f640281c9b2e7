package com.evtalio.application.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.client.base.DetailsGroupActivity;
import com.evtalio.application.view.picker.widget.WheelView;
import com.evtalio.stubserver.Seed;
import com.evtalio.application.home.MainGroupActivity;
import com.evtalio.application.home.fragment.CustomerManageFragment;
import com.evtalio.application.login.UserLoginActivity;
import com.evtalio.stubserver.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The seeded adviser logged in through the login screen, and the customer screens he reaches. */
public final class Adviser {
    private static int seq;

    private Adviser() {
    }

    public static void logIn() {
        allowStart();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(BackendServer.ADVISER_USER_NAME);
        ((EditText) login.findViewById(R.id.etwcb_password).findViewById(R.id.et_password))
                .setText(BackendServer.ADVISER_PASSWORD);
        login.findViewById(R.id.id_btn_login).performClick();
        TestApplication.waitFor(() -> BaseApplication.isLoggedIn() && BaseApplication.infoConfig != null
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // as the gesture set-up that follows the first login leaves it
        BaseApplication.setGestureCode("14789");
        BaseApplication.gestureVerified = true;
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Logs in, opens the main screen and its customer tab, and waits for the list. */
    public static MainGroupActivity customerTab() {
        logIn();
        MainGroupActivity main = Robolectric.buildActivity(MainGroupActivity.class).setup().get();
        tap(main.findViewById(R.id.bottom_customer));
        TestApplication.waitFor(() -> footer(main).length() > 0);
        return main;
    }

    public static String footer(Activity main) {
        TextView footer = (TextView) main.findViewById(R.id.custom_footer);
        return footer == null ? "" : footer.getText().toString();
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

    /** Taps the list row of this name and opens the customer's details, summary loaded. */
    public static DetailsGroupActivity details(Activity main, String name) {
        ListView list = (ListView) main.findViewById(R.id.lv_contacts);
        int row = names(main).indexOf(name);
        allowStart();
        list.performItemClick(null, row, row);
        DetailsGroupActivity details = next(DetailsGroupActivity.class);
        TestApplication.waitFor(() -> ((TextView) details.findViewById(R.id.invest_total)).length() > 0);
        return details;
    }

    /** Logs in, seeds a customer on the server and opens its details from the list. */
    public static DetailsGroupActivity newCustomer(String name, String sex) {
        Seed.customer(name, sex, mobile());
        return details(customerTab(), name);
    }

    /** The view of this id in an activity, dialog or view. */
    public static View find(Object in, int id) {
        if (in instanceof Activity) return ((Activity) in).findViewById(id);
        if (in instanceof Dialog) return ((Dialog) in).findViewById(id);
        return ((View) in).findViewById(id);
    }

    /**
     * As a user who doesn't click twice at once: ButterKnife's click debounce and Utils' "fast click"
     * time (an activity start within 800 ms of the last one is dropped) are static, left by earlier steps.
     */
    public static void allowStart() {
        TestApplication.allowClicks();
    }

    /** Clicks the view and lets the main looper run what it posted. */
    public static void tap(View view) {
        allowStart();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The customer tab's own view (each tab has its own title bar). */
    public static View tab(MainGroupActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomerManageFragment) return f.getView();
        }
        throw new AssertionError("no customer tab");
    }

    /** Scrolls the n-th wheel of the picker dialog that is showing by this many rows, as a finger would. */
    public static void scroll(int n, int rows) {
        List<WheelView> wheels = new ArrayList<>();
        wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        WheelView wheel = wheels.get(n);
        int row = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getMeasuredHeight();
        wheel.scrollTo(0, (wheel.getSelectedIndex() + rows) * row);
        wheel.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    private static void wheels(View view, List<WheelView> out) {
        if (view instanceof WheelView) out.add((WheelView) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wheels(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Presses "确定" on the picker dialog that is showing. */
    public static void pick() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), "确定");
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the first visible view showing this text. */
    public static boolean click(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            tap(view);
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    public static String name(String prefix) {
        return prefix + (char) ('a' + seq % 26) + (System.nanoTime() / 1000 + ++seq) % 100000;
    }

    /** A mobile number no other test uses. */
    public static synchronized String mobile() {
        return "137" + String.format("%08d", (System.nanoTime() / 1000 + ++seq) % 100000000);
    }

    /** Starts the screen the app asked for last, after checking its class. */
    public static <T extends Activity> T next(Class<T> type) {
        return started(type).get();
    }

    /** The same, giving the screen's controller (to pause and resume it). */
    public static <T extends Activity> ActivityController<T> started(Class<T> type) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The intent of the screen the app asked for last, left in the queue. */
    public static Intent peek() {
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** The texts of the dialog showing last. */
    public static List<String> dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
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
