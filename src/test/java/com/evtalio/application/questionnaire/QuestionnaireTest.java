package com.evtalio.application.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.TestApplication;
import com.evtalio.application.product.Adviser;
import com.evtalio.application.product.subscribe.ProductSubscribeInfoActivity;
import com.evtalio.application.product.subscribe.SubscribeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theSignedQuestionnaireIsUploadedAndTheSubscriptionShowsItDone() throws Exception {
        Adviser.logIn();
        String name = Adviser.addCustomer("Risk");
        ProductSubscribeInfoActivity info = SubscribeTest.pick("1", name);
        SubscribeTest.authenticate(0, "赵敏", "110105199003070025");
        TestApplication.waitFor(() -> text(info, R.id.tv_name).length() > 0);

        Adviser.tap(info.findViewById(R.id.rl_question));
        QuestionnaireIndexActivity questionnaire = Adviser.open(QuestionnaireIndexActivity.class);
        assertEquals("is_from_product", questionnaire.getIntent().getStringExtra("is_from"));
        assertEquals(View.GONE, questionnaire.findViewById(R.id.tv_questionnaire_done).getVisibility());
        // the page's form, submitted as the WebView would: its own query, the answers as the body
        String page = shadowOf((WebView) questionnaire.findViewById(R.id.questionnaire_webview)).getLastLoadedUrl();
        HttpURLConnection form = (HttpURLConnection) new URL(page.replace("html/questionnaire.html", "questionnaire/answer")).openConnection();
        form.setDoOutput(true);
        form.getOutputStream().write("q1=3&q2=3&q3=2".getBytes(StandardCharsets.UTF_8));
        assertTrue(new String(form.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("风险类型：进取型"));
        Adviser.tap(questionnaire.findViewById(R.id.titlebar_right));
        BrushesActivity brushes = Adviser.open(BrushesActivity.class);

        Adviser.tap(brushes.findViewById(R.id.titlebar_right));
        assertEquals("签名不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(Adviser.next());

        Adviser.sign(((ViewGroup) brushes.findViewById(R.id.root)).getChildAt(0));
        Adviser.tap(brushes.findViewById(R.id.titlebar_right));
        QuestionnaireConfirmActivity confirm = Adviser.awaitOpen(QuestionnaireConfirmActivity.class);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        Adviser.tap(confirm.findViewById(R.id.btn_questionnaire_finish));

        ProductSubscribeInfoActivity again = Adviser.open(ProductSubscribeInfoActivity.class);
        assertEquals(name, again.getIntent().getStringExtra("extra_user_name"));
        TestApplication.waitFor(() -> "进取型".equals(text(again, R.id.tv_question_status)));
        Adviser.click(again.findViewById(R.id.titlebar_right));
        assertEquals(again.getString(R.string.please_add_bank), ShadowToast.getTextOfLatestToast());
    }
}
