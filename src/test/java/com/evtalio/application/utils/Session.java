package com.evtalio.application.utils;

import com.evtalio.application.TestApplication;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.login.OnLoginListener;
import com.evtalio.application.login.User;
import com.evtalio.application.login.UserLogin;
import com.evtalio.application.register.OnRegisterListener;
import com.evtalio.application.register.Register;
import com.evtalio.application.smscode.OnSmsCodeListener;
import com.evtalio.application.smscode.SmsCode;

import java.util.concurrent.atomic.AtomicReference;

/** Sets up an account and a session through the app's own request classes, as its presenters do. */
public final class Session {
    private static int seq;

    private Session() {
    }

    /** A user name and a mobile number no other test uses. */
    public static String[] unique() {
        String n = String.valueOf(System.nanoTime() % 100000000L + ++seq);
        return new String[]{"u" + n, "139" + String.format("%08d", Long.parseLong(n) % 100000000L)};
    }

    /**
     * Before a click that starts a screen: BaseActivity drops any start within 800 ms (real time) of
     * the previous one, app-wide; and butterknife ignores clicks until the main looper has run the
     * re-enable its last click posted, which is dropped when an earlier test ended first.
     */
    public static void settle() {
        TestApplication.allowClicks();
    }

    public static void logIn(String name, String password) {
        new UserLogin().login2(name, password, new OnLoginListener() {
            @Override
            public void onLoginSuccess(User user) {
                BaseApplication.setUser(user);
                BaseApplication.setLoggedIn(true);
            }

            @Override
            public void onLoginFailed() {
            }
        });
        TestApplication.waitFor(() -> BaseApplication.isLoggedIn());
    }

    /** Registers a new adviser with this password and returns its {user name, mobile}; stays logged out. */
    public static String[] register(String password) {
        String[] u = unique();
        sms(u[1]);
        final AtomicReference<User> done = new AtomicReference<>();
        new Register().register2(u[0], password, u[1], "", TestApplication.server().getSmsCode(u[1]), "",
                new OnRegisterListener() {
                    @Override
                    public void onSuccess(User user) {
                        done.set(user);
                    }

                    @Override
                    public void onFailure() {
                    }
                });
        TestApplication.waitFor(() -> done.get() != null);
        return u;
    }

    /** Clicks the button with this text in a dialog. */
    public static void click(android.app.Dialog dialog, String text) {
        android.view.View b = find(dialog.getWindow().getDecorView(), text);
        if (b == null) throw new AssertionError("no button " + text);
        b.performClick();
    }

    private static android.view.View find(android.view.View v, String text) {
        if (v instanceof android.widget.Button && text.equals(((android.widget.Button) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    public static void sms(String mobile) {
        final AtomicReference<String> sent = new AtomicReference<>();
        new SmsCode().getSmsCode(mobile, new OnSmsCodeListener() {
            @Override
            public void onSuccess(String msg) {
                sent.set(msg);
            }

            @Override
            public void onFailure() {
            }
        });
        TestApplication.waitFor(() -> sent.get() != null);
    }
}
