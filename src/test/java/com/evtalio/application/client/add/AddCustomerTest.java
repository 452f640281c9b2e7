package com.evtalio.application.client.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.client.Adviser;
import com.evtalio.application.home.MainGroupActivity;
import com.evtalio.application.view.tagview.TagView;
import com.evtalio.stubserver.Seed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddCustomerTest {

    private MainGroupActivity main;
    private Intent request;

    private AddCustomerGroupActivity open() {
        main = Adviser.customerTab();
        Adviser.tap(Adviser.tab(main).findViewById(R.id.titlebar_add));
        request = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return Adviser.next(AddCustomerGroupActivity.class);
    }

    private static void fill(AddCustomerGroupActivity add, String name, boolean sex, String phone) {
        ((EditText) add.findViewById(R.id.head_add_customer_name)).setText(name);
        if (sex) Adviser.tap(add.findViewById(R.id.head_gender_girl));
        ((EditText) add.findViewById(R.id.head_add_phone_number)).setText(phone);
    }

    private static String save(AddCustomerGroupActivity add) {
        ShadowToast.reset();
        Adviser.tap(add.findViewById(R.id.titlebar_right));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void addedCustomerWithItsTabsAppearsInTheList() {
        AddCustomerGroupActivity add = open();
        String name = Adviser.name("Add");
        fill(add, name, true, Adviser.mobile());
        Adviser.tap(add.findViewById(R.id.add_user_source));
        Adviser.pick();
        ((EditText) add.findViewById(R.id.add_weixin)).setText("wx_add01");
        Adviser.tap(add.findViewById(R.id.add_education));
        Adviser.pick();
        Adviser.tap(add.findViewById(R.id.add_daily));
        Adviser.pick();
        ((TagView) add.findViewById(R.id.item_read).findViewById(R.id.expand_tagview)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        save(add);
        TestApplication.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        Adviser.deliver(add, main, request);
        TestApplication.waitFor(() -> Adviser.names(main).contains(name));
        String id = null;
        for (com.evtalio.application.client.list.Customer c
                : com.evtalio.application.home.fragment.CustomerManageFragment.customerList) {
            if (name.equals(c.c_user_name)) id = c.info_id;
        }
        Map<String, Object> stored = Seed.record(id);
        assertEquals("女", stored.get("sex"));
        assertEquals("1", ((Map<?, ?>) stored.get("identity")).get("come_type"));
        assertEquals("wx_add01", ((Map<?, ?>) stored.get("identity")).get("wx"));
        assertEquals("1", ((Map<?, ?>) stored.get("profession")).get("edu"));
        assertEquals("1", ((Map<?, ?>) stored.get("service")).get("daily"));
        assertEquals("1", ((Map<?, ?>) stored.get("like")).get("like_read"));
    }

    @Test
    public void inputChecksStopTheSaveAndTheServerRefusesAKnownMobile() {
        AddCustomerGroupActivity add = open();
        fill(add, "", false, "");
        assertEquals("请输入客户姓名", save(add));
        fill(add, "a b", false, "");
        save(add);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        fill(add, Adviser.name("Chk"), false, "");
        assertEquals("请输入客户性别", save(add));
        fill(add, Adviser.name("Chk"), true, "");
        assertEquals("请输入客户手机号码", save(add));
        fill(add, Adviser.name("Chk"), true, "16812345678");
        save(add);
        assertEquals(Color.RED, ((TextView) add.findViewById(R.id.head_add_phone_number)).getCurrentTextColor());
        ShadowDialog.getLatestDialog().dismiss();

        fill(add, Adviser.name("Chk"), true, Adviser.mobile());
        ((EditText) add.findViewById(R.id.add_weixin)).setText("wx");
        save(add);
        assertFalse(add.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) add.findViewById(R.id.add_weixin)).setText("");

        String known = Adviser.mobile();
        Seed.customer(Adviser.name("Known"), "男", known);
        fill(add, Adviser.name("Chk"), true, known);
        save(add);
        TestApplication.waitFor(() -> "该手机号的客户已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }
}
