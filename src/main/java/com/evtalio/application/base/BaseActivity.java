/*
 * Base class for the app's screens. Each instance adds itself to BaseApplication's activity list
 * on create and removes itself on destroy. It applies the Smart Bar adjustment before any content
 * view is set, and reports pause and resume to the Umeng analytics agent. On every resume it reads
 * the login state, the stored gesture code and the gesture timestamp from BaseApplication to
 * decide whether to open GestureLockActivity in setup mode (1) or verify mode (3). Launches pass
 * through startActivityForResult, which drops fast repeated clicks unless needFastLimited was
 * switched off around the call.
 */
package com.evtalio.application.base;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.evtalio.application.R;
import com.evtalio.application.utils.NightMode;
import com.evtalio.application.utils.SmartBarUtils;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.view.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 作为应用所有Activity的共同的父类
 *
 */
public class BaseActivity extends android.support.v4.app.FragmentActivity {

    /**
     * When false, onResume never shows the gesture lock; GestureLockActivity clears it so it does
     * not lock itself.
     */
    private boolean needLock;
    /**
     * When true, startActivityForResult ignores launches that Utils.isFastClick() flags; onResume
     * turns it off around its own lock launch so that launch is not dropped.
     */
    private boolean needFastLimited;

    public BaseActivity() {
        super();
        needLock = true;
        needFastLimited = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before subclasses call setContentView, because window features cannot be
        // requested once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Registering here lets finishAllActivities and isGestureActivityOpen see this screen
        // until onDestroy removes it.
        BaseApplication.addActivity(BaseActivity.this);
        getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.dismissNetworkError();
        BaseApplication.removeActivity(BaseActivity.this);
    }

    @Override
    protected void onPostCreate(Bundle inst) {
        super.onPostCreate(inst);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Both setContentView overloads run the Smart Bar adjustment first, so the window is
        // adjusted before the layout is attached.
        beforeSetContentView();
        super.setContentView(layoutResID);
    }

    private void beforeSetContentView() {
        if (SmartBarUtils.hasSmartBar()) {
            SmartBarUtils.adjustSmartBar(this, getWindow());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void setContentView(View view) {
        beforeSetContentView();
        super.setContentView(view);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        NightMode.getInstance().apply(this);

        // Screens that opted out, such as the lock screen itself, and any resume while logged out
        // count as verified. They also refresh the gesture timestamp, which restarts the 36000 ms
        // timeout in BaseApplication.isGestureTimeout from this resume.
        if (!needLock || !BaseApplication.isLoggedIn()) {
            BaseApplication.gestureVerified = true;
            BaseApplication.recordGestureTime();
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, GestureLockActivity.class);
        // No code is stored for this user yet, so open the lock in setup mode (1). SINGLE_TOP
        // reuses a lock instance already on top, which then gets the intent through onNewIntent.
        if (TextUtils.isEmpty(BaseApplication.getGestureCode())) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("exture_gesture_type", 1);
            // Activity.startActivity routes through startActivityForResult, so the fast-click
            // filter is switched off for this one call and back on after it.
            setIsNeedFastLimited(false);
            this.startActivity(intent);
            setIsNeedFastLimited(true);
        } else if (BaseApplication.gestureVerified
                || BaseApplication.isGestureActivityOpen()
                || !BaseApplication.isGestureTimeout()) {
            // No lock is needed when the user is already verified, a GestureLockActivity is in the
            // activity list, or no more than 36000 ms have passed since the recorded gesture time.
            BaseApplication.gestureVerified = true;
        } else {
            // A code exists and the timeout has passed, so open the lock in verify mode (3).
            intent.putExtra("exture_gesture_type", 3);
            setIsNeedFastLimited(false);
            this.startActivity(intent);
            setIsNeedFastLimited(true);
        }
    }

    public void setIsNeedLock(boolean b) {
        needLock = b;
    }

    public void setIsNeedFastLimited(boolean b) {
        needFastLimited = b;
    }

    protected void showTintBar() {
        try {
            // The translucent status and navigation flags need API 19 or later; on older versions
            // nothing changes.
            if (Build.VERSION.SDK_INT >= 19) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                // Takes the first child of the content frame, which is the root of the layout set
                // earlier, so this must be called after setContentView. Any exception ends the
                // tinting silently.
                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                viewGroup.setFitsSystemWindows(true);
                viewGroup.setClipToPadding(true);
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setNavigationBarTintEnabled(false);
                tintManager.setNavigationBarTintResource(R.color.title_color);
                tintManager.setStatusBarTintResource(R.color.title_color);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // The launch happens only when the filter is off or this is not a fast repeat click;
        // otherwise the call returns without starting anything.
        if (!this.needFastLimited || !Utils.isFastClick()) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }
}
