package com.evtalio.application;

import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.login.OnLoginListener;
import com.evtalio.application.login.User;
import com.evtalio.application.login.UserLogin;
import com.evtalio.application.utils.FileCache;
import com.evtalio.application.utils.Utils;
import com.evtalio.stubserver.BackendServer;
import com.umeng.message.PushAgent;
import com.zenbevio.net.PacketBuilder;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * The app under test: BaseApplication with its own settings, the preference sp_default_url and the
 * payment module's host address, pointed at the stubs/ server on this machine before the first request.
 */
public class TestApplication extends BaseApplication {

    private static BackendServer server;

    public static synchronized BackendServer server() {
        if (server == null) {
            server = new BackendServer();
            try {
                server.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    @Override
    public void onCreate() {
        getSharedPreferences("evtalio_sp", MODE_PRIVATE).edit()
                .putString("sp_default_url", server().getBaseUrl()).commit();
        PacketBuilder.setUrl(server().getBaseUrl() + "pos/");
        allowClicks();
        forgetTheEarlierApp();
        // AsyncTasks run one after another, as on a device, but on a fresh thread for each test, so that
        // a task an earlier test left running (its screen gone) does not hold up this test's tasks.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
        super.onCreate();
    }

    /**
     * Each test's app has new storage directories; the paths Utils and FileCache cached for an earlier test's app
     * (static, as for the one app of a device) are dropped so that they are found anew, and so is the push
     * agent that holds that app.
     */
    private static void forgetTheEarlierApp() {
        try {
            for (String name : new String[]{"evtalioDir", "cacheDir", "assetDir"}) {
                Field dir = Utils.class.getDeclaredField(name);
                dir.setAccessible(true);
                dir.set(null, "");
            }
            Field cache = FileCache.class.getDeclaredField("cacheDir");
            cache.setAccessible(true);
            cache.set(FileCache.getInstance(), null);
            Field push = PushAgent.class.getDeclaredField("instance");
            push.setAccessible(true);
            push.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lifts the two click guards that outlive a test in static fields: ButterKnife's debounce (re-enabled by a
     * main-looper post that Robolectric drops at a test's end) and Utils.isFastClick's real-time 800 ms window.
     */
    public static void allowClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
            Field lastClick = Utils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs the seeded adviser in through the app's login call and leaves the session as the login and gesture
     * set-up screens leave it; waits for /service/config.
     */
    public static User logInAdviser() {
        final User[] out = new User[1];
        new UserLogin().login2(BackendServer.ADVISER_USER_NAME, BackendServer.ADVISER_PASSWORD, new OnLoginListener() {
            @Override
            public void onLoginSuccess(User user) {
                out[0] = user;
            }

            @Override
            public void onLoginFailed() {
            }
        });
        waitFor(() -> out[0] != null);
        return signIn(out[0]);
    }

    /** Stores this user as logged in, with a gesture set and verified. */
    public static User signIn(User user) {
        allowClicks();
        BaseApplication.setUser(user);
        BaseApplication.setLoggedIn(true);
        BaseApplication.setGestureCode("14789");
        BaseApplication.gestureVerified = true;
        BaseApplication.recordGestureTime();
        waitFor(() -> BaseApplication.infoConfig != null);
        return user;
    }

    /** Runs the main looper until the condition holds (network answers arrive through it). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(20);
                ShadowLooper.shadowMainLooper().idle();
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
