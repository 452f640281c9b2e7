package com.zenbevio.bluetooth;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbevio.print.ResourceHelper;

/**
 * 加载中对话框
 */
public class LoadingDialog
{
    public static ImageView loadingImage;
    public static TextView  loadingMessage;

    public static Dialog createLoadingDialog(Context context, CharSequence message) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view               = inflater.inflate(ResourceHelper.getLayoutId(context, "ll_loading"), null);
        loadingImage  = (ImageView) view.findViewById(ResourceHelper.getId(context, "ll_loading_image"));
        loadingImage.setBackgroundResource(ResourceHelper.getDrawableId(context, "ll_spinner_small"));
        AnimationDrawable rocketAnimation = (AnimationDrawable) loadingImage.getBackground();
        rocketAnimation.start();
        loadingMessage = (TextView) view.findViewById(ResourceHelper.getId(context, "ll_loading_msg"));
        loadingMessage.setText(message);
        final ImageView shownImage   = loadingImage;
        final TextView  shownMessage = loadingMessage;
        Dialog dialog = new Dialog(context, ResourceHelper.getStyleId(context, "LLDialogLoading")) {
            @Override
            protected void onStart() {
                super.onStart();
                // Callers read the static fields right after show(), so each show points them at
                // this dialog's views again.
                loadingImage = shownImage;
                loadingMessage = shownMessage;
            }

            @Override
            protected void onStop() {
                super.onStop();
                if (loadingImage == shownImage) {
                    loadingImage = null;
                }
                if (loadingMessage == shownMessage) {
                    loadingMessage = null;
                }
            }
        };
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        dialog.setContentView(view);
        dialog.setCancelable(false);
        return dialog;
    }
}
