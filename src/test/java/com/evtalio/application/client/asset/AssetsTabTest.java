package com.evtalio.application.client.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.client.Adviser;
import com.evtalio.application.client.base.DetailsGroupActivity;
import com.evtalio.application.utils.Utils;
import com.evtalio.stubserver.Seed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AssetsTabTest {

    static ListView assets(DetailsGroupActivity details) {
        return (ListView) details.findViewById(R.id.property_listview);
    }

    static DetailsPropertyFragment tab(DetailsGroupActivity details) {
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (f instanceof DetailsPropertyFragment) return (DetailsPropertyFragment) f;
        }
        throw new AssertionError();
    }

    @Test
    public void theAssetsTabPagesThroughTheRecords() {
        String name = Adviser.name("Pag");
        String id = Seed.customer(name, "男", Adviser.mobile());
        for (int i = 1; i <= 11; i++) Seed.history(id, "资产" + i, "10000");
        DetailsGroupActivity details = Adviser.details(Adviser.customerTab(), name);
        ListView list = assets(details);
        TestApplication.waitFor(() -> list.getAdapter().getCount() == 11);   // header + page 1
        tab(details).onFooterRefresh(null);
        TestApplication.waitFor(() -> list.getAdapter().getCount() == 12);
        assertEquals("资产1", ((TextView) list.getAdapter().getView(11, null, list).findViewById(R.id.product_name)).getText());
        tab(details).onFooterRefresh(null);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theReportIsDrawnSavedAndPreviewed() {
        String name = Adviser.name("Rep");
        String id = Seed.customer(name, "女", Adviser.mobile());
        Seed.verify(id, "吴十");
        Seed.history(id, "报告产品", "120000");
        Seed.order(id);   // unpaid: listed, but not in the total
        DetailsGroupActivity details = Adviser.details(Adviser.customerTab(), name);
        TestApplication.waitFor(() -> assets(details).getAdapter().getCount() == 3);
        Adviser.tap(details.findViewById(R.id.ll_property_save));
        AssetReportActivity report = Adviser.next(AssetReportActivity.class);
        TestApplication.waitFor(() -> ((TextView) report.findViewById(R.id.tv_report_total)).length() > 0);
        assertEquals("资产合计：120,000元", ((TextView) report.findViewById(R.id.tv_report_total)).getText().toString());
        assertEquals("吴十 的资产报告", ((TextView) report.findViewById(R.id.tv_report_customer)).getText().toString());

        Adviser.tap(report.findViewById(R.id.titlebar_right));
        Intent preview = Adviser.peek();
        assertEquals(AssetReportPreviewActivity.class.getName(), preview.getComponent().getClassName());
        File file = new File(Utils.getEvtalioDir(), preview.getStringExtra("extra_file_name"));
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        AssetReportPreviewActivity shown = Adviser.next(AssetReportPreviewActivity.class);
        Bitmap image = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        assertEquals(saved.getWidth(), image.getWidth());
        assertEquals(saved.getHeight(), image.getHeight());
    }

    @Test
    public void theReportNeedsAVerifiedCustomerWithAssets() {
        String name = Adviser.name("Nor");
        String id = Seed.customer(name, "女", Adviser.mobile());
        DetailsGroupActivity details = Adviser.details(Adviser.customerTab(), name);
        Adviser.tap(details.findViewById(R.id.ll_property_save));
        assertTrue(Adviser.dialogTexts().contains(details.getString(R.string.please_real_name_custom)));
        ShadowDialog.getLatestDialog().dismiss();

        Seed.verify(id, "郑一");
        DetailsGroupActivity again = Adviser.details(Adviser.customerTab(), name);
        Adviser.tap(again.findViewById(R.id.ll_property_save));
        assertTrue(Adviser.dialogTexts().contains(details.getString(R.string.no_assets)));
        assertEquals(null, Adviser.peek());
    }
}
