package com.evtalio.application.product.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.home.MainGroupActivity;
import com.evtalio.application.home.fragment.ProductFragment;
import com.evtalio.application.product.Adviser;
import com.evtalio.application.view.spinnerwheel.AbstractWheel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductBuyTest {

    private ProductSubscribeInfoActivity info;
    private ProductBuyActivity buy;

    /** 张三 (authenticated, questionnaire done, one card) picks his card and goes on to buy product 1. */
    @Before
    public void openTheBuyScreen() {
        Adviser.logIn();
        info = SubscribeTest.pick("1", "张三");
        info.lvBankCard.performItemClick(SubscribeTest.bankRow(info, 0), 0, 0);
        Adviser.tap(info.findViewById(R.id.titlebar_right));
        buy = Adviser.open(ProductBuyActivity.class);
        TestApplication.waitFor(() -> buy.scrollLayout.getChildCount() > 0);
    }

    /** Turns the amount wheels (万元, highest first) to these digits. */
    private void amount(int... digits) {
        for (int i = 0; i < digits.length; i++) ((AbstractWheel) buy.scrollLayout.getChildAt(i)).setCurrentItem(digits[i]);
    }

    private String text(int id) {
        return ((TextView) buy.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmCreatesTheOrderAndOpensIt() {
        assertEquals(info.bankAdapter.getDefaultBankId(), buy.getIntent().getStringExtra("extra_bank_default_id"));
        assertEquals(4, buy.scrollLayout.getChildCount());
        assertEquals("万元", text(R.id.scroll_number_unit));
        assertEquals("稳盈1号", text(R.id.buy_fund_name));
        assertEquals("10万元", text(R.id.buy_invest_min));
        assertEquals("张三", text(R.id.buy_invest_person));

        amount(0, 0, 1, 2);
        Adviser.click(buy.findViewById(R.id.buy_type_pos));
        Adviser.click(buy.findViewById(R.id.buy_type_offline_other));
        ProductFragment.shouldRefresh = false;
        Adviser.tap(buy.findViewById(R.id.buy_product_confirm));
        TestApplication.waitFor(() -> ProductFragment.shouldRefresh);

        Intent order = Adviser.next();
        assertEquals(ProductOrderActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getBooleanExtra("extra_order_or_asset", false));
        ProductOrderActivity detail = ProductOrderTest.open(order);
        assertEquals("120000", ((TextView) detail.findViewById(R.id.tv_order_product_invest_money)).getText().toString());
        assertEquals(detail.getString(R.string.payment_mpos), ((TextView) detail.findViewById(R.id.tv_product_pay_type)).getText().toString());
        assertEquals(detail.getString(R.string.payment_offline), ((TextView) detail.findViewById(R.id.tv_other_pay_type)).getText().toString());
    }

    @Test
    public void amountsAndPayTypesAreCheckedBeforeAnyOrder() {
        amount(0, 0, 0, 0);
        Adviser.click(buy.findViewById(R.id.buy_product_confirm));
        assertEquals("投资金额不能为零", ShadowToast.getTextOfLatestToast());
        amount(0, 0, 1, 0);
        Adviser.click(buy.findViewById(R.id.buy_product_confirm));
        assertEquals("请选择产品费用支付方式", ShadowToast.getTextOfLatestToast());
        Adviser.click(buy.findViewById(R.id.buy_type_offline));
        Adviser.click(buy.findViewById(R.id.buy_product_confirm));
        assertEquals("请选择其他费用支付方式", ShadowToast.getTextOfLatestToast());
        Adviser.click(buy.findViewById(R.id.buy_type_offline_other));
        amount(0, 0, 0, 5);
        Adviser.click(buy.findViewById(R.id.buy_product_confirm));
        assertEquals("投资金额不能小于起投金额", ShadowToast.getTextOfLatestToast());
        amount(0, 6, 0, 0);
        Adviser.click(buy.findViewById(R.id.buy_product_confirm));
        assertEquals("投入的金额不能大于当前可购金额", ShadowToast.getTextOfLatestToast());
        assertNull(Adviser.next());
    }

    @Test
    public void aClosedProductSendsTheAdviserHome() {
        amount(0, 0, 1, 0);
        Adviser.click(buy.findViewById(R.id.buy_type_offline));
        Adviser.click(buy.findViewById(R.id.buy_type_offline_other));
        TestApplication.server().setProductStatus("1", 3);
        try {
            Adviser.click(buy.findViewById(R.id.buy_product_confirm));
            TestApplication.waitFor(() -> Adviser.texts(Adviser.dialog().getWindow().getDecorView()).contains("该产品当前不可认购"));
            ProductFragment.shouldRefresh = false;
            Adviser.later();
            Adviser.clickDialog(buy.getString(R.string.ll_dialog_ok_btn));
        } finally {
            TestApplication.server().setProductStatus("1", 2);
        }
        Intent home = Adviser.next();
        assertEquals(MainGroupActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(ProductFragment.shouldRefresh);
    }

    @Test
    public void aChangedQuotaIsShownAgainAfterTheRefusal() {
        assertEquals("500", text(R.id.buy_surplus_part));
        amount(0, 5, 0, 0);
        Adviser.click(buy.findViewById(R.id.buy_type_offline));
        Adviser.click(buy.findViewById(R.id.buy_type_offline_other));
        List<String> others = new ArrayList<>();
        try {
            for (int i = 0; i < 3; i++) others.add(ProductOrderTest.order(5000000, "offline"));
            Adviser.click(buy.findViewById(R.id.buy_product_confirm));
            TestApplication.waitFor(() -> Adviser.texts(Adviser.dialog().getWindow().getDecorView()).contains("产品剩余额度已变化，请重新选择认购金额"));
            Adviser.clickDialog(buy.getString(R.string.ll_dialog_ok_btn));
            TestApplication.waitFor(() -> !"500".equals(text(R.id.buy_surplus_part)));
            assertTrue(Integer.parseInt(text(R.id.buy_surplus_part)) < 500);
            assertEquals(1, ((AbstractWheel) buy.scrollLayout.getChildAt(2)).getCurrentItem());
            assertNull(Adviser.next());
        } finally {
            for (String id : others) ProductOrderTest.cancel(id);
        }
    }
}
