package com.evtalio.application.usercenter.achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.client.list.Customer;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.product.subscribe.ProductOrderActivity;
import com.evtalio.application.usercenter.Adviser;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.view.UpToRefreshView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserAchievementTest {

    private final List<String> orders = new ArrayList<>();

    /** Ten unpaid offline subscriptions for the seeded customer, so the achievements run to a second page. */
    @Before
    public void subscribe() {
        Adviser.logIn();
        String infoId = null;
        for (Customer c : Adviser.api(Adviser.api().customerList(NetParamsManager.assembleParams(null))).data.list) {
            if ("张三".equals(c.c_user_name)) infoId = c.info_id;
        }
        String bankId = Adviser.api(Adviser.api().getSpiltBankList(NetParamsManager.assembleParams(
                Adviser.params("info_id", infoId)))).data.bank_list.get(0).bank_id;
        for (int i = 0; i < 10; i++) {
            orders.add(Adviser.api(Adviser.api().confirmOrderCreate(NetParamsManager.assembleParams(Adviser.params(
                    "pid", "1", "invest_money", "100000", "info_id", infoId, "bank_id", bankId,
                    "payment", "offline", "other_payment", "offline")))).data.order_id);
        }
    }

    @After
    public void cancel() {
        for (String id : orders) {
            Adviser.api(Adviser.api().setCancelOrder(NetParamsManager.assembleParams(Adviser.params("order_id", id))));
        }
    }

    @Test
    public void achievementsShowTotalsAndPagesAndARowOpensItsOrder() {
        UserAchievementActivity screen = Robolectric.buildActivity(UserAchievementActivity.class).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.lv_achievement);
        UpToRefreshView pull = (UpToRefreshView) screen.findViewById(R.id.pull_to_refresh);
        TestApplication.waitFor(() -> list.getCount() > 0);
        AchievementIndex index = Adviser.api(Adviser.api().getAchievementIndex(NetParamsManager.assembleParams(null))).data;
        assertEquals(index.total.total_order, ((TextView) screen.findViewById(R.id.tv_total_deal)).getText().toString());
        assertEquals(Utils.moneyFormat.format(index.total.total_money / 10000.00f),
                ((TextView) screen.findViewById(R.id.tv_total_money)).getText().toString());
        assertEquals("万元", ((TextView) screen.findViewById(R.id.tv_total_money_unit)).getText().toString());
        assertEquals(10, list.getCount());

        for (int page = 2; page <= index.pages; page++) {
            final int shown = Math.min(page * 10, index.count);
            screen.onFooterRefresh(pull);
            TestApplication.waitFor(() -> list.getCount() == shown);
        }
        screen.onFooterRefresh(pull);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertEquals(index.count, list.getCount());

        Achievement first = (Achievement) list.getAdapter().getItem(0);
        assertEquals(orders.get(9), first.order_id);
        assertTrue(Adviser.texts(list.getAdapter().getView(0, null, list)).contains("待线下打款"));
        Adviser.tap(list.getAdapter().getView(0, null, list));
        ShadowActivity.IntentForResult order = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ProductOrderActivity.class.getName(), order.intent.getComponent().getClassName());
        assertEquals(821, order.requestCode);
        assertEquals(first.order_id, order.intent.getStringExtra("extra_order_id"));
        assertEquals("3", order.intent.getStringExtra("extra_status"));
        assertTrue(order.intent.getBooleanExtra("extra_from_achievement", false));
        ProductOrderActivity shown = Robolectric.buildActivity(ProductOrderActivity.class, order.intent).setup().get();
        final TextView orderNo = (TextView) shown.findViewById(R.id.order_id);
        TestApplication.waitFor(() -> orderNo.getText().toString().matches("EV\\d{8}" + first.order_id));

        shadowOf(screen).receiveResult(order.intent, Activity.RESULT_OK, new Intent().putExtra("need_update", true));
        TestApplication.waitFor(() -> list.getCount() == 10);
    }
}
