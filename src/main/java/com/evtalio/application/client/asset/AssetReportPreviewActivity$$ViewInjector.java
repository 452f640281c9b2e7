/*
 * Looks up the three views of the preview screen in the given source, stores them in the
 * activity's fields, and clears those fields again on reset.
 */
package com.evtalio.application.client.asset;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtalio.application.R;
import uk.co.senab.photoview.PhotoView;

/**
 * Binds the views of {@link AssetReportPreviewActivity}.
 */
public class AssetReportPreviewActivity$$ViewInjector<T extends AssetReportPreviewActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup is required, so a layout without one of these ids makes injection fail here.
     * castView then converts the found view to the field's type, TextView or PhotoView.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'");
        target.titlebarCenter = finder.castView(view, R.id.titlebar_center, "field 'titlebarCenter'");
        view = finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight'");
        target.titlebarRight = finder.castView(view, R.id.titlebar_right, "field 'titlebarRight'");
        view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    }

    /**
     * Dropping the references means the activity no longer holds its views after reset.
     */
    @Override public void reset(T target) {
        target.titlebarCenter = null;
        target.titlebarRight = null;
        target.imageView = null;
    }
}
