package com.evtalio.application.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evtalio.application.R;
import com.evtalio.application.utils.UMengMessageUtils;

/**
 * 网页页面：extras key_url、key_title；从推送通知打开时还带有 body、op
 */
public class WebViewActivity extends SwipeBackActivity {
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.titlebar_center)).setText(intent.getStringExtra("key_title"));
        findViewById(R.id.titlebar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = intent.getStringExtra("key_url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        // 由推送通知打开：上报消息点击
        if (intent.getStringExtra("body") != null) {
            UMengMessageUtils.getInstance().sendDeleteBroadcast(this, intent, false);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
