/*
 * Click handler that only finishes the UnBindpos activity, closing the screen without sending any
 * request.
 */
package com.zenbevio.activity;

import android.view.View;

/**
 * 解绑页面关闭监听器
 */
class UnBindCloseListener implements View.OnClickListener {
    final UnBindpos activity;

    UnBindCloseListener(UnBindpos unBindpos) {
        this.activity = unBindpos;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
