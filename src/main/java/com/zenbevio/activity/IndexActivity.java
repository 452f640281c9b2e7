/*
 * Gets the SDK pay callback for sdkSource and starts the pattern step. When the user info already
 * holds a non-empty pattern it runs PatternCheckTask; otherwise it runs PatternVerifyTask. Both
 * tasks get the same verify-pattern message.
 */
package com.zenbevio.activity;

import android.os.Bundle;

import com.zenbevio.print.CardReceiptPrinter;
import com.zenbevio.print.ResourceHelper;

public class IndexActivity extends BaseActivity {

	com.zenbevio.model.PayCallback sessionConfig;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		sessionConfig = com.zenbevio.print.SdkFactory
				.getPayCallback(sdkSource);
		// A null or empty pattern takes the PatternVerifyTask branch.
		if (!CardReceiptPrinter
				.isEmptyOrNull(sessionConfig.getUserInfo().pattern)) {
			PatternCheckTask checkTask = new PatternCheckTask(this, this,
					sessionConfig.getUserInfo(),
					ResourceHelper.getStringId(this, "ll_verifypattern_msg"));
			checkTask.execute("");
		} else {

			PatternVerifyTask verifyTask = new PatternVerifyTask(this, this,
					sessionConfig.getUserInfo(), ResourceHelper.getStringId(
							this, "ll_verifypattern_msg"));
			verifyTask.execute("");
		}
	}
}
