package com.evtalio.application.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtalio.application.TestApplication;
import com.evtalio.application.client.add.AddInfoImpl;
import com.evtalio.application.client.add.OnAddListener;
import com.evtalio.application.login.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Shared steps of the product tests: the seeded adviser's session, new customers, screens and dialogs. */
public final class Adviser {
    private static final Random RANDOM = new Random();

    private Adviser() {
    }

    /** Logs the seeded adviser in through the app's login call and stores the session (and a gesture) as the login screens do. */
    public static User logIn() {
        return TestApplication.logInAdviser();
    }

    /** Adds a customer with a unique name (the name is returned) through the app's add-customer call. */
    public static String addCustomer(String prefix) {
        final String name = prefix + (10000 + RANDOM.nextInt(90000));
        final boolean[] done = new boolean[1];
        new AddInfoImpl().addInfo(name, "女", "137" + (10000000 + RANDOM.nextInt(90000000)), new HashMap<String, String>(),
                new OnAddListener() {
                    @Override
                    public void onSuccess() {
                        done[0] = true;
                    }

                    @Override
                    public void onFailure() {
                    }
                });
        TestApplication.waitFor(() -> done[0]);
        return name;
    }

    /** Taps a view the way a user's next tap comes: after the app's 800 ms fast-click limit on starting screens. */
    public static void tap(View view) {
        later();
        click(view);
    }

    /** Clicks a view, then lets the main looper run what the click posted (ButterKnife re-enables its clicks so). */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lets the app's 800 ms fast-click limit on starting screens pass, as between two taps of a user. */
    public static void later() {
        TestApplication.allowClicks();
    }

    /** The next screen the app asked to start, or null. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Asserts that the next started screen is of this type and starts it from its intent. */
    public static <T extends Activity> T open(Class<T> type) {
        Intent intent = next();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Like TestApplication.waitFor, but the app's clock runs too, so delayed steps of the app come. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the app asks to start a screen of this type, then starts it. */
    public static <T extends Activity> T awaitOpen(Class<T> type) {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return open(type);
    }

    /** Draws a stroke on a signature pad, as a finger does. */
    public static void sign(View pad) {
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 80, 50, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 140, 30, 0));
    }

    /** The visible texts under a view. */
    public static List<String> texts(View view) {
        return com.evtalio.application.client.Adviser.texts(view);
    }

    /** The first view under root showing exactly this text, or null. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The showing dialog, asserted to be there. */
    public static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /** Clicks the button of the latest dialog that shows this text. */
    public static void clickDialog(String button) {
        TextView view = withText(dialog().getWindow().getDecorView(), button);
        assertNotNull("no button " + button, view);
        click(view);
    }
}
