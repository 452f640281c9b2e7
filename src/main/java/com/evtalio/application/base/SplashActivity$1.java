package com.evtalio.application.base;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.evtalio.application.home.MainGroupActivity;
import com.evtalio.application.login.UserLoginActivity;

/**
 * Handles the delayed navigation message for the splash screen.
 */
class SplashActivity$1 extends Handler {
    final SplashActivity activity;

    SplashActivity$1(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // 1 is the splash screen's navigateMessage.
        if (msg.what == 1) {
            Intent intent;
            // Read when the message fires, after onCreate may have set first run on a version
            // change.
            this.activity.isFirstLaunch = BaseApplication.isFirstRun();
            intent = new Intent();
            // Login is the default, but each branch below sets the target again.
            intent.setClass(this.activity, UserLoginActivity.class);
            if (this.activity.isFirstLaunch) {
                // 首次启动进入导航页
                intent.setClass(this.activity, GuideCircleActivity.class);
            } else {
                if (BaseApplication.isLoggedIn()) {
                    intent.setClass(this.activity, MainGroupActivity.class);
                } else {
                    intent.setClass(this.activity, UserLoginActivity.class);
                }
                // Launch extras are forwarded only when the guide is skipped.
                Intent intent2 = this.activity.getIntent();
                if (!(intent2 == null || intent2.getExtras() == null)) {
                    intent.putExtras(intent2.getExtras());
                }
            }
            this.activity.startActivity(intent);
            // Finishing keeps back from the next screen from returning to the splash.
            this.activity.finish();
        }
    }
}
