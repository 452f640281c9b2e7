/*
 * Binds the PDF fragment's six views by resource id and wires its two load buttons to the
 * fragment's onClick, then nulls those same fields in reset. inject looks up each view with
 * findRequiredView, casts it into the matching field and, for the two buttons, attaches a
 * DebouncingOnClickListener. reset is meant to run once the fragment's view is gone, so the
 * fragment keeps no references to it.
 */
package com.evtalio.application.product.info;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtalio.application.R;

public class ProductPDFFragment$$ViewInjector<T extends ProductPDFFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pdf, "field 'pdfView'");
    target.pdfView = finder.castView(view, R.id.pdf, "field 'pdfView'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressbar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.rl_progress, "field 'rlProgress'");
    target.rlProgress = finder.castView(view, R.id.rl_progress, "field 'rlProgress'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.btn_load_pdf, "field 'btnLoadPdf' and method 'onClick'");
    target.btnLoadPdf = finder.castView(view, R.id.btn_load_pdf, "field 'btnLoadPdf'");
    // Both buttons call the same no-argument onClick, so the handler cannot tell which button was
    // pressed.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.btn_class_load_pdf, "field 'btnClassLoadPdf' and method 'onClick'");
    target.btnClassLoadPdf = finder.castView(view, R.id.btn_class_load_pdf, "field 'btnClassLoadPdf'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick();
        }
      }
    );
  }

  /**
   * Clears exactly the six fields that inject set.
   */
  @Override public void reset(T target) {
    target.pdfView = null;
    target.progressBar = null;
    target.rlProgress = null;
    target.tvProgress = null;
    target.btnLoadPdf = null;
    target.btnClassLoadPdf = null;
  }
}
