package com.zenbevio.activity;

import static com.evtalio.application.product.pay.PayTestSupport.clickDialogButton;
import static com.evtalio.application.product.pay.PayTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.KeyEvent;

import com.evtalio.application.TestApplication;
import com.evtalio.application.product.pay.PayTestSupport;
import com.evtalio.stubserver.PaymentHost;
import com.zenbevio.model.PayResult;
import com.zenbevio.print.ResourceHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The cashier menu creates a pay order for each way of paying and opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class SelectPayStateTest {

    private final ModuleSession session = new ModuleSession();
    private final PaymentHost host = TestApplication.server().paymentHost();

    @After
    public void tearDown() throws Exception {
        session.close();
    }

    private Intent pay(SelectPayState menu, String button) {
        menu.findViewById(ResourceHelper.getViewId(menu, button)).performClick();
        return nextStarted(menu);
    }

    private void assertOrder(Intent screen, Class<?> type, String orderExtra, String tradeType) {
        assertEquals(type.getName(), screen.getComponent().getClassName());
        JSONObject order = host.order(screen.getStringExtra(orderExtra));
        assertEquals(tradeType, order.optString("trade_type"));
        assertEquals(session.order, order.optString("outside_goodsorder"));
    }

    @Test
    public void eachPayTypeCreatesItsOrderAndOpensItsScreen() throws Exception {
        PayTestSupport.storeBoundReader();
        SelectPayState menu = session.menu("100");

        assertOrder(pay(menu, "ll_index_swiping"), SwipingCard.class, "SWIP_ORDER", "1");
        Intent weChat = pay(menu, "ll_index_weixin");
        assertOrder(weChat, CasherQrCode.class, "QRCODE_BILLNO", "0");
        assertTrue(weChat.getStringExtra("QRCODE_URL").startsWith(TestApplication.server().getBaseUrl()));
        assertOrder(pay(menu, "ll_index_zhifubao"), CasherQrCode.class, "QRCODE_BILLNO", "5");
        Intent nfc = pay(menu, "ll_index_applepay");
        assertOrder(nfc, SwipingCardNFC.class, "SWIP_ORDER", "7");
        assertEquals("7", nfc.getStringExtra("SWIPNFC_TYPE"));
    }

    @Test
    public void anUnboundReaderIsBoundFirst() throws Exception {
        SelectPayState menu = session.menu("100");

        Intent bind = pay(menu, "ll_index_weixin");
        assertOrder(bind, BindBlueTooth.class, "TRADE_ORDER", "0");
        assertEquals("0", bind.getStringExtra("COME_TYPE"));
        assertEquals("100", bind.getStringExtra("TRADE_MONEY"));
    }

    @Test
    public void bluetoothOffIsTurnedOnBeforeThePayScreen() throws Exception {
        PayTestSupport.storeBoundReader();
        SelectPayState menu = session.menu("100");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);

        menu.findViewById(ResourceHelper.getViewId(menu, "ll_index_swiping")).performClick();
        PayTestSupport.waitFor(() -> BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertNull(shadowOf(menu).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(SwipingCard.class.getName(), nextStarted(menu).getComponent().getClassName());
    }

    @Test
    public void serviceCallAndQuitDialogs() throws Exception {
        SelectPayState menu = session.menu("100");
        String ok = menu.getString(ResourceHelper.getStringId(menu, "ll_dialog_ok_btn"));

        menu.findViewById(ResourceHelper.getViewId(menu, "ll_index_call")).performClick();
        assertTrue(PayTestSupport.latestDialogText().contains(menu.getString(ResourceHelper.getStringId(menu, "ll_login_call_text"))));
        clickDialogButton(ok);
        assertEquals(Intent.ACTION_CALL, shadowOf(menu).getNextStartedActivity().getAction());

        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(PayTestSupport.latestDialogText().contains(menu.getString(ResourceHelper.getStringId(menu, "ll_dialog_quit_pay"))));
        assertFalse(menu.isFinishing());   // back only asks
        clickDialogButton(ok);
        assertTrue(menu.isFinishing());
        assertEquals(PayResult.RESULT_CANCEL, session.awaitResult());
    }
}
