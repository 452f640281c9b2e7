package com.evtalio.application.product.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.base.WebViewActivity;
import com.evtalio.application.product.Adviser;
import com.evtalio.application.product.subscribe.SubscribeListActivity;
import com.evtalio.application.view.CustomDialog;
import com.joanzapata.pdfview.PDFView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductInfoTest {

    @Before
    public void logIn() {
        Adviser.logIn();
    }

    /** Opens the detail as the product list does. */
    private ProductInfoActivity open(String pid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductInfoActivity.class).putExtra("product_id", pid);
        ProductInfoActivity detail = Robolectric.buildActivity(ProductInfoActivity.class, intent).setup().get();
        TestApplication.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_product_name)).getText().length() > 0
                || ShadowDialog.getLatestDialog() instanceof CustomDialog);
        return detail;
    }

    private static <T> T page(ProductInfoActivity detail, Class<T> type) {
        for (Object f : detail.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void detailShowsTheTableThePdfAndTheContractsAndBuyOpensTheCustomerChoice() {
        ProductInfoActivity detail = open("1");
        assertEquals("稳盈1号", ((TextView) detail.findViewById(R.id.tv_product_name)).getText().toString());
        ViewPager pager = (ViewPager) detail.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());

        ListView table = (ListView) page(detail, ProductBaseInfoFragment.class).getView().findViewById(R.id.lv);
        assertEquals(7, table.getAdapter().getCount());
        assertTrue(Adviser.texts(table.getAdapter().getView(0, null, table)).contains("产品名称:"));

        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        Adviser.clickDialog(detail.getString(R.string.ll_dialog_ok_btn));
        PDFView pdf = (PDFView) detail.pdfFragment.getView().findViewById(R.id.pdf);
        TestApplication.waitFor(() -> pdf.getPageCount() > 0);
        assertEquals(View.GONE, detail.pdfFragment.getView().findViewById(R.id.rl_progress).getVisibility());

        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        ListView contracts = (ListView) page(detail, ProductContractFragment.class).getView();
        assertEquals(2, contracts.getAdapter().getCount());
        assertEquals("认购协议", contracts.getAdapter().getItem(0));
        contracts.performItemClick(contracts.getAdapter().getView(0, null, contracts), 0, 0);
        Intent web = Adviser.next();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("key_url").endsWith("/html/contract_101.html"));

        Adviser.tap(detail.findViewById(R.id.btn_action));
        Intent customers = Adviser.next();
        assertEquals(SubscribeListActivity.class.getName(), customers.getComponent().getClassName());
        assertEquals("1", customers.getStringExtra("extra_pid"));
    }

    @Test
    public void aPreHotProductCannotBeBoughtAndAClosedOneClosesTheDetail() {
        ProductInfoActivity preHot = open("3");
        TextView action = (TextView) preHot.findViewById(R.id.btn_action);
        assertEquals(preHot.getString(R.string.pre_hot), action.getText().toString());
        Adviser.tap(action);
        assertEquals("产品预热中，暂未开放认购", ShadowToast.getTextOfLatestToast());
        assertNull(Adviser.next());

        ProductInfoActivity closed = open("4");
        assertTrue(Adviser.texts(Adviser.dialog().getWindow().getDecorView()).contains("该产品已结束募集"));
        Adviser.clickDialog(closed.getString(R.string.ll_dialog_ok_btn));
        assertTrue(closed.isFinishing());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(closed).getResultCode());
    }

    @Test
    public void aDetailTheSystemRebuiltStillShowsTheTableAndTheContracts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductInfoActivity.class).putExtra("product_id", "1");
        ActivityController<ProductInfoActivity> controller = Robolectric.buildActivity(ProductInfoActivity.class, intent).setup();
        TestApplication.waitFor(() -> ((TextView) controller.get().findViewById(R.id.tv_product_name)).getText().length() > 0);
        ViewPager before = (ViewPager) controller.get().findViewById(R.id.view_pager);
        before.setCurrentItem(2);
        before.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        ProductInfoActivity detail = controller.recreate().get();
        TestApplication.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_product_name)).getText().length() > 0);

        ListView table = (ListView) page(detail, ProductBaseInfoFragment.class).getView().findViewById(R.id.lv);
        assertEquals(7, table.getAdapter().getCount());
        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals(2, ((ListView) page(detail, ProductContractFragment.class).getView()).getAdapter().getCount());
    }
}
