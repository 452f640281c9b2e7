package com.zenbevio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.evtalio.application.TestApplication;
import com.evtalio.application.product.pay.PayTestSupport;
import com.zenbevio.model.PayCallback;
import com.zenbevio.model.PayResult;
import com.zenbevio.print.ResourceHelper;
import com.zenbevio.print.SdkFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The session start (IndexActivity and its pattern task) opens the cashier menu. */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    private final ModuleSession session = new ModuleSession();

    @After
    public void tearDown() throws Exception {
        TestApplication.server().paymentHost().preauthMode(false);
        session.close();
    }

    private static String text(SelectPayState menu, String id) {
        return ((TextView) menu.findViewById(ResourceHelper.getViewId(menu, id))).getText().toString();
    }

    private static boolean shown(SelectPayState menu, String id) {
        return menu.findViewById(ResourceHelper.getViewId(menu, id)).getVisibility() == View.VISIBLE;
    }

    @Test
    public void sessionOpensTheMenuWithTheOrdersMoneyPaymentAndGoods() throws Exception {
        SelectPayState menu = session.menu("100");

        assertEquals("100", text(menu, "ll_index_money"));
        assertEquals("Evtalio财富", text(menu, "ll_index_payment"));
        assertEquals("订单" + session.order, text(menu, "ll_index_goods"));
        assertTrue(shown(menu, "ll_layout_not_preauth"));
    }

    @Test
    public void aPreauthMerchantGetsThePreauthMenu() throws Exception {
        TestApplication.server().paymentHost().preauthMode(true);
        SelectPayState menu = session.menu("100");

        assertTrue(shown(menu, "ll_layout_preauth"));
        assertEquals(menu.getString(ResourceHelper.getStringId(menu, "ll_index_pay_text_payauth")),
                text(menu, "ll_index_money_text"));
    }

    @Test
    public void theOperatorsNextSessionHasTheStoredPatternCheckedByTheHost() throws Exception {
        session.menu("100");
        PayCallback.UserInfo operator = SdkFactory.get(Process.myPid()).getUserInfo();
        String pattern = operator.pattern;
        session.close();
        operator.pattern = "0000";
        ModuleSession next = new ModuleSession();
        try {
            next.start("100");
            assertEquals(PayResult.RESULT_CANCEL, next.awaitResult());
            assertEquals("手势密码错误", ShadowToast.getTextOfLatestToast());
        } finally {
            operator.pattern = pattern;
            next.close();
        }
    }

    @Test
    public void anUnreachableHostEndsTheSessionAsCancelled() throws Exception {
        session.hostUrl = "http://127.0.0.1:1/pos/";
        IndexActivity index = session.start("100");
        PayTestSupport.waitFor(index::isFinishing);

        assertEquals(index.getString(ResourceHelper.getStringId(index, "ll_casher_net_error")), ShadowToast.getTextOfLatestToast());
        assertEquals(PayResult.RESULT_CANCEL, session.awaitResult());
    }
}
