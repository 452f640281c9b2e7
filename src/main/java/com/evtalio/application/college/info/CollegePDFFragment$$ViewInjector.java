/*
 * Binds the fragment's view fields to the widgets with matching ids in an inflated layout, and
 * clears them again. inject looks up each required view, casts it to the field's type and assigns
 * it. Both load buttons also get a click listener that calls the fragment's single onClick. reset
 * nulls each of the seven fields that inject assigns.
 */
package com.evtalio.application.college.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.joanzapata.pdfview.PDFView;
import com.evtalio.application.R;

public class CollegePDFFragment$$ViewInjector<T extends CollegePDFFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.pdfView = (PDFView) finder.castView((View) finder.findRequiredView(source, R.id.pdf, "field 'pdfView'"), R.id.pdf, "field 'pdfView'");
        target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'"), R.id.progressbar, "field 'progressBar'");
        target.rlProgress = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_progress, "field 'rlProgress'"), R.id.rl_progress, "field 'rlProgress'");
        target.tvProgress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'"), R.id.tv_progress, "field 'tvProgress'");
        // The view is looked up once and used for both the field and the click listener, so the
        // message names both uses.
        View view = (View) finder.findRequiredView(source, R.id.btn_load_pdf, "field 'btnLoadPdf' and method 'onClick'");
        target.btnLoadPdf = (ImageView) finder.castView(view, R.id.btn_load_pdf, "field 'btnLoadPdf'");
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        // Both buttons route to the same no-argument onClick, so the fragment cannot tell which
        // one was tapped.
        view = (View) finder.findRequiredView(source, R.id.btn_class_load_pdf, "field 'btnClassLoadPdf' and method 'onClick'");
        target.btnClassLoadPdf = (ImageView) finder.castView(view, R.id.btn_class_load_pdf, "field 'btnClassLoadPdf'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.tvEmptyText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_empty_text, "field 'tvEmptyText'"), R.id.tv_empty_text, "field 'tvEmptyText'");
    }

    @Override
    public void reset(T target) {
        target.pdfView = null;
        target.progressBar = null;
        target.rlProgress = null;
        target.tvProgress = null;
        target.btnLoadPdf = null;
        target.btnClassLoadPdf = null;
        target.tvEmptyText = null;
    }
}
