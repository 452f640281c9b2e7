package com.evtalio.application.usercenter;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtalio.application.TestApplication;
import com.evtalio.application.login.User;
import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.NetworkParamsProvider;
import com.evtalio.application.net.RetrofitUtils;
import com.evtalio.stubserver.BackendServer;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

import retrofit2.Call;

/** Test support: a logged-in adviser (gesture set and verified) and direct server calls for test data. */
public final class Adviser {

    private Adviser() {
    }

    /** Logs the seeded adviser in through the app's login call and waits for /service/config. */
    public static User logIn() {
        return TestApplication.logInAdviser();
    }

    /** Registers a new adviser (not real-name authenticated yet) and signs the app in as him. */
    public static User register(String name) {
        String mobile = "136" + String.format("%08d", new Random().nextInt(100000000));
        api(api().getSmsCode(NetParamsManager.assembleParams(params("mobile", mobile))));
        return TestApplication.signIn(api(api().register(NetParamsManager.assembleParams(params("user_name", name,
                "password", BackendServer.ADVISER_PASSWORD, "mobile", mobile,
                "smscode", TestApplication.server().getSmsCode(mobile), "code", String.valueOf(TestApplication.server()
                        .getImageCode(NetworkParamsProvider.getInstance().getSystemInfo().deviceId)))))).data);
    }

    public static NetWorkInterface api() {
        return RetrofitUtils.create(NetWorkInterface.class);
    }

    /** Runs a call now and returns its answer, which must be a success. */
    public static <T> DataObject<T> api(Call<DataObject<T>> call) {
        try {
            DataObject<T> answer = call.execute().body();
            if (answer.code != 1) {
                throw new AssertionError(answer.message);
            }
            return answer;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Map<String, String> params(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Clicks as a user would, unhurried: the app drops a screen opened within 800 ms (real time) of
     * the last one, and ButterKnife's static debounce may be left off by an earlier test.
     */
    public static void tap(View view) {
        unguard();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lifts the app's double-tap guards, as a pause of the user would. */
    public static void unguard() {
        TestApplication.allowClicks();
    }

    /** A suffix no other test run uses. */
    public static String unique() {
        return Integer.toString(new Random().nextInt(1 << 30), 36);
    }

    /** Clicks the first view under root showing this text (dialog buttons, menu items). */
    public static boolean click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The texts of every TextView under v, in order. */
    public static String texts(View v) {
        StringBuilder out = new StringBuilder("[");
        collect(v, out);
        return out.append("]").toString().replace(", ]", "]");
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append(", ");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public static boolean click(Dialog dialog, String text) {
        return click(dialog.getWindow().getDecorView(), text);
    }
}
