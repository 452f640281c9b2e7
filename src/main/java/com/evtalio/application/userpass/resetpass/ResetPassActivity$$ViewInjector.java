/*
 * Copies the reset screen's views into the activity's fields and clears them again: the three
 * title bar views, the two password fields, their two show-password checkboxes and the send
 * button. inject looks up each view by id in the source and casts it to the type of the matching
 * field. reset nulls the same eight fields so the activity no longer holds its views.
 */
package com.evtalio.application.userpass.resetpass;

import android.view.View;

import butterknife.ButterKnife;

import com.evtalio.application.R;

public class ResetPassActivity$$ViewInjector<T extends ResetPassActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent, so
        // every one of these ids must exist in the layout the activity inflated.
        view = finder.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft'");
        target.titlebarLeft = finder.castView(view, R.id.titlebar_left, "field 'titlebarLeft'");
        view = finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'");
        target.titlebarCenter = finder.castView(view, R.id.titlebar_center, "field 'titlebarCenter'");
        view = finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight'");
        target.titlebarRight = finder.castView(view, R.id.titlebar_right, "field 'titlebarRight'");
        view = finder.findRequiredView(source, R.id.et_password_first, "field 'etPasswordFirst'");
        target.etPasswordFirst = finder.castView(view, R.id.et_password_first, "field 'etPasswordFirst'");
        // The view for this id is stored into a CheckBox field, and castView casts to the field's
        // declared type, so the layout element behind this id must be a CheckBox.
        view = finder.findRequiredView(source, R.id.iv_password_first_show, "field 'cbPasswordFirstShow'");
        target.cbPasswordFirstShow = finder.castView(view, R.id.iv_password_first_show, "field 'cbPasswordFirstShow'");
        view = finder.findRequiredView(source, R.id.et_password_second, "field 'etPasswordSecond'");
        target.etPasswordSecond = finder.castView(view, R.id.et_password_second, "field 'etPasswordSecond'");
        view = finder.findRequiredView(source, R.id.iv_password_show_second, "field 'cbPasswordShowSecond'");
        target.cbPasswordShowSecond = finder.castView(view, R.id.iv_password_show_second, "field 'cbPasswordShowSecond'");
        view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
        target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    }

    /**
     * Must null exactly the fields inject sets; a field added to inject but left out here keeps
     * its view referenced.
     */
    @Override public void reset(T target) {
        target.titlebarLeft = null;
        target.titlebarCenter = null;
        target.titlebarRight = null;
        target.etPasswordFirst = null;
        target.cbPasswordFirstShow = null;
        target.etPasswordSecond = null;
        target.cbPasswordShowSecond = null;
        target.btnSend = null;
    }
}
