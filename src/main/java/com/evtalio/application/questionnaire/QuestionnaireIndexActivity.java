package com.evtalio.application.questionnaire;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtalio.application.R;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.net.NetParamsManager;

/**
 * 风险测评: shows the questionnaire page the server serves for the customer, then leads to
 * BrushesActivity for the signature. Extras: is_show_bg (already done), is_from, and either the
 * four extra_* keys of the product flow or info_id.
 */
public class QuestionnaireIndexActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire_index);
        final Intent from = getIntent();
        final boolean fromProduct = "is_from_product".equals(from.getStringExtra("is_from"));
        String infoId = from.getStringExtra(fromProduct ? "extra_info_id" : BrushesActivity.PARM_INFO_ID);
        if (from.getBooleanExtra("is_show_bg", false)) {
            findViewById(R.id.tv_questionnaire_done).setVisibility(View.VISIBLE);
        }
        WebView webView = (WebView) findViewById(R.id.questionnaire_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(NetParamsManager.getWebViewUrl("html/questionnaire.html?"
                + NetParamsManager.getWebViewParams("info_id", infoId)));
        findViewById(R.id.titlebar_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BrushesActivity reads the same keys this screen was given.
                Intent intent = new Intent(QuestionnaireIndexActivity.this, BrushesActivity.class);
                intent.putExtras(from);
                startActivity(intent);
            }
        });
    }
}
