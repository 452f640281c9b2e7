/*
 * Shows a filled-in promise page with the user's signature image, captures that page as a picture
 * and uploads it. Setup reads the intent extras and loads the signature from brushFilePath through
 * Fresco. Once the image is displayed, setup queues message 500 on handler. That message runs
 * submitPromise, whose SaveBitmapTask writes the page to promiseViewFile and then sends message
 * 1000, which hands the file to PromisePresenter. The presenter answers through IPromiseView with
 * showPromise or showError. Failed image load, no network, failed save and failed upload all lead
 * to showRetryDialog.
 */
package com.evtalio.application.product.subscribe.promise;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.ImageInfo;
import com.evtalio.application.R;
import com.evtalio.application.base.SwipeBackActivity;
import com.evtalio.application.product.subscribe.ProductSubscribeInfoActivity;
import com.evtalio.application.utils.BitmapUtil;
import com.evtalio.application.utils.DialogManager;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.utils.eLog;
import com.evtalio.application.view.BackImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PromiseConfirmActivity extends SwipeBackActivity implements IPromiseView {

    @InjectView(R.id.titlebar_center)
    TextView titlebarCenter;
    @InjectView(R.id.titlebar_right)
    TextView titlebarRight;
    @InjectView(R.id.titlebar_left)
    BackImageView titlebar_left;
    @InjectView(R.id.tv_promise_year)
    TextView tv_year;
    @InjectView(R.id.ll_promise_confirm)
    LinearLayout ll_promise;
    @InjectView(R.id.iv_signature)
    SimpleDraweeView iv_signature;
    @InjectView(R.id.tv_option)
    TextView tv_option;
    @InjectView(R.id.tv_promise_month)
    TextView tv_month;
    @InjectView(R.id.tv_promise_day)
    TextView tv_day;
    @InjectView(R.id.radio_first)
    CheckBox cb_first;
    @InjectView(R.id.radio_second)
    CheckBox cb_second;
    @InjectView(R.id.promise_title_text)
    TextView promiseTitle;
    @InjectView(R.id.promise_warming_text)
    TextView promiseWarming;
    @InjectView(R.id.tv_signature_text)
    TextView signature;
    private DialogManager dialogManager;
    private boolean signed = false;
    boolean imageShown = false;
    private String userName;
    private boolean needsRefresh = true;
    PromisePresenter presenter = new PromisePresenter(this);
    /**
     * The message 1000 handler uploads this file, while SaveBitmapTask, showPromise and showError
     * use the same name under Utils.getSaveDir() as a literal. The name and directory must match
     * in all of them.
     */
    public static File promiseViewFile = new File(Utils.getSaveDir(),
            "simubo_promise_view.jpg");
    /**
     * Signature image shown in iv_signature. It is evicted from Fresco's cache before loading and
     * deleted after a successful upload.
     */
    public static String brushFilePath = Utils.getSaveDir() + "/simubo_brush.png";
    String pid;
    String infoId;
    String option;
    private int isUser;
    private long promiseDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commitment_layout);
        // This call must follow setContentView, because the injector looks the ids up in the
        // layout that call inflated.
        ButterKnife.inject(this);
        setEnableGesture(false);
        initData();
    }

    private void initData() {
        // This progress dialog stays open through image load, capture and upload. It is closed by
        // the failure handlers for image load, save and upload, and by showPromise.
        Utils.showProgressDialog(this);
        titlebarCenter.setText(getString(R.string.promise));
        titlebarRight.setText(getString(R.string.close));
        // The back arrow is hidden and onKeyDown consumes Back, so the right title button is the
        // visible way out.
        titlebar_left.setVisibility(View.GONE);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/msyh.ttf");
        promiseTitle.setTypeface(font);
        promiseTitle.getPaint().setFakeBoldText(true);
        promiseWarming.setTypeface(font);
        promiseWarming.getPaint().setFakeBoldText(true);
        signature.setTypeface(font);
        signature.getPaint().setFakeBoldText(true);
        // The same extras are read again further down and the later read wins. A key renamed in
        // one place must be renamed in both.
        pid = getIntent().getStringExtra("extra_pid");
        infoId = getIntent().getStringExtra(
                "extra_info_id");
        userName = getIntent().getStringExtra(
                "extra_user_name");
        isUser = getIntent().getIntExtra(
                "extra_is_user", 0);
        option = getIntent().getStringExtra(
                PromiseQuestionnaireActivity.extraOption);
        promiseDate = getIntent().getLongExtra(
                PromiseQuestionnaireActivity.extraTime, 0);
        titlebarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToSubscribeInfo();
            }
        });
        dialogManager = new DialogManager(this);

        Intent intent = getIntent();
        infoId = intent
                .getStringExtra("extra_info_id");
        pid = intent.getStringExtra("extra_pid");
        option = intent.getStringExtra(PromiseQuestionnaireActivity.extraOption);
        userName = getIntent().getStringExtra(
                "extra_user_name");
        isUser = getIntent().getIntExtra(
                "extra_is_user", 0);
        promiseDate = getIntent().getLongExtra(
                PromiseQuestionnaireActivity.extraTime, 0);
        // Only a displayed signature starts the capture. A failed load closes the dialog and
        // offers a retry instead.
        ControllerListener listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                Utils.dismissProgressDialog();
                showRetryDialog();
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo,
                          Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                imageShown = true;
                // once the signature is shown, capture and upload the page
                handler.sendEmptyMessageDelayed(500, 1000);
                eLog.debug("mingzhe", "imgShow");
            }
        };
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        Uri uri = Uri.fromFile(new File(brushFilePath));
        // The cached copy for this file URI is evicted first. A brush file rewritten under the
        // same path is then read fresh instead of served from Fresco's cache.
        imagePipeline.evictFromCache(uri);
        AbstractDraweeController draweeController = ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)).setUri(uri).build();
        iv_signature.setController(draweeController);
        // formatDate is asked for a yyyy-MM-dd pattern, so splitting on "-" gives three parts in
        // year, month, day order. The three indexes rely on that pattern.
        String []time = Utils.formatDate(promiseDate,"yyyy-MM-dd").split("-");
        tv_year.setText(time[0]);
        tv_month.setText(time[1]);
        tv_day.setText(time[2]);
        tv_option.setText(option);
        // Only "1" or "2" ticks a box. Any other value, including a missing extra (null), ticks
        // neither. Both boxes are then disabled, so the choice is display-only.
        if ("1".equals(option))
            cb_first.setChecked(true);
        else if ("2".equals(option))
            cb_second.setChecked(true);
        cb_second.setEnabled(false);
        cb_first.setEnabled(false);
    }

    /**
     * Entry point for each attempt, reached from message 500 and from the retry dialog's confirm.
     * Without network it goes straight to the retry dialog and nothing is captured.
     */
    final void submitPromise () {
        if (!Utils.isNetworkAvailable(PromiseConfirmActivity.this)) {
            showRetryDialog();
            return;
        }
        if (!needsRefresh) {
            Utils.showProgressDialog(this);
        }
        // The checkboxes are hidden before capture, so the uploaded picture shows the page without
        // them. Nothing in this class shows them again.
        cb_first.setVisibility(View.GONE);
        cb_second.setVisibility(View.GONE);
        new SaveBitmapTask().execute();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and does nothing, so the Back key never leaves this page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    /**
     * Returns to ProductSubscribeInfoActivity with the ids and user data this page received.
     * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of it, and finish
     * closes this page in either case.
     */
    final void goToSubscribeInfo () {
        Intent intent = new Intent();
        intent.setClass(this, ProductSubscribeInfoActivity.class);
        intent.putExtra("extra_info_id", infoId);
        intent.putExtra("extra_user_name", userName);
        intent.putExtra("extra_is_user", isUser);
        intent.putExtra("extra_pid", pid);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Left empty because the activity opens its own progress dialog in initData and submitPromise.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {
        Utils.dismissProgressDialog();
    }

    @Override
    public void showPromise(Promise promise) {
        // Success reveals the page and the close button and closes the dialog. It then deletes
        // both the capture and the signature file from the save directory.
        ll_promise.setVisibility(View.VISIBLE);
        titlebarRight.setVisibility(View.VISIBLE);
        Utils.dismissProgressDialog();
        dialogManager.showMessageDialog(getString(R.string.dialog_promise_success_msg));
        File root = new File(Utils.getSaveDir());
        if (root.exists()) {
            File file = new File(root, "simubo_promise_view.jpg");
            File file2 = new File(root, "simubo_brush.png");
            if (file.exists()) {
                file.delete();
            }
            if (file2.exists())
                file2.delete();
        }
    }

    @Override
    public void showError() {
        // Unlike showPromise, only the capture is deleted here, and the file at brushFilePath
        // stays on disk.
        Utils.dismissProgressDialog();
        File root = new File(Utils.getSaveDir());
        if (root.exists()) {
            File file = new File(root, "simubo_promise_view.jpg");
            if (file.exists()) {
                file.delete();
            }
        }
        showRetryDialog();
    }

    /**
     * Confirm always calls submitPromise, even offline. The toast explains the problem, and
     * submitPromise reopens this dialog, so the user can retry until the network returns. Cancel
     * leaves through goToSubscribeInfo.
     */
    final void showRetryDialog () {
        dialogManager.showPromiseFailureDialog(new DialogManager.onDialogClick() {
            @Override
            public void onConfirm() {
                if (!Utils.isNetworkAvailable(PromiseConfirmActivity.this)) {
                    Utils.showToast(getString(R.string.net_no_connection));
                }
                submitPromise();
            }

            @Override
            public void onCancle() {
                goToSubscribeInfo();
            }
        });
    }

    // 500: capture the page; 1000: upload the saved capture
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only codes 1000 and 500 are handled. Any other code is ignored.
            switch (msg.what) {
                case 1000:
                    // The body is built from promiseViewFile, the file SaveBitmapTask just wrote.
                    // It goes to the presenter with the pid, infoId and option from the intent.
                    RequestBody requestBody = RequestBody.create(MediaType
                            .parse("image/png"), promiseViewFile);
                    presenter.uploadPromise(requestBody, pid, infoId,
                            option);
                    break;
                case 500:
                    submitPromise();
                    break;
            }
        }
    };

    /**
     * Runs the capture off the main thread and returns the written file's path, or null when an
     * IOException occurs. onPostExecute runs on the main thread and branches on that null.
     */
    class SaveBitmapTask extends AsyncTask<Void,Void,String>{

        @Override
        protected String doInBackground(Void... params) {
            String path = null;
            try {
                File root = new File(Utils.getSaveDir());
                if (!root.exists()) {
                    root.mkdir();
                }
                // Any earlier capture is deleted first, so the file on disk comes from this run.
                File file = new File(root, "simubo_promise_view.jpg");
                if (file.exists()) {
                    file.delete();
                    eLog.debug("mingzhe", "删除文件： simubo_promise_view.jpg");
                    file = new File(root, "simubo_promise_view.jpg");
                }
                // The view is drawn into a bitmap, reduced by BitmapUtil.compressBySize, then
                // written as JPEG at quality 50. The bitmap is recycled right after compress, so
                // it must not be used past that point.
                Bitmap bitmap = BitmapUtil.captureView(ll_promise);
                bitmap = BitmapUtil.compressBySize(bitmap);
                OutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                bitmap.recycle();
                out.close();
                path = file.toString();
                eLog.info("mingzhe", "保存成功： " + file.length());
            } catch (IOException e) {
                eLog.info("mingzhe", "保存失败： " + e);
            }
            return path;
        }

        @Override
        protected void onPostExecute(String path) {
            // A non-null path hands off to message 1000 for upload. A null path ends the attempt
            // with the dialog closed and a retry offered.
            if (path != null) {
                handler.sendEmptyMessage(1000);
            } else {
                Utils.dismissProgressDialog();
                showRetryDialog();
            }
        }
    }
}
