package com.evtalio.application.client.assetdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.client.Adviser;
import com.evtalio.application.client.base.DetailsGroupActivity;
import com.evtalio.application.product.subscribe.ProductOrderActivity;
import com.evtalio.stubserver.Seed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AssertDetailTest {

    @Test
    public void anUnpaidOrderOpensTheOrderScreenAndTheTabRefreshesAfterwards() {
        String name = Adviser.name("Ord");
        String id = Seed.customer(name, "男", Adviser.mobile());
        Seed.verify(id, "冯二");
        String orderId = Seed.order(id);
        DetailsGroupActivity details = Adviser.details(Adviser.customerTab(), name);
        ListView assets = (ListView) details.findViewById(R.id.property_listview);
        TestApplication.waitFor(() -> assets.getAdapter().getCount() == 2);

        Adviser.allowStart();
        assets.performItemClick(null, 1, 1);
        Intent request = Adviser.peek();
        assertEquals("1", request.getStringExtra("extra_pid"));
        ActivityController<AssertDetailActivity> controller = Adviser.started(AssertDetailActivity.class);
        AssertDetailActivity detail = controller.get();
        ListView orders = (ListView) detail.findViewById(R.id.lv_asset_detial_order);
        TestApplication.waitFor(() -> orders.getAdapter().getCount() == 1);
        assertEquals("稳盈1号", ((TextView) detail.findViewById(R.id.tv_asset_detail_name)).getText().toString());
        assertEquals("10万元", ((TextView) detail.findViewById(R.id.tv_asset_detail_total)).getText().toString());
        assertEquals("冯二", ((TextView) detail.findViewById(R.id.tv_asset_detail_investor)).getText().toString());

        Adviser.allowStart();
        orders.performItemClick(orders.getAdapter().getView(0, null, orders), 0, 0);
        Intent order = Adviser.peek();
        assertEquals(ProductOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(orderId, order.getStringExtra("extra_order_id"));
        assertEquals("0", order.getStringExtra("extra_status"));
        assertFalse(order.getBooleanExtra("extra_order_or_asset", true));

        // the order is cancelled on the order screen; back on the detail the list is reloaded
        Seed.call("/pay/cancelOrder", "order_id", orderId);
        controller.pause();
        shadowOf(detail).receiveResult(order, 0, null);
        controller.resume();
        TestApplication.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Adviser.dialogTexts().contains(detail.getString(R.string.no_order)));
        Adviser.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(detail.isFinishing());
        Adviser.deliver(detail, details, request);
        TestApplication.waitFor(() -> assets.getAdapter().getCount() == 1);
    }
}
