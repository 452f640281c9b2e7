/*
 * Shows a title-less dialog-style screen built from activity_invest_agree_dialog. Its central
 * container is widened to 90% of Display.widthPixels. The screen closes only when
 * bt_account_logout is clicked, because the back key is swallowed. onCreate must call initViews
 * before adjustContainerWidth and bindListeners, since both use the views that initViews looks up.
 */
package com.evtalio.application.register;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.evtalio.application.R;
import com.evtalio.application.utils.Display;
import com.evtalio.application.utils.eLog;

/**
 *  周知活动
 *
 */
public class InvestAgreementDialogActivity extends Activity implements View.OnClickListener {

    private View container;
    private Button logoutButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView; calling it
        // afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_invest_agree_dialog);
        eLog.debug("debug_tag", "oncreate");
        initViews();
        adjustContainerWidth();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 调整中间容器尺寸大小
     */
    private void adjustContainerWidth() {
        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
        // Example: a 1080-pixel-wide screen gives 1080 * 0.9 = 972 pixels, truncated by the int
        // cast.
        containerParams.width = (int) (Display.widthPixels * 0.9);
        container.setLayoutParams(containerParams);
    }

    private void bindListeners() {
        logoutButton.setOnClickListener(this);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        container = findViewById(R.id.ll_container);
        logoutButton = (Button) findViewById(R.id.bt_account_logout);
    }


    /**
     * Empty on purpose, so the back key does not close this screen; only the button does.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_account_logout:
                finish();
                break;
        }
    }
}
