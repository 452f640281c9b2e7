package com.evtalio.application.client.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.client.Adviser;
import com.evtalio.application.home.fragment.CustomerManageFragment;
import com.evtalio.stubserver.Seed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DetailsGroupTest {

    private static String text(Object in, int id) {
        return ((TextView) Adviser.find(in, id)).getText().toString();
    }

    private static int icon(Object in, int id) {
        return shadowOf(((ImageView) Adviser.find(in, id)).getDrawable()).getCreatedFromResId();
    }

    /** A verified customer with a track record, a pending reminder and an offline asset of 5万. */
    private static String seeded(String name) {
        String id = Seed.customer(name, "男", Adviser.mobile());
        Seed.verify(id, "赵六");
        Seed.track(id, "电话沟通", "回访客户");
        Seed.history(id, "线下信托一号", "50000");
        return id;
    }

    @Test
    public void summaryRecordsAndAssetsTabsShowTheCustomer() {
        String name = Adviser.name("Det");
        seeded(name);
        DetailsGroupActivity details = Adviser.details(Adviser.customerTab(), name);

        assertEquals(name, text(details, R.id.custom_detail_name));
        assertEquals("赵六", text(details, R.id.custom_detail_real_name));
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_change_name).getVisibility());
        assertEquals(R.drawable.details_head_identity_light, icon(details, R.id.iv_head_identity));
        assertEquals(R.drawable.details_head_phone_light, icon(details, R.id.iv_head_phone));
        assertEquals(R.drawable.details_head_card, icon(details, R.id.iv_head_card));
        assertEquals("5", text(details, R.id.invest_total));
        assertEquals("万元", text(details, R.id.invest_total_unit));
        assertEquals("成交客户", text(details, R.id.customer_type));
        assertEquals("电话沟通", text(details, R.id.customer_communication));
        List<String> todo = Adviser.texts(details.findViewById(R.id.ll_listview));
        assertTrue(todo.toString(), todo.contains("回访客户") && todo.contains("2099-01-01 10:00"));

        ListView records = (ListView) details.findViewById(R.id.lv_record);
        TestApplication.waitFor(() -> records.getAdapter().getCount() == 1);
        assertTrue(Adviser.texts(records.getAdapter().getView(0, null, records)).contains("电话沟通"));

        ListView assets = (ListView) details.findViewById(R.id.property_listview);
        TestApplication.waitFor(() -> assets.getAdapter().getCount() == 2);   // header + the record
        assertEquals("线下信托一号", text(assets.getAdapter().getView(1, null, assets), R.id.product_name));
    }

    private static View remindRow(DetailsGroupActivity details, String memo) {
        LinearLayout rows = (LinearLayout) details.findViewById(R.id.ll_listview);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Adviser.texts(rows.getChildAt(i)).contains(memo)) return rows.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aReminderIsMarkedDoneOrCancelledFromTheSummary() {
        String name = Adviser.name("Rem");
        String id = Seed.customer(name, "女", Adviser.mobile());
        Seed.track(id, "见面", "送资料");
        Seed.track(id, "电话", "约签约");
        DetailsGroupActivity details = Adviser.details(Adviser.customerTab(), name);

        Adviser.tap(remindRow(details, "送资料"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("送资料", text(dialog.getWindow().getDecorView(), R.id.todo_dialog_content));
        Adviser.tap(dialog.findViewById(R.id.todo_dialog_commit));
        TestApplication.waitFor(() -> remindRow(details, "送资料") == null);

        Adviser.tap(remindRow(details, "约签约"));
        Adviser.tap(ShadowDialog.getLatestDialog().findViewById(R.id.todo_dialog_cancel));
        TestApplication.waitFor(() -> remindRow(details, "约签约") == null);
        assertTrue(remindRow(details, "初次接触：见面") != null);   // the track records stay
    }

    private static void rename(DetailsGroupActivity details, String name) {
        Adviser.tap(details.findViewById(R.id.iv_change_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.modify_name_edit)).setText(name);
        Adviser.tap(dialog.findViewById(R.id.modify_dialog_commit));
    }

    @Test
    public void aVerifiedCustomerIsRenamedAndBadNamesAreRefused() {
        String name = Adviser.name("Ren");
        String id = Seed.customer(name, "男", Adviser.mobile());
        Seed.verify(id, "钱七");
        DetailsGroupActivity details = Adviser.details(Adviser.customerTab(), name);

        rename(details, "");
        assertTrue(Adviser.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请输入客户姓名"));
        ShadowDialog.getLatestDialog().dismiss();
        rename(details, "a b");
        assertTrue(Adviser.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("姓名2至16位，只能输入中文，英文，数字"));
        ShadowDialog.getLatestDialog().dismiss();

        CustomerManageFragment.needRefresh = false;
        String renamed = Adviser.name("New");
        rename(details, renamed);
        TestApplication.waitFor(() -> renamed.equals(text(details, R.id.custom_detail_name)));
        assertEquals("客户名称修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(CustomerManageFragment.needRefresh);
        Map<String, Object> stored = Seed.record(id);
        assertEquals(renamed, stored.get("c_user_name"));
        assertEquals(renamed, stored.get("user_name"));
    }

    @Test
    public void anUnverifiedCustomerCannotBeRenamed() {
        String name = Adviser.name("Unv");
        DetailsGroupActivity details = Adviser.newCustomer(name, "女");
        assertFalse(details.findViewById(R.id.iv_change_name).getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.details_head_identity, icon(details, R.id.iv_head_identity));
        Dialog before = ShadowDialog.getLatestDialog();
        Adviser.tap(details.findViewById(R.id.iv_change_name));
        assertEquals(before, ShadowDialog.getLatestDialog());
    }
}
