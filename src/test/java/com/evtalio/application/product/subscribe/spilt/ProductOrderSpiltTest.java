package com.evtalio.application.product.subscribe.spilt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.product.Adviser;
import com.evtalio.application.product.subscribe.ProductOrderActivity;
import com.evtalio.application.product.subscribe.ProductOrderTest;
import com.evtalio.application.product.subscribe.data.BankInfo;
import com.evtalio.application.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductOrderSpiltTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aLargeFeeIsPaidInPartsWithItsDeadlineAmountsAndAnotherCard() {
        Adviser.logIn();
        ProductOrderActivity order = ProductOrderTest.fromAchievements(ProductOrderTest.order(600000, "lianlian"), "0");
        Adviser.tap(order.findViewById(R.id.ll_product_confirm_button));
        ProductOrderSpiltActivity split = Adviser.open(ProductOrderSpiltActivity.class);
        TestApplication.waitFor(() -> text(split, R.id.split_total_money).length() > 0);
        assertEquals("60", text(split, R.id.split_total_money));
        assertEquals("0", text(split, R.id.order_spilt_edit));
        long overTime = split.getIntent().getLongExtra("extra_over_time", 0);
        assertEquals("请于  " + Utils.formatTime(overTime, "yyyy-MM-dd"), text(split, R.id.tv_year));
        assertEquals(Utils.formatTime(overTime, "mm"), text(split, R.id.tv_min));
        assertTrue(text(split, R.id.split_bank_card).startsWith("622202"));

        EditText amount = (EditText) split.findViewById(R.id.order_spilt_edit);
        Adviser.click(split.findViewById(R.id.order_spilt_confirm));
        TestApplication.waitFor(() -> "支付金额不正确".equals(ShadowToast.getTextOfLatestToast()));
        amount.setText("");
        Adviser.click(split.findViewById(R.id.order_spilt_confirm));
        assertEquals("请选择或输入投资金额", ShadowToast.getTextOfLatestToast());
        assertTrue(amount.isFocused());
        amount.setText("70");
        assertEquals("超过待支付金额的最大值", ShadowToast.getTextOfLatestToast());
        assertEquals("60", amount.getText().toString());
        View bar = split.findViewById(R.id.seekbar_money);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        amount.setText("70");
        Adviser.click(split.findViewById(R.id.order_spilt_confirm));
        assertEquals("输入金额大于可投资金额", ShadowToast.getTextOfLatestToast());

        Adviser.tap(split.findViewById(R.id.split_change_bank));
        ProductSpiltBankActivity banks = Adviser.open(ProductSpiltBankActivity.class);
        ListView list = (ListView) banks.findViewById(R.id.lv_spilt_bank_card);
        TestApplication.waitFor(() -> banks.subscribeInfo.bank_list.size() > 0);
        list.performItemClick(null, 0, 0);
        Adviser.click(banks.findViewById(R.id.titlebar_right));
        assertTrue(banks.isFinishing());
        BankInfo chosen = (BankInfo) shadowOf(banks).getResultIntent().getSerializableExtra("spilt_bank_selected");
        shadowOf(split).receiveResult(shadowOf(split).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(banks).getResultIntent());
        assertEquals("银行卡更换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(chosen.card_no, text(split, R.id.split_bank_card));
        assertNull(Adviser.next());
    }
}
