package com.evtalio.application.product.subscribe.promise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.product.Adviser;
import com.evtalio.application.product.subscribe.ProductSubscribeInfoActivity;
import com.evtalio.application.product.subscribe.SubscribeTest;

import org.junit.Test;

import java.io.File;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PromiseTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void thePromiseIsAnsweredSignedCapturedAndUploadedAndThenShownAsItsResult() {
        Adviser.logIn();
        String name = Adviser.addCustomer("Promise");
        ProductSubscribeInfoActivity info = SubscribeTest.pick("2", name);
        SubscribeTest.authenticate(0, "周芷若", "310104198812050047");
        TestApplication.waitFor(() -> text(info, R.id.tv_name).length() > 0);
        assertEquals(View.VISIBLE, info.findViewById(R.id.rl_promise).getVisibility());
        assertEquals("未签署", text(info, R.id.tv_promise_status));

        Adviser.tap(info.findViewById(R.id.rl_promise));
        PromiseQuestionnaireActivity question = Adviser.open(PromiseQuestionnaireActivity.class);
        Adviser.tap(question.findViewById(R.id.titlebar_right));
        assertEquals(question.getString(R.string.option_empty), ShadowToast.getTextOfLatestToast());
        assertNull(Adviser.next());
        Adviser.click(question.findViewById(R.id.rl_checkbox_first));
        assertTrue(((CheckBox) question.findViewById(R.id.radio_first)).isChecked());
        Adviser.tap(question.findViewById(R.id.titlebar_right));

        PromiseBrushActivity brush = Adviser.open(PromiseBrushActivity.class);
        assertEquals("1", brush.getIntent().getStringExtra("extra_option"));
        Adviser.tap(brush.findViewById(R.id.titlebar_right));
        assertEquals("签名不能为空", ShadowToast.getTextOfLatestToast());
        Adviser.sign(((ViewGroup) brush.findViewById(R.id.root)).getChildAt(0));
        Adviser.tap(brush.findViewById(R.id.titlebar_right));

        PromiseConfirmActivity confirm = Adviser.awaitOpen(PromiseConfirmActivity.class);
        assertTrue(((CheckBox) confirm.findViewById(R.id.radio_first)).isChecked());
        // Fresco 0.9.0's pipeline never completes a fetch under Robolectric (its pooled buffers are native
        // memory), so the drawee's "final image set" (signature shown) is played as its listener plays it.
        confirm.imageShown = true;
        confirm.handler.sendEmptyMessage(500);
        Adviser.await(() -> Adviser.texts(Adviser.dialog().getWindow().getDecorView())
                .contains(confirm.getString(R.string.dialog_promise_success_msg)));
        assertEquals(View.GONE, confirm.findViewById(R.id.radio_first).getVisibility());
        assertFalse(new File(PromiseConfirmActivity.brushFilePath).exists());
        Adviser.clickDialog(confirm.getString(R.string.ll_dialog_ok_btn));
        Adviser.tap(confirm.findViewById(R.id.titlebar_right));

        ProductSubscribeInfoActivity again = Adviser.open(ProductSubscribeInfoActivity.class);
        TestApplication.waitFor(() -> "已签署".equals(text(again, R.id.tv_promise_status)));
        Adviser.tap(again.findViewById(R.id.rl_promise));
        PromiseResultActivity result = Adviser.open(PromiseResultActivity.class);
        assertTrue(result.getIntent().getStringExtra("extra_product_questionnaire_image").contains("/upload/p"));
    }
}
