package com.evtalio.application.usercenter.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.usercenter.Adviser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UserAuthTest {

    private static final String ID = "110105198808081237";

    private ActivityController<UserAuthActivity> auth;

    /** A newly registered adviser opens 我的资料 and its auth row. */
    @Before
    public void openAuthAsNewAdviser() {
        Adviser.register("j12a" + Adviser.unique());
        UserMineActivity mine = Robolectric.buildActivity(UserMineActivity.class).setup().get();
        Adviser.tap(mine.findViewById(R.id.mine_auth));
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(UserAuthActivity.class.getName(), next.getComponent().getClassName());
        auth = Robolectric.buildActivity(UserAuthActivity.class, next).setup();
        TestApplication.waitFor(() -> "未认证".equals(text(R.id.identity_auth)));
    }

    private String text(int id) {
        return ((TextView) auth.get().findViewById(id)).getText().toString();
    }

    private <T extends android.app.Activity> T next(Class<T> screen) {
        Adviser.tap(auth.get().findViewById(screen == UserIdentityActivity.class ? R.id.identity_auth : R.id.company_auth));
        Intent next = shadowOf(auth.get()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private void backToAuth(final String identity, final String company) {
        auth.pause().resume();
        TestApplication.waitFor(() -> identity.equals(text(R.id.identity_auth)) && company.equals(text(R.id.company_auth)));
    }

    @Test
    public void identityThenOrganisationAuthLeavesItUnderReview() {
        assertEquals("未认证", text(R.id.company_auth));
        UserIdentityActivity identity = next(UserIdentityActivity.class);
        type(identity, R.id.identity_name, "李明华");
        type(identity, R.id.identity_card_id, ID);
        Adviser.tap(identity.findViewById(R.id.identity_commit));
        TestApplication.waitFor(identity::isFinishing);
        assertEquals("身份认证成功", ShadowToast.getTextOfLatestToast());
        backToAuth("已认证", "未认证");

        UserCompanyActivity company = next(UserCompanyActivity.class);
        assertEquals("李明华", ((TextView) company.findViewById(R.id.tv_name)).getText().toString());
        type(company, R.id.et_org, "EVT-SH-002");
        type(company, R.id.et_org_intro, new String(new char[12]).replace("\0", "上海分公司财富管理部"));   // 120 characters
        Adviser.tap(company.findViewById(R.id.btn_commit));
        TestApplication.waitFor(company::isFinishing);
        assertEquals("机构认证已提交", ShadowToast.getTextOfLatestToast());
        backToAuth("已认证", "认证中");

        company = next(UserCompanyActivity.class);
        assertEquals("机构认证审核中，请耐心等待", ((TextView) company.findViewById(R.id.tv_org_status_msg)).getText().toString());
    }

    @Test
    public void identityNeedsANameAndAValidIdNumber() {
        UserIdentityActivity identity = next(UserIdentityActivity.class);
        Adviser.tap(identity.findViewById(R.id.identity_commit));
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        type(identity, R.id.identity_name, "李明华");
        Adviser.tap(identity.findViewById(R.id.identity_commit));
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());

        type(identity, R.id.identity_name, "L");
        type(identity, R.id.identity_card_id, ID);
        Adviser.tap(identity.findViewById(R.id.identity_commit));
        assertEquals(Color.RED, ((EditText) identity.findViewById(R.id.identity_name)).getCurrentTextColor());
        type(identity, R.id.identity_name, "李明华");
        type(identity, R.id.identity_card_id, "11010519880808123");
        Adviser.tap(identity.findViewById(R.id.identity_commit));
        assertEquals(Color.RED, ((EditText) identity.findViewById(R.id.identity_card_id)).getCurrentTextColor());

        type(identity, R.id.identity_card_id, "110105198808081238");
        Adviser.tap(identity.findViewById(R.id.identity_commit));
        TestApplication.waitFor(() -> "身份证号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(identity.isFinishing());
        backToAuth("未认证", "未认证");
    }

    @Test
    public void organisationAuthNeedsIdentityFirstThenACodeAndAShortIntro() {
        Adviser.tap(auth.get().findViewById(R.id.company_auth));
        assertNull(shadowOf(auth.get()).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        UserIdentityActivity identity = next(UserIdentityActivity.class);
        type(identity, R.id.identity_name, "李明华");
        type(identity, R.id.identity_card_id, ID);
        Adviser.tap(identity.findViewById(R.id.identity_commit));
        TestApplication.waitFor(identity::isFinishing);
        backToAuth("已认证", "未认证");

        UserCompanyActivity company = next(UserCompanyActivity.class);
        Adviser.tap(company.findViewById(R.id.btn_commit));
        assertEquals("请输入机构代码", ShadowToast.getTextOfLatestToast());
        type(company, R.id.et_org, "EVT-SH-002");
        Adviser.tap(company.findViewById(R.id.btn_commit));
        assertEquals("请输入机构简介", ShadowToast.getTextOfLatestToast());
        type(company, R.id.et_org_intro, new String(new char[301]).replace('\0', '介'));
        Adviser.tap(company.findViewById(R.id.btn_commit));
        assertEquals("机构简介不能超过300个字", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(company.isFinishing());
        backToAuth("已认证", "未认证");
    }
}
