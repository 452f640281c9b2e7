package com.zenbevio.activity;

import static com.evtalio.application.product.pay.PayTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.evtalio.application.TestApplication;
import com.zenbevio.print.ResourceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Unbinding the reader from the cashier menu's manage button. */
@RunWith(RobolectricTestRunner.class)
public class UnBindposTest {

    private final ModuleSession session = new ModuleSession();

    @After
    public void tearDown() throws Exception {
        session.close();
    }

    private UnBindpos openManage(SelectPayState menu) {
        menu.findViewById(ResourceHelper.getViewId(menu, "ll_title_more")).performClick();
        return com.evtalio.application.product.pay.PayTestSupport.open(menu, UnBindpos.class);
    }

    @Test
    public void unbindForgetsTheReaderHereAndOnTheHost() throws Exception {
        SelectPayState menu = session.menu("100");
        BindBlueToothTest.bindReader(menu);
        menu = Robolectric.buildActivity(SelectPayState.class, menu.getIntent()).setup().get();
        assertEquals(View.VISIBLE, menu.findViewById(ResourceHelper.getViewId(menu, "ll_title_more")).getVisibility());

        UnBindpos manage = openManage(menu);
        manage.findViewById(ResourceHelper.getViewId(manage, "ll_bind_bt_button")).performClick();
        waitFor(manage::isFinishing);

        assertEquals("", ModuleSession.binding().getString("bluetoothAddress", ""));
        assertNull(TestApplication.server().paymentHost().binding(BindBlueToothTest.READER));
        assertEquals(manage.getString(ResourceHelper.getStringId(manage, "ll_unbind_pos_suc")), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHostRefusesAStaleBinding() throws Exception {
        SelectPayState menu = session.menu("100");
        BindBlueToothTest.bindReader(menu);
        ModuleSession.binding().edit().putString("token", "stale").commit();

        UnBindpos manage = openManage(Robolectric.buildActivity(SelectPayState.class, menu.getIntent()).setup().get());
        manage.findViewById(ResourceHelper.getViewId(manage, "ll_bind_bt_button")).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null && "绑定关系不存在".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(manage.isFinishing());
        assertEquals(BindBlueToothTest.READER, ModuleSession.binding().getString("bluetoothAddress", ""));
    }
}
