/*
 * Image view that closes its screen when tapped: the constructor casts the inflating context to
 * BaseActivity, so that context must be one, and registers the view as its own click listener,
 * whose handler finishes that activity.
 */
package com.evtalio.application.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.evtalio.application.base.BaseActivity;

/**
 * 描述:返回按钮
 */
public class BackImageView extends ImageView implements View.OnClickListener {

    private BaseActivity currentActivity;

    public BackImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.currentActivity = (BaseActivity) context;
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        currentActivity.finish();
    }
}
