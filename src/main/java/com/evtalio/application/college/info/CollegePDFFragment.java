/*
 * Downloads a PDF from a URL and displays it in a PDFView, with a progress overlay, a retry button
 * and an empty-state text. loadPdf or a button tap leads to startDownload, which hands the URL to
 * a Download that reports back through onProgress and onComplete. The flags downloading, paused
 * and dialogShown and the field loadedPdfUrl carry state between these calls. Pausing cancels a
 * running download and hides the viewer, and onResume clears all four so the next loadPdf starts
 * fresh.
 */
package com.evtalio.application.college.info;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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

public class CollegePDFFragment extends BaseFragment implements Download.ProgressListener {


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

    @InjectView(R.id.tv_empty_text)
    TextView tvEmptyText;

    /**
     * A new instance is created in each startDownload, and only the latest one can be cancelled.
     */
    private Download download;
    private Handler handler = new Handler();
    private boolean downloading = false;
    /**
     * Last URL passed to loadPdf, kept even when that call returns early, so a later button tap
     * downloads it.
     */
    private String pdfUrl;
    /**
     * Limits loadPdf's no-Wi-Fi dialog to once per resume; button taps do not check it.
     */
    private boolean dialogShown = false;
    private DialogManager dialogManager;
    private boolean paused = false;
    /**
     * URL of the PDF currently displayed; empty means none is shown.
     */
    private String loadedPdfUrl = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_pdf, group, false);
        ButterKnife.inject(this, view);
        dialogManager = new DialogManager(getActivity());
        // Both buttons and the empty text start hidden, and only later outcomes show them.
        btnLoadPdf.setVisibility(View.GONE);
        btnClassLoadPdf.setVisibility(View.GONE);
        tvEmptyText.setVisibility(View.GONE);
        return view;
    }

    public void loadPdf(String url) {
        pdfUrl = url;
        // A call made during a download only updates pdfUrl.
        if (downloading)
            return;
        // A non-empty URL that is already displayed is not fetched again; an empty or null URL
        // falls through and still starts a download.
        if (!TextUtils.isEmpty(url)) {
            if (url.equals(loadedPdfUrl))
                return;
        }
        // Off Wi-Fi, the first call per resume asks before downloading; later calls, and any call
        // on Wi-Fi, download at once.
        if (!Utils.isWifiConnected(getActivity()) && !dialogShown) {
            dialogShown = true;
            dialogManager.showNoWifiDialog(new DialogManager.onDialogClick() {
                @Override
                public void onConfirm() {
                    startDownload();
                }

                // Declining hides the progress overlay and offers the retry button instead of
                // downloading.
                @Override
                public void onCancle() {
                    rlProgress.setVisibility(View.INVISIBLE);
                    btnClassLoadPdf.setVisibility(View.VISIBLE);
                }
            });
        } else {
            startDownload();
        }
    }

    public void setPdfHeight(int pdfHeight) {
        ViewGroup.LayoutParams layoutParams = pdfView.getLayoutParams();
        layoutParams.height = pdfHeight;
        pdfView.setLayoutParams(layoutParams);
        pdfView.invalidate();
    }

    public void showEmptyState() {
        tvEmptyText.setVisibility(View.VISIBLE);
        rlProgress.setVisibility(View.GONE);
        btnClassLoadPdf.setVisibility(View.GONE);
    }

    /**
     * Only reset() or a failed download clears downloading, so otherwise loadPdf ignores further
     * calls until the fragment resumes.
     */
    final void startDownload() {
        downloading = true;
        rlProgress.setVisibility(View.VISIBLE);
        btnClassLoadPdf.setVisibility(View.GONE);
        // The fragment itself is the listener, so onProgress and onComplete receive this
        // download's events.
        download = new Download(pdfUrl, "/apk", this);
        download.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // download stays null until the first startDownload, and the flag check also keeps cancel
        // off that null.
        if (downloading) {
            download.cancel();
        }
        // recycle drops the loaded document, so after resuming the PDF must be loaded again, which
        // reset allows by clearing loadedPdfUrl.
        if (pdfView != null) {
            pdfView.setVisibility(View.INVISIBLE);
            pdfView.recycle();

        }
    }

    /**
     * Repeats onPause's steps without the lifecycle call, so the viewer can be stopped while the
     * fragment stays resumed.
     */
    public void pause() {
        paused = true;
        if (downloading) {
            download.cancel();
        }
        if (pdfView != null) {
            pdfView.setVisibility(View.INVISIBLE);
            pdfView.recycle();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        reset();
    }

    /**
     * Clearing these on each resume lets loadPdf download again, and show its dialog again, even
     * for the URL shown before the pause.
     */
    private void reset() {
        paused = false;
        loadedPdfUrl = "";
        downloading = false;
        dialogShown = false;
        // Only the position is reset here; the maximum of 1000 is set in onProgress.
        progressBar.setProgress(0);
        pdfView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onProgress(final int progress) {
        // Events after a pause are dropped; the others are posted so the widgets are touched on
        // the handler's thread.
        if (paused)
            return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // progress comes in tenths of a percent
                progressBar.setMax(1000);
                progressBar.setProgress(progress);
                // Integer division gives whole percents: a progress of 537 shows as 53%.
                tvProgress.setText(progress / 10 + "%");
            }
        });
    }

    @OnClick({R.id.btn_load_pdf, R.id.btn_class_load_pdf})
    public void onClick() {
        // Unlike loadPdf, a tap off Wi-Fi always asks first, and neither downloading nor
        // loadedPdfUrl is checked before starting.
        if (!Utils.isWifiConnected(getActivity())) {
            dialogManager.showNoWifiDialog(new DialogManager.onDialogClick() {
                @Override
                public void onConfirm() {
                    startDownload();
                }

                @Override
                public void onCancle() {
                    rlProgress.setVisibility(View.INVISIBLE);
                    btnClassLoadPdf.setVisibility(View.VISIBLE);
                }
            });
        } else {
            startDownload();
        }
    }

    @Override
    public void onComplete(String url) {

        // A result after a pause is ignored, and downloading then stays true until onResume clears
        // it.
        if (paused)
            return;

        File file = new File(url);
        // A missing file or one under 1000 bytes is not shown, and the retry button appears.
        if (file.exists() && file.length() >= 1000) {
            rlProgress.setVisibility(View.GONE);
            btnClassLoadPdf.setVisibility(View.GONE);
            // Recording the URL makes loadPdf skip it until reset empties the field.
            loadedPdfUrl = pdfUrl;
            pdfView.setVisibility(View.VISIBLE);
            pdfView.fromFile(file)
                    .defaultPage(1)
                    .showMinimap(true)
                    .enableSwipe(true)
                    .swipeVertical(true)
                    .load();
        } else {
            // Clearing the flag here lets loadPdf try again; the successful branch leaves it true.
            downloading = false;
            rlProgress.setVisibility(View.INVISIBLE);
            btnClassLoadPdf.setVisibility(View.VISIBLE);
        }
    }

}
