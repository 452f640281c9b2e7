/*
 * Error layout whose reload image clears the network error through Utils and then calls a
 * registered callback. setOnReloadClick looks up btn_reload among this view's children, so it must
 * be called after they exist.
 */
package com.evtalio.application.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtalio.application.R;
import com.evtalio.application.utils.Utils;

/**
 *  自定义控件
 *  作用：当网络异常等情况下是一个view也可以直接点击刷新
 */

public class NetWorkErrorView extends LinearLayout {
    private onReloadClick onReloadClick;
    private ImageView btnReload;

    public NetWorkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetWorkErrorView(Context context) {
        super(context);
    }

    public void setOnReloadClick(final onReloadClick listener){
        this.onReloadClick = listener;
        btnReload = (ImageView) findViewById(R.id.btn_reload);
        btnReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the click does nothing, not even clearing the error.
                if(listener!=null){
                    Utils.dismissNetworkError();
                    listener.onReload();
                }
            }
        });
    }

    public interface onReloadClick{
        void onReload();
    }
}
