package com.evtalio.application.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.home.MainGroupActivity;
import com.evtalio.application.utils.Session;
import com.evtalio.stubserver.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
    private static final String APK = "application/vnd.android.package-archive";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        Session.logIn(BackendServer.ADVISER_USER_NAME, BackendServer.ADVISER_PASSWORD);
        BaseApplication.setGestureCode("cell(0,0)cell(1,0)cell(2,0)cell(2,1)");
        BaseApplication.gestureVerified = true;
    }

    @After
    public void withdraw() {
        TestApplication.server().publishVersion(BaseApplication.getAppVersionName(app), false);
    }

    private static Dialog updateDialog() {
        TestApplication.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.dialogtext) != null
                    && ((TextView) d.findViewById(R.id.dialogtext)).getText().toString().contains("修复已知问题");
        });
        return ShadowDialog.getLatestDialog();
    }

    private Intent runService() {
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        return start;
    }

    private Intent installer() {
        TestApplication.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(APK, install.getType());
        File apk = new File(install.getData().getPath());
        assertTrue(apk.getName().equals("evtalio-9.9.apk") && apk.length() > 0);
        return install;
    }

    @Test
    public void recommendedUpdateIsOfferedOnceAndDownloadedOnConfirm() {
        TestApplication.server().publishVersion("9.9", false);
        ActivityController<MainGroupActivity> main = Robolectric.buildActivity(MainGroupActivity.class).setup();
        Dialog dialog = updateDialog();
        main.pause().resume();
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        Session.click(dialog, "确定");
        assertFalse(dialog.isShowing());
        assertEquals(UpdateService.ACTION_RECOM, runService().getAction());
        installer();
    }

    @Test
    public void forcedUpdateDownloadsWithProgressAndHandsTheApkToTheInstaller() {
        TestApplication.server().publishVersion("9.9", true);
        MainGroupActivity main = Robolectric.buildActivity(MainGroupActivity.class).setup().get();
        Dialog dialog = updateDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        Session.click(dialog, "确定");
        assertEquals(UpdateService.ACTION_FORCE, runService().getAction());

        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ForceUpdateActivity.class.getName(), open.getComponent().getClassName());
        ForceUpdateActivity force = Robolectric.buildActivity(ForceUpdateActivity.class, open).setup().get();
        installer();
        assertEquals("100%", ((TextView) force.findViewById(R.id.tv_progress_text)).getText().toString());
        assertTrue(main.isFinishing());
        assertTrue(force.isFinishing());
    }

    @Test
    public void aNewConfigVersionFetchesTheConfigAgain() {
        Robolectric.buildActivity(MainGroupActivity.class).setup();
        TestApplication.waitFor(() -> BaseApplication.getConfigVersion() > 0 && BaseApplication.infoConfig != null);
        int version = BaseApplication.getConfigVersion();
        InfoConfig before = BaseApplication.infoConfig;

        TestApplication.server().publishConfig();
        Robolectric.buildActivity(MainGroupActivity.class).setup();
        TestApplication.waitFor(() -> BaseApplication.getConfigVersion() == version + 1);
        assertNotSame(before, BaseApplication.infoConfig);
    }
}
