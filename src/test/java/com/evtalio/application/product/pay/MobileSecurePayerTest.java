package com.evtalio.application.product.pay;

import static com.evtalio.application.product.pay.PayTestSupport.open;
import static com.evtalio.application.product.pay.PayTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.product.subscribe.PayOrderSuccessActivity;
import com.evtalio.application.product.subscribe.ProductOrderActivity;
import com.evtalio.application.product.subscribe.spilt.ProductOrderSpiltActivity;
import com.zenbevio.activity.CasherQrCode;
import com.zenbevio.activity.IndexActivity;
import com.zenbevio.activity.SelectPayState;
import com.zenbevio.print.ResourceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** An order paid from the app through MobileSecurePayer, PayService and the module's screens. */
@RunWith(RobolectricTestRunner.class)
public class MobileSecurePayerTest {

    @Before
    public void setUp() {
        PayTestSupport.setUpModule();
        PayTestSupport.storeBoundReader();
    }

    @After
    public void tearDown() {
        TestApplication.server().paymentHost().approvePayments(false);
    }

    /** The order's screen, its details loaded. */
    private static ProductOrderActivity orderScreen(String money) {
        String orderId = PayTestSupport.loginAndCreateOrder(money);
        Intent intent = new Intent(BaseApplication.getInstance(), ProductOrderActivity.class)
                .putExtra("extra_order_id", orderId);
        ProductOrderActivity order = Robolectric.buildActivity(ProductOrderActivity.class, intent).setup().get();
        waitFor(() -> ReflectionHelpers.getField(order, "orderDetails") != null);
        return order;
    }

    private ProductOrderActivity order;
    private SelectPayState menu;

    /** From the order's pay button to the QR screen, which polls the host until the bill is paid. */
    private CasherQrCode payByWeChat() {
        order = orderScreen("100000");
        PayTestSupport.tap(order.findViewById(R.id.ll_product_confirm_button));
        return payInModule(order, "100000");
    }

    /** The module's screens opened by the app's payer: the cashier menu, WeChat; gives the QR screen. */
    private CasherQrCode payInModule(android.app.Activity app, String money) {
        IndexActivity index = open(app, IndexActivity.class);
        menu = open(index, SelectPayState.class);
        assertEquals(money, ((TextView) menu.findViewById(ResourceHelper.getViewId(menu, "ll_index_money"))).getText().toString());
        menu.findViewById(ResourceHelper.getViewId(menu, "ll_index_weixin")).performClick();
        return open(menu, CasherQrCode.class);
    }

    @Test
    public void approvedPaymentIsQueriedAndShown() {
        TestApplication.server().paymentHost().approvePayments(true);
        waitFor(payByWeChat()::isFinishing);

        PayOrderSuccessActivity success = open(order, PayOrderSuccessActivity.class);
        assertTrue(((TextView) success.findViewById(R.id.success_money)).getText().toString()
                .replace(",", "").startsWith("100000"));
        assertTrue(((TextView) success.findViewById(R.id.success_order_id)).getText().toString().startsWith("T"));
    }

    @Test
    public void anUnpaidPaymentLeftInTheCashierIsCancelledAndTheOrderStaysUnpaid() {
        payByWeChat().finish();
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        PayTestSupport.clickDialogButton(menu.getString(ResourceHelper.getStringId(menu, "ll_dialog_ok_btn")));

        waitFor(() -> PayTestSupport.latestDialogText().contains("1006"));
        assertNull(shadowOf(order).getNextStartedActivity());
        assertTrue(ReflectionHelpers.<Boolean>getField(order, "shouldRequest"));
    }

    @Test
    public void aSplitOrderPaysOnePartThroughTheModule() {
        TestApplication.server().paymentHost().approvePayments(true);
        ProductOrderActivity order = orderScreen("600000");
        PayTestSupport.tap(order.findViewById(R.id.ll_product_confirm_button));
        ProductOrderSpiltActivity split = open(order, ProductOrderSpiltActivity.class);
        waitFor(() -> ReflectionHelpers.<Integer>getField(split, "surplusVal") > 0);
        ((EditText) split.findViewById(R.id.order_spilt_edit)).setText("20");
        PayTestSupport.tap(split.findViewById(R.id.order_spilt_confirm));
        waitFor(payInModule(split, "200000")::isFinishing);

        PayOrderSuccessActivity success = open(split, PayOrderSuccessActivity.class);
        assertTrue(((TextView) success.findViewById(R.id.success_money)).getText().toString()
                .replace(",", "").startsWith("200000"));
    }
}
