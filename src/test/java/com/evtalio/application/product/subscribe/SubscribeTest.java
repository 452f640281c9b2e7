package com.evtalio.application.product.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.client.list.Customer;
import com.evtalio.application.product.Adviser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {

    @Before
    public void logIn() {
        Adviser.logIn();
    }

    /** Opens the customer choice for a product as the detail's buy button does, and taps the named row (null: the first). */
    public static ProductSubscribeInfoActivity pick(String pid, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeListActivity.class).putExtra("extra_pid", pid);
        SubscribeListActivity customers = Robolectric.buildActivity(SubscribeListActivity.class, intent).setup().get();
        ListView list = (ListView) customers.findViewById(R.id.lv_subscribe);
        TestApplication.waitFor(() -> list.getAdapter() != null);
        int row = 0;
        for (int i = 0; name != null && i < customers.subscribeList.size(); i++) {
            if (name.equals(((Customer) list.getAdapter().getItem(i)).c_user_name)) row = i;
        }
        if (name != null) assertTrue(name + " not listed", row > 0);
        Adviser.later();
        list.performItemClick(null, row, row);
        ProductSubscribeInfoActivity info = Adviser.open(ProductSubscribeInfoActivity.class);
        TestApplication.waitFor(() -> info.tvName.getText().length() > 0 || ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_real_name) != null);
        return info;
    }

    /** Fills the real-name dialog (type 0 = 身份证, -1 = none) and submits it. */
    public static void authenticate(int type, String name, String idcard) {
        Dialog dialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.et_real_name) != null) dialog = d;
        }
        if (type >= 0) {
            Adviser.click(dialog.findViewById(R.id.drop_down_list_view));
            ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            types.performItemClick(null, type, type);
        }
        ((EditText) dialog.findViewById(R.id.et_real_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_id_card)).setText(idcard);
        Adviser.click(dialog.findViewById(R.id.btn_submit));
    }

    /** The bank row at a position of the subscription's card list. */
    static View bankRow(ProductSubscribeInfoActivity info, int position) {
        return info.bankAdapter.getView(position, null, info.lvBankCard);
    }

    @Test
    public void aNewCustomerIsAuthenticatedGetsACardAddedAndTheCardIsPreselected() {
        String name = Adviser.addCustomer("Sub");
        ProductSubscribeInfoActivity info = pick("1", name);
        assertEquals(name, info.getIntent().getStringExtra("extra_user_name"));
        assertEquals(0, info.getIntent().getIntExtra("extra_is_user", -1));

        authenticate(0, "赵敏", "110105199003070025");
        TestApplication.waitFor(() -> "赵敏".equals(info.tvName.getText().toString()));
        assertEquals("110105199003070025", info.tvIdCardCustomer.getText().toString());
        assertEquals(View.VISIBLE, bankRow(info, 0).findViewById(R.id.rl_add_bank).getVisibility());
        assertEquals(View.GONE, bankRow(info, 0).findViewById(R.id.rl_bank).getVisibility());

        Adviser.tap(bankRow(info, 0).findViewById(R.id.rl_add_bank));
        AddBankActivity add = Adviser.open(AddBankActivity.class);
        ((EditText) add.findViewById(R.id.et_bank_card_no)).setText("6217001000000772");
        ((EditText) add.findViewById(R.id.et_bank_province)).setText("北京");
        ((EditText) add.findViewById(R.id.et_bank_city)).setText("北京");
        ((EditText) add.findViewById(R.id.et_bank_subbranch)).setText("西单支行");
        Adviser.click(add.findViewById(R.id.titlebar_right));
        TestApplication.waitFor(add::isFinishing);
        assertEquals("中国建设银行", ((TextView) add.findViewById(R.id.tv_bank_name)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        TestApplication.waitFor(() -> info.subscribeInfo.bank_list.size() == 1);
        assertEquals(info.subscribeInfo.bank_list.get(0).bank_id, info.bankAdapter.getDefaultBankId());
        assertEquals(View.VISIBLE, bankRow(info, 0).findViewById(R.id.iv_check).getVisibility());
        assertEquals("6217001000000772", ((TextView) bankRow(info, 0).findViewById(R.id.tv_bank_num)).getText().toString());

        Adviser.click(info.findViewById(R.id.titlebar_right));
        assertEquals(info.getString(R.string.please_write_question), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAdvisersOwnRowComesFirstAndSubscribesForHimself() {
        String zed = Adviser.addCustomer("Zed");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeListActivity.class).putExtra("extra_pid", "1");
        SubscribeListActivity customers = Robolectric.buildActivity(SubscribeListActivity.class, intent).setup().get();
        TestApplication.waitFor(() -> customers.adapter != null);
        assertEquals("☆", customers.subscribeList.get(0).sortLetter);
        int row = 0;
        while (!zed.equals(customers.subscribeList.get(row).c_user_name)) row++;
        assertEquals('Z', customers.getSectionForPosition(row));
        int z = customers.getPositionForSection('Z');
        assertTrue(z <= row);
        assertEquals("Z", customers.subscribeList.get(z).sortLetter);
        assertTrue(z == 0 || customers.getSectionForPosition(z - 1) != 'Z');

        ProductSubscribeInfoActivity info = pick("1", null);
        assertEquals(1, info.getIntent().getIntExtra("extra_is_user", -1));
        assertTrue(info.getIntent().getStringExtra("extra_user_name").startsWith("advisor01"));
        TestApplication.waitFor(() -> info.tvName.getText().length() > 0);
        assertEquals("王明", info.tvName.getText().toString());
        assertEquals("advisor01", info.tvNickName.getText().toString());
    }

    @Test
    public void theRealNameDialogChecksItsInputAndShowsTheServersRefusal() {
        ProductSubscribeInfoActivity info = pick("1", Adviser.addCustomer("Auth"));
        Dialog auth = ShadowDialog.getLatestDialog();
        authenticate(-1, "赵敏", "110105199003070025");
        assertEquals(info.getString(R.string.auth_type), ShadowToast.getTextOfLatestToast());
        authenticate(0, "", "110105199003070025");
        assertEquals(info.getString(R.string.realname_empty), ShadowToast.getTextOfLatestToast());
        authenticate(0, "赵敏", "");
        assertEquals(info.getString(R.string.input_idcard), ShadowToast.getTextOfLatestToast());

        authenticate(0, "赵敏", "110105199003070026");
        TestApplication.waitFor(() -> "身份证号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(auth.isShowing());
        assertEquals("", info.tvName.getText().toString());

        Adviser.click(auth.findViewById(R.id.btn_close));
        assertTrue(info.isFinishing());
    }

    @Test
    public void aBadCardNumberIsRefusedAndNothingIsAdded() {
        ProductSubscribeInfoActivity info = pick("1", Adviser.addCustomer("Card"));
        authenticate(0, "周芷若", "310104198812050047");
        TestApplication.waitFor(() -> info.tvName.getText().length() > 0);
        Adviser.tap(bankRow(info, 0).findViewById(R.id.rl_add_bank));
        AddBankActivity add = Adviser.open(AddBankActivity.class);
        Adviser.click(add.findViewById(R.id.titlebar_right));
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_bank_card_no)).setText("6217001000000773");
        ((EditText) add.findViewById(R.id.et_bank_province)).setText("北京");
        ((EditText) add.findViewById(R.id.et_bank_city)).setText("北京");
        ((EditText) add.findViewById(R.id.et_bank_subbranch)).setText("西单支行");
        Adviser.click(add.findViewById(R.id.titlebar_right));
        TestApplication.waitFor(() -> "银行卡号有误，请核对".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertNull(Adviser.next());
    }
}
