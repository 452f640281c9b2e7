package com.evtalio.application.client.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.client.Adviser;
import com.evtalio.application.client.base.DetailsGroupActivity;
import com.evtalio.application.home.fragment.CustomerManageFragment;
import com.evtalio.application.questionnaire.QuestionnaireIndexActivity;
import com.evtalio.stubserver.Seed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CheckCustomerTest {

    static CheckCustomerGroupActivity profile(DetailsGroupActivity details) {
        Adviser.tap(details.findViewById(R.id.customer_item_layout));
        CheckCustomerGroupActivity check = Adviser.next(CheckCustomerGroupActivity.class);
        TestApplication.waitFor(() -> check.findViewById(R.id.head_oauth) != null
                && ((TextView) check.findViewById(R.id.head_oauth)).length() > 0);
        return check;
    }

    private static String text(Object in, int id) {
        return ((TextView) Adviser.find(in, id)).getText().toString();
    }

    @Test
    public void theProfileShowsItsFourTabs() {
        String name = Adviser.name("Prf");
        String id = Seed.customer(name, "男", "13" + Adviser.mobile().substring(2));
        Seed.call("/customer/edit", "info_id", id, "come_type", "2", "wx", "wx_prf01", "edu", "3",
                "company_name", "远大公司", "daily", "1", "memo", "周末联系", "like_read", "1,2");
        CheckCustomerGroupActivity check = profile(Adviser.details(Adviser.customerTab(), name));

        assertEquals(name, text(check, R.id.head_detail_name));
        assertEquals("未认证", text(check, R.id.head_oauth));
        List<String> shown = Adviser.texts(check.findViewById(R.id.add_customer_viewpager));
        for (String s : new String[]{"活动获客", "wx_prf01", "远大公司", "周末联系"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        assertFalse(((EditText) check.findViewById(R.id.add_weixin)).isEnabled()
                && ((EditText) check.findViewById(R.id.add_weixin)).isFocusable());
    }

    private static Dialog authDialog(CheckCustomerGroupActivity check, String realName, String idCard, boolean type) {
        Adviser.tap(check.findViewById(R.id.head_real_name_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (type) {
            Adviser.tap(dialog.findViewById(R.id.drop_down_list_view));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ((ListView) popup.getContentView()).performItemClick(null, 0, 0);
        }
        ((EditText) dialog.findViewById(R.id.et_real_name)).setText(realName);
        ((EditText) dialog.findViewById(R.id.et_id_card)).setText(idCard);
        ShadowToast.reset();
        Adviser.tap(dialog.findViewById(R.id.btn_submit));
        return dialog;
    }

    @Test
    public void theRealNameIsVerifiedWithAnIdCard() {
        String name = Adviser.name("Ver");
        String id = Seed.customer(name, "女", Adviser.mobile());
        CheckCustomerGroupActivity check = profile(Adviser.details(Adviser.customerTab(), name));
        CustomerManageFragment.needRefresh = false;

        Dialog dialog = authDialog(check, "孙八", Seed.idCard("11010519900307001"), true);
        TestApplication.waitFor(() -> "已认证".equals(text(check, R.id.head_oauth)));
        assertFalse(dialog.isShowing());
        assertEquals("孙八", text(check, R.id.head_detail_real_name));
        assertTrue(CustomerManageFragment.needRefresh);
        assertTrue(DetailsGroupActivity.currentCustomer.is_auth);
        Map<String, Object> stored = Seed.record(id);
        assertEquals(true, stored.get("is_auth"));
        assertEquals("孙八", stored.get("c_real_name"));
        assertEquals("男", stored.get("sex"));   // from the ID card's 17th digit
    }

    @Test
    public void theAuthDialogChecksItsInputAndShowsTheServersRefusal() {
        String name = Adviser.name("Bad");
        Seed.customer(name, "女", Adviser.mobile());
        CheckCustomerGroupActivity check = profile(Adviser.details(Adviser.customerTab(), name));

        authDialog(check, "孙八", "110105199003070011", false).dismiss();
        assertEquals(check.getString(R.string.auth_type), ShadowToast.getTextOfLatestToast());
        authDialog(check, "", "110105199003070011", true).dismiss();
        assertEquals(check.getString(R.string.realname_empty), ShadowToast.getTextOfLatestToast());
        authDialog(check, "孙八", "", true).dismiss();
        assertEquals(check.getString(R.string.input_idcard), ShadowToast.getTextOfLatestToast());

        Dialog dialog = authDialog(check, "孙八", "110105199003070011", true);   // wrong check digit
        TestApplication.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("身份证号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("未认证", text(check, R.id.head_oauth));
    }

    @Test
    public void theQuestionnaireOpensOnlyForAVerifiedCustomer() {
        String name = Adviser.name("Que");
        String id = Seed.customer(name, "男", Adviser.mobile());
        CheckCustomerGroupActivity check = profile(Adviser.details(Adviser.customerTab(), name));
        Adviser.tap(check.findViewById(R.id.head_question_layout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Adviser.texts(confirm.getWindow().getDecorView()).contains(check.getString(R.string.dialog_customer_auth_msg)));
        Adviser.click(confirm.getWindow().getDecorView(), check.getString(R.string.dialog_auth_ensure));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.et_id_card) != null);
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        Seed.verify(id, "周九");
        CheckCustomerGroupActivity again = profile(Adviser.details(Adviser.customerTab(), name));
        Adviser.tap(again.findViewById(R.id.head_question_layout));
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(id, next.getStringExtra("info_id"));
        assertEquals("is_from_customer", next.getStringExtra("is_from"));
        assertFalse(next.getBooleanExtra("is_show_bg", true));
        Adviser.next(QuestionnaireIndexActivity.class);
    }
}
