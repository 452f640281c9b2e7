/*
 * Shows a result image whose URL arrives in the launching intent, loaded through Fresco. initView
 * builds a controller whose listener shows a loading indicator on submit and hides it once the
 * final image is set. On failure the listener posts message 9999 to handler, which hides the
 * loading indicator, shows a network error view and a toast. The error view's reload callback
 * reattaches the stored controller. onDestroy drops any queued handler messages.
 */
package com.evtalio.application.product.subscribe.promise;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.view.NetWorkErrorView;

public class PromiseResultActivity extends SwipeBackActivity {

    @InjectView(R.id.iv_promise_result)
    SimpleDraweeView ivHasPromised;
    @InjectView(R.id.titlebar_center)
    TextView titlebarCenter;
    @InjectView(R.id.titlebar_right)
    TextView titlebarRight;

    private String imageUrl;
    /**
     * Kept as a field so the reload callback in handler can attach the same controller again.
     */
    DraweeController draweeController;
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_promise_result);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any queued failure message so handleMessage does not touch views or show dialogs
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    private void initView() {
        titlebarCenter.setText(getString(R.string.promise));
        titlebarRight.setVisibility(View.GONE);

        // The extra must be present, because Uri.parse rejects a null string.
        imageUrl = getIntent().getStringExtra("extra_product_questionnaire_image");
        BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
                super.onIntermediateImageFailed(id, throwable);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                // Failure is handled through handler rather than inline, and the code 9999 must
                // match the case in handleMessage.
                handler.sendEmptyMessage(9999);

            }
            @Override
            public void onSubmit(String id, Object callerContext) {
                super.onSubmit(id, callerContext);
                Utils.showLoading(PromiseResultActivity.this);
            }
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                Utils.dismissLoading();
            }
        };
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setControllerListener(listener);
        draweeController = builder.setUri(Uri.parse(imageUrl)).build();
        ivHasPromised.setController(draweeController);
    }
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity, so
     * handleMessage runs on that thread.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // image failed to load: offer a reload
                case 9999:
                    Utils.dismissLoading();
                    Utils.showNetWorkError(new NetWorkErrorView.onReloadClick() {
                        @Override
                        public void onReload() {
                            // Reattaches the existing controller rather than building a new one,
                            // so the same URI and listener are reused.
                            ivHasPromised.setController(draweeController);
                        }
                    }, BaseApplication.getMainGroupActivity(),titlebarCenter);

                    // A fixed toast is shown in addition to the error view.
                    Utils.showToast("图片加载失败");
                    break;
            }
        }
    };
}
