/*
 * ButterKnife injector for PromiseBrushActivity. inject finds the views with ids titlebar_right
 * and iv_reset in source and assigns them to titleRight and ivReset; reset sets both fields back
 * to null. findRequiredView fails when an id is missing, so the layout must contain both views.
 * The string argument names the field in that failure message.
 */
package com.evtalio.application.product.subscribe.promise;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.evtalio.application.R;

public class PromiseBrushActivity$$ViewInjector<T extends PromiseBrushActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.titleRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.titlebar_right, "field 'titleRight'"), R.id.titlebar_right, "field 'titleRight'");
        target.ivReset = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_reset, "field 'ivReset'"), R.id.iv_reset, "field 'ivReset'");
    }

    @Override
    public void reset(T target) {
        target.titleRight = null;
        target.ivReset = null;
    }
}
