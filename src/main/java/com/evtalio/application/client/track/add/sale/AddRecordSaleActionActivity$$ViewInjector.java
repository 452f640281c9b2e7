/*
 * Binds the views of AddRecordSaleActionActivity through ButterKnife. inject looks up each
 * required view by id in source, casts it to the field's type and stores it on target. It also
 * wires the left and right title-bar views to onBackClick and onClick through
 * DebouncingOnClickListener. reset sets all five bound fields back to null, so the activity no
 * longer holds the views.
 */
package com.evtalio.application.client.track.add.sale;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtalio.application.R;
import com.evtalio.application.view.tagview.TagView;

public class AddRecordSaleActionActivity$$ViewInjector<T extends AddRecordSaleActionActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.tagView = (TagView) finder.castView((View) finder.findRequiredView(source, R.id.tagview, "field 'tagView'"), R.id.tagview, "field 'tagView'");
        // One local holds the looked-up view, so the click listener is set on the same instance
        // that was cast and assigned to the field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onBackClick'");
        target.titlebarLeft = (ImageView) finder.castView(view, R.id.titlebar_left, "field 'titlebarLeft'");
        // The debouncing listener drops a second click that arrives before the first one has been
        // handled, so onBackClick is not run twice from one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onBackClick();
            }
        });
        target.titlebarCenter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'"), R.id.titlebar_center, "field 'titlebarCenter'");
        view = (View) finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight' and method 'onClick'");
        target.titlebarRight = (TextView) finder.castView(view, R.id.titlebar_right, "field 'titlebarRight'");
        // Submitting goes through the same debouncing, so a quick double tap on the right
        // title-bar view calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick();
            }
        });
        target.etSaleDetail = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_sale_detail, "field 'etSaleDetail'"), R.id.et_sale_detail, "field 'etSaleDetail'");
    }

    @Override public void reset(T target) {
        target.tagView = null;
        target.titlebarLeft = null;
        target.titlebarCenter = null;
        target.titlebarRight = null;
        target.etSaleDetail = null;
    }
}
