package com.evtalio.application.client.assetmanuldetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.client.Adviser;
import com.evtalio.application.client.base.DetailsGroupActivity;
import com.evtalio.stubserver.Seed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ManulAssetTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String row(ListView list, int i) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.product_name)).getText().toString();
    }

    @Test
    public void anOfflineAssetIsAddedViewedEditedAndDeleted() {
        String name = Adviser.name("Man");
        String id = Seed.customer(name, "女", Adviser.mobile());
        Seed.verify(id, "陈三");
        DetailsGroupActivity details = Adviser.details(Adviser.customerTab(), name);
        ListView assets = (ListView) details.findViewById(R.id.property_listview);

        Adviser.tap(details.findViewById(R.id.ll_property_add));
        Intent addRequest = Adviser.peek();
        AddAssetManulDetailActivity add = Adviser.next(AddAssetManulDetailActivity.class);
        ((EditText) add.findViewById(R.id.manul_add_product_name)).setText("线下理财A");
        ((EditText) add.findViewById(R.id.manul_add_invest_money)).setText("5");
        ((EditText) add.findViewById(R.id.manul_add_fund_deadline)).setText("12+6");
        Adviser.tap(add.findViewById(R.id.manul_add_product_type));
        Adviser.pick();
        Adviser.tap(add.findViewById(R.id.manul_add_buy_time));
        Adviser.pick();
        Adviser.tap(add.findViewById(R.id.titlebar_right));
        TestApplication.waitFor(add::isFinishing);
        assertEquals("添加历史资产成功", ShadowToast.getTextOfLatestToast());
        Map<?, ?> stored = (Map<?, ?>) ((List<?>) Seed.record(id).get("history")).get(0);
        assertEquals("50000", stored.get("invest_money"));
        assertEquals("12+6", stored.get("fund_time"));
        Adviser.deliver(add, details, addRequest);
        TestApplication.waitFor(() -> assets.getAdapter().getCount() == 2 && row(assets, 1).equals("线下理财A"));

        Adviser.allowStart();
        assets.performItemClick(null, 1, 1);
        Intent checkRequest = Adviser.peek();
        ActivityController<CheckAssetManulDetailActivity> controller = Adviser.started(CheckAssetManulDetailActivity.class);
        CheckAssetManulDetailActivity check = controller.get();
        TestApplication.waitFor(() -> text(check, R.id.manul_product_name).length() > 0);
        assertEquals("5", text(check, R.id.manul_invest_money));
        assertEquals("12+6", text(check, R.id.manul_fund_deadline));
        assertFalse(check.findViewById(R.id.manul_product_name).isFocusable());

        Adviser.tap(check.findViewById(R.id.titlebar_right));
        Intent editRequest = Adviser.peek();
        EditAssetManulDetailActivity edit = Adviser.next(EditAssetManulDetailActivity.class);
        assertEquals("线下理财A", text(edit, R.id.manul_product_name));
        ((EditText) edit.findViewById(R.id.manul_product_name)).setText("线下理财B");
        ((EditText) edit.findViewById(R.id.manul_invest_money)).setText("8");
        Adviser.tap(edit.findViewById(R.id.titlebar_right));
        TestApplication.waitFor(edit::isFinishing);
        assertEquals("80000", stored.get("invest_money"));
        assertEquals("线下理财B", stored.get("product_name"));
        Adviser.deliver(edit, check, editRequest);
        TestApplication.waitFor(() -> text(check, R.id.manul_product_name).equals("线下理财B"));
        assertEquals("8", text(check, R.id.manul_invest_money));

        Adviser.tap(check.findViewById(R.id.manul_delete));
        Adviser.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestApplication.waitFor(check::isFinishing);
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        assertTrue(((List<?>) Seed.record(id).get("history")).isEmpty());
        Adviser.deliver(check, details, checkRequest);
        TestApplication.waitFor(() -> details.findViewById(R.id.empty_property_layout).getVisibility() == android.view.View.VISIBLE);
    }

    private static String submit(AddAssetManulDetailActivity add, String product, String money, String deadline) {
        ((EditText) add.findViewById(R.id.manul_add_product_name)).setText(product);
        ((EditText) add.findViewById(R.id.manul_add_invest_money)).setText(money);
        ((EditText) add.findViewById(R.id.manul_add_fund_deadline)).setText(deadline);
        ShadowToast.reset();
        Adviser.tap(add.findViewById(R.id.titlebar_right));
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theAddScreenChecksItsInputAndNeedsAVerifiedCustomer() {
        String name = Adviser.name("Mck");
        String id = Seed.customer(name, "男", Adviser.mobile());
        DetailsGroupActivity details = Adviser.details(Adviser.customerTab(), name);
        Adviser.tap(details.findViewById(R.id.ll_property_add));
        assertTrue(Adviser.dialogTexts().contains(details.getString(R.string.please_real_name_custom)));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(null, Adviser.peek());

        Seed.verify(id, "褚四");
        details = Adviser.details(Adviser.customerTab(), name);
        Adviser.tap(details.findViewById(R.id.ll_property_add));
        AddAssetManulDetailActivity add = Adviser.next(AddAssetManulDetailActivity.class);
        assertEquals("请输入产品名称", submit(add, "", "", ""));
        assertEquals("请输入投资金额", submit(add, "产品", "", ""));
        submit(add, "产品", "123456", "");
        assertEquals(Color.RED, ((TextView) add.findViewById(R.id.manul_add_invest_money)).getCurrentTextColor());
        assertEquals("请输入基金期限", submit(add, "产品", "5", ""));
        submit(add, "产品", "5", "12个月");
        assertEquals(Color.RED, ((TextView) add.findViewById(R.id.manul_add_fund_deadline)).getCurrentTextColor());
        assertEquals("请选择产品类型", submit(add, "产品", "5", "12"));
        Adviser.tap(add.findViewById(R.id.manul_add_product_type));
        Adviser.pick();
        assertEquals("请选择认购日期", submit(add, "产品", "5", "12"));
        assertFalse(add.isFinishing());
    }
}
