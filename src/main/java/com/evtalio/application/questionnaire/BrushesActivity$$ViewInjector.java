/*
 * Binds the title-bar right image and the reset image from the inflated layout into
 * BrushesActivity's fields, failing if either id is missing.
 */
package com.evtalio.application.questionnaire;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.evtalio.application.R;

public class BrushesActivity$$ViewInjector<T extends BrushesActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        target.titleRight = finder.castView((View) finder.findRequiredView(source, R.id.titlebar_right, "field 'titleRight'"),
                R.id.titlebar_right, "field 'titleRight'");
        target.ivReset = finder.castView((View) finder.findRequiredView(source, R.id.iv_reset, "field 'ivReset'"),
                R.id.iv_reset, "field 'ivReset'");
    }

    @Override
    public void reset(T target) {
        // Nulls both fields so the target no longer holds the views; inject must run again before
        // they are used.
        target.titleRight = null;
        target.ivReset = null;
    }

}
