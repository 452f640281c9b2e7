package com.evtalio.application.questionnaire;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evtalio.application.R;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.client.check.CheckCustomerGroupActivity;
import com.evtalio.application.product.subscribe.ProductSubscribeInfoActivity;

/**
 * Shown after the signature upload. 完成 returns to the screen the questionnaire was opened
 * from, as BrushesActivity.hasCompleted does, so it reloads the new result.
 */
public class QuestionnaireConfirmActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire_confirm);
        findViewById(R.id.btn_questionnaire_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtras(getIntent());
                if ("is_from_product".equals(getIntent().getStringExtra("is_from"))) {
                    intent.setClass(QuestionnaireConfirmActivity.this, ProductSubscribeInfoActivity.class);
                } else {
                    intent.setClass(QuestionnaireConfirmActivity.this, CheckCustomerGroupActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }
}
