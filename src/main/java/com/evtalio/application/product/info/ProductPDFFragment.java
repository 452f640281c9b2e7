/*
 * Downloads a PDF from a URL and shows it in a PDFView, with a progress overlay and a retry
 * button. onCreateView reads the URL back from the arguments and starts the download at once only
 * on Wi-Fi. Download reports back through onProgress and onComplete. onComplete either opens the
 * file or shows the load button again. The paused flag, set in onPause and cleared in onResume,
 * drops progress updates and defers a finished file until the fragment resumes.
 */
package com.evtalio.application.product.info;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.joanzapata.pdfview.PDFView;
import com.evtalio.application.R;
import com.evtalio.application.base.BaseFragment;
import com.evtalio.application.utils.DialogManager;
import com.evtalio.application.utils.Download;
import com.evtalio.application.utils.Utils;

import java.io.File;

/**
 * Needed because of the constructor that takes pdfUrl. A fragment recreated by the system goes
 * through the empty constructor and takes pdfUrl back from its arguments.
 */
@SuppressLint("ValidFragment")
public class ProductPDFFragment extends BaseFragment implements Download.ProgressListener {

    @InjectView(R.id.pdf)
    PDFView pdfView;
    @InjectView(R.id.progressbar)
    ProgressBar progressBar;
    @InjectView(R.id.rl_progress)
    RelativeLayout rlProgress;
    @InjectView(R.id.tv_progress)
    TextView tvProgress;
    @InjectView(R.id.btn_load_pdf)
    ImageView btnLoadPdf;
    @InjectView(R.id.btn_class_load_pdf)
    ImageView btnClassLoadPdf;
    private String pdfUrl;

    private DialogManager dialogManager;

    /**
     * Bound to the looper of the thread that constructs the fragment, and onProgress posts its
     * view updates through it.
     */
    private Handler handler = new Handler();
    private Download download;
    /**
     * Set by startDownload and checked in loadPdf; cleared when the download completes.
     */
    private boolean downloading = false;
    /**
     * Set the first time loadPdf shows the no-Wi-Fi dialog and never cleared, so later loadPdf
     * calls without Wi-Fi skip the dialog and start the download directly.
     */
    private boolean dialogShown = false;

    private boolean paused = false;

    /**
     * Path of a download that completed while paused; shown on resume.
     */
    private String pendingFilePath;

    /**
     * Stores the URL under "pdf_url" in the arguments as well as in the field, because only the
     * arguments survive when the system recreates the fragment.
     */
    public ProductPDFFragment(String pdfUrl){
        this.pdfUrl=pdfUrl;
        Bundle args=new Bundle();
        args.putString("pdf_url",pdfUrl);
        setArguments(args);
    }

    public ProductPDFFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_pdf,container,false);
        ButterKnife.inject(this,view);
        // The arguments take precedence over the field, so a fragment rebuilt through the empty
        // constructor still gets its URL.
        if(getArguments()!=null){
            pdfUrl=getArguments().getString("pdf_url");
        }

        dialogManager=new DialogManager(getActivity());

        // Without Wi-Fi nothing starts here, and the download waits for loadPdf or a button click.
        if(Utils.isWifiConnected(getActivity())){
            startDownload();
        }

        // Runs after startDownload, which has already hidden btnLoadPdf, and also hides
        // btnClassLoadPdf.
        btnLoadPdf.setVisibility(View.GONE);
        btnClassLoadPdf.setVisibility(View.GONE);

        return view;
    }

    public void loadPdf(){

        // Repeated calls are ignored while a download is running.
        if(downloading){
            return;
        }

        if(!Utils.isWifiConnected(getActivity()) && !dialogShown){
            dialogShown=true;
            dialogManager.showNoWifiDialog(new DialogManager.onDialogClick() {
                @Override
                public void onConfirm() {
                    //点击确认，开始加载pdf
                    startDownload();
                }

                // Cancel hides the progress overlay and shows the load button, so the user can
                // retry from there.
                @Override
                public void onCancle() {
                    //点击取消
                    rlProgress.setVisibility(View.GONE);
                    btnLoadPdf.setVisibility(View.VISIBLE);
                }
            });
        }else {
            startDownload();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused=true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused=false;
        // Clears the stored path before calling onComplete, which now sees paused as false and
        // opens the file instead of storing it again.
        if(pendingFilePath!=null){
            String path=pendingFilePath;
            pendingFilePath=null;
            onComplete(path);
        }
    }

    @Override
    public void onProgress(final int progress) {

        // Updates that arrive while paused are dropped, not queued, and the next update after
        // resume redraws the bar.
        if(paused){
            return;
        }

        //更新进度条
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Progress is on a 0 to 1000 scale. For example, 537 fills 53.7% of the bar, and
                // the label shows "53%" because progress/10 is integer division.
                progressBar.setMax(1000);
                progressBar.setProgress(progress);

                tvProgress.setText(progress/10+"%");
                tvProgress.setTextColor(getResources().getColor(R.color.color_333333));
            }
        });
    }

    @Override
    public void onComplete(String filePath) {

        // Cleared before the paused check, so loadPdf is no longer blocked even while the result
        // waits for onResume.
        downloading=false;

        if(paused){
            pendingFilePath=filePath;
            return;
        }

        //下载完成，关闭进度框
        File file=new File(filePath);

        // A file under 1000 bytes counts as a failed download. For example, a 600-byte file brings
        // back the load button instead of opening.
        if(file.exists() && file.length()>=1000){
            //1.先关闭progress框
            rlProgress.setVisibility(View.GONE);
            btnLoadPdf.setVisibility(View.GONE);

            //打开pdf
            PDFView.Configurator configurator = pdfView.fromFile(file);
            configurator.defaultPage(1)
                    .showMinimap(true)
                    .enableSwipe(true)
                    .swipeVertical(true)
                    .load();

        }else {
            rlProgress.setVisibility(View.GONE);
            btnLoadPdf.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Follows the same Wi-Fi check as loadPdf, but shows the dialog on every click and ignores the
     * downloading flag, so each confirmed click starts a new download.
     */
    @OnClick({R.id.btn_load_pdf, R.id.btn_class_load_pdf})
    public void onClick() {

        if(!Utils.isWifiConnected(getActivity())){
            dialogManager.showNoWifiDialog(new DialogManager.onDialogClick() {
                @Override
                public void onConfirm() {
                    //继续下载
                    startDownload();
                }

                @Override
                public void onCancle() {
                    //取消下载
                    rlProgress.setVisibility(View.GONE);
                    btnLoadPdf.setVisibility(View.VISIBLE);
                }
            });
        }else {
            startDownload();
        }

    }

    /**
     * Each call creates a new Download that replaces the previous reference. It passes this
     * fragment as the listener, so progress and completion come back through onProgress and
     * onComplete.
     */
    final void startDownload(){
        downloading=true;
        rlProgress.setVisibility(View.VISIBLE);
        btnLoadPdf.setVisibility(View.GONE);
        download=new Download(pdfUrl,"/apk",ProductPDFFragment.this);
        download.start();
    }
}
