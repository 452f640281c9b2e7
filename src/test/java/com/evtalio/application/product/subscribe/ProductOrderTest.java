package com.evtalio.application.product.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.client.list.Customer;
import com.evtalio.application.client.list.CustomerList;
import com.evtalio.application.client.list.CustomerListImpl;
import com.evtalio.application.client.list.OnCustomerListListener;
import com.evtalio.application.home.fragment.ProductFragment;
import com.evtalio.application.product.Adviser;
import com.evtalio.application.product.subscribe.data.OrderId;
import com.evtalio.application.product.subscribe.data.SubscribeInfo;
import com.evtalio.application.product.subscribe.spilt.OnBankListListener;
import com.evtalio.application.product.subscribe.spilt.SpiltBankImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductOrderTest {

    /** A listener that takes the answers a test does not wait for. */
    static class Answer implements IOnGetSubscribeDataListener {
        @Override
        public void onSuccess(Object result) {
        }

        @Override
        public void onFailure(String code) {
        }

        @Override
        public void onError(Object result) {
        }
    }

    @Before
    public void logIn() {
        Adviser.logIn();
    }

    /** A new order of product 1 for the seeded 张三 on his first card, through the app's own calls. */
    public static String order(int money, String payment) {
        final String[] customer = new String[2];
        new CustomerListImpl().loadCustomers(new OnCustomerListListener() {
            @Override
            public void onLoaded(CustomerList list) {
                for (Customer c : list.list) if ("张三".equals(c.c_user_name)) customer[0] = c.info_id;
            }

            @Override
            public void onFailed() {
            }
        });
        TestApplication.waitFor(() -> customer[0] != null);
        new SpiltBankImpl().loadBankList(customer[0], new OnBankListListener() {
            @Override
            public void onSuccess(SubscribeInfo info) {
                customer[1] = info.bank_list.get(0).bank_id;
            }

            @Override
            public void onFailed() {
            }
        });
        TestApplication.waitFor(() -> customer[1] != null);
        final OrderId[] id = new OrderId[1];
        new ProductSubscribeManager().createOrder("1", String.valueOf(money), customer[0], customer[1], payment, payment,
                new Answer() {
                    @Override
                    public void onSuccess(Object result) {
                        id[0] = (OrderId) result;
                    }
                });
        TestApplication.waitFor(() -> id[0] != null);
        return id[0].order_id;
    }

    /** Cancels an order through the app's own call. */
    static void cancel(String orderId) {
        final boolean[] done = new boolean[1];
        new ProductSubscribeManager().loadBankList(orderId, new Answer() {
            @Override
            public void onSuccess(Object result) {
                done[0] = true;
            }
        });
        TestApplication.waitFor(() -> done[0]);
    }

    /** Starts the order screen from this intent and waits for the order. */
    public static ProductOrderActivity open(Intent intent) {
        ProductOrderActivity detail = Robolectric.buildActivity(ProductOrderActivity.class, intent).setup().get();
        TestApplication.waitFor(() -> ((TextView) detail.findViewById(R.id.order_id)).getText().length() > 0);
        return detail;
    }

    /** Opens an order as the achievements list does. */
    public static ProductOrderActivity fromAchievements(String orderId, String status) {
        return open(new Intent(RuntimeEnvironment.getApplication(), ProductOrderActivity.class)
                .putExtra("extra_order_id", orderId).putExtra("extra_status", status)
                .putExtra("extra_order_or_asset", false).putExtra("extra_from_achievement", true));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theOrderShowsItsFeesAndItsPayTypeIsChanged() {
        ProductOrderActivity detail = fromAchievements(order(150000, "lianlian"), "0");
        assertEquals("稳盈1号固定收益计划", text(detail, R.id.order_fund_name));
        assertEquals("待支付", text(detail, R.id.tv_order_status));
        assertEquals("150000", text(detail, R.id.tv_total_money));
        assertEquals("1500", text(detail, R.id.tv_other_invest_fee));
        assertTrue(text(detail, R.id.tv_year).startsWith("请于"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_product_confirm_button).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.titlebar_right).getVisibility());

        Adviser.tap(detail.findViewById(R.id.ll_product_payment));
        OrderPayTypeActivity payType = Adviser.open(OrderPayTypeActivity.class);
        assertTrue(((RadioButton) payType.findViewById(R.id.buy_type_pos)).isChecked());
        Adviser.click(payType.findViewById(R.id.buy_type_offline));
        Adviser.click(payType.findViewById(R.id.titlebar_right));
        TestApplication.waitFor(payType::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2003, shadowOf(payType).getResultCode());

        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, 2003,
                shadowOf(payType).getResultIntent());
        TestApplication.waitFor(() -> detail.getString(R.string.payment_offline).equals(text(detail, R.id.tv_product_pay_type)));
        assertEquals("稳盈1号固定收益计划募集专户", text(detail, R.id.tv_order_product_offline_bank_name));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_product_confirm_button).getVisibility());
    }

    @Test
    public void aCancelledOrderKeepsItsPayType() {
        String orderId = order(100000, "offline");
        ProductOrderActivity detail = fromAchievements(orderId, "3");
        Adviser.tap(detail.findViewById(R.id.ll_other_payment));
        OrderPayTypeActivity payType = Adviser.open(OrderPayTypeActivity.class);
        assertEquals("extra_payment_other", payType.getIntent().getStringExtra("type_payment"));
        Adviser.click(payType.findViewById(R.id.buy_type_pos));
        cancel(orderId);
        Adviser.click(payType.findViewById(R.id.titlebar_right));
        TestApplication.waitFor(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(payType.isFinishing());
    }

    @Test
    public void cancelOrderAsksFirstThenClosesTheOrder() {
        ProductOrderActivity detail = fromAchievements(order(100000, "lianlian"), "0");
        Adviser.click(detail.findViewById(R.id.titlebar_right));
        Adviser.clickDialog(detail.getString(R.string.dialog_auth_cancle));
        assertFalse(detail.isFinishing());

        ProductFragment.shouldRefresh = false;
        Adviser.click(detail.findViewById(R.id.titlebar_right));
        Adviser.clickDialog(detail.getString(R.string.canlce_order));
        TestApplication.waitFor(detail::isFinishing);
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ProductFragment.shouldRefresh);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("need_update", false));
    }
}
