/*
 * Fills UserMessageActivity's six @InjectView fields from views found by id in source, and clears
 * them again in reset. Each lookup goes through findRequiredView, whose quoted string names the
 * field when the view is missing. castView then converts the found view to the field's declared
 * type. ButterKnife.inject(this, this) in onCreate runs this binding, so it must come after
 * setContentView.
 */
package com.evtalio.application.usercenter.msg;

import android.view.View;

import butterknife.ButterKnife;

import com.evtalio.application.R;

public class UserMessageActivity$$ViewInjector<T extends UserMessageActivity> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_msg, "field 'lvMsg'");
        target.lvMsg = finder.castView(view, R.id.lv_msg, "field 'lvMsg'");
        view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'pullToRefresh'");
        target.pullToRefresh = finder.castView(view, R.id.pull_to_refresh, "field 'pullToRefresh'");
        view = finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'");
        target.titlebarCenter = finder.castView(view, R.id.titlebar_center, "field 'titlebarCenter'");
        view = finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight'");
        target.titlebarRight = finder.castView(view, R.id.titlebar_right, "field 'titlebarRight'");
        // titleView is declared as a plain View, so the found view is assigned without a cast.
        view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
        target.titleView = view;
        view = finder.findRequiredView(source, R.id.empty_message_layout, "field 'emptyMessageLayout'");
        target.emptyMessageLayout = finder.castView(view, R.id.empty_message_layout, "field 'emptyMessageLayout'");
    }

    /**
     * Sets every bound field to null, so the activity keeps no view references after reset.
     */
    @Override public void reset(T target) {
        target.lvMsg = null;
        target.pullToRefresh = null;
        target.titlebarCenter = null;
        target.titlebarRight = null;
        target.titleView = null;
        target.emptyMessageLayout = null;
    }
}
