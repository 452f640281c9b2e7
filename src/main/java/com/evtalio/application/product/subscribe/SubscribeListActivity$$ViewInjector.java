/*
 * Binds the seven view fields of SubscribeListActivity to views looked up by id in the given
 * source, and clears them again. inject finds each required view through the ButterKnife finder,
 * casts it to the field's declared type and assigns it to the target. reset nulls the same seven
 * fields so the target stops holding those views. inject has to run before the activity reads any
 * of these fields, which its onCreate does right after setContentView.
 */
package com.evtalio.application.product.subscribe;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtalio.application.R;
import com.evtalio.application.view.client.SideBar;

public class SubscribeListActivity$$ViewInjector<T extends SubscribeListActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each finder call gets a field description that goes into the error message when the id
        // is absent or the view has another type; the one local view variable is reused for every
        // lookup and cast pair.
        view = finder.findRequiredView(source, R.id.lv_subscribe, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.lv_subscribe, "field 'listView'");
        view = finder.findRequiredView(source, R.id.suspend_layout, "field 'suspendLayout'");
        target.suspendLayout = (LinearLayout) finder.castView(view, R.id.suspend_layout, "field 'suspendLayout'");
        view = finder.findRequiredView(source, R.id.suspend, "field 'suspend'");
        target.suspend = (TextView) finder.castView(view, R.id.suspend, "field 'suspend'");
        view = finder.findRequiredView(source, R.id.sidebar, "field 'sideBar'");
        target.sideBar = (SideBar) finder.castView(view, R.id.sidebar, "field 'sideBar'");
        view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
        target.dialog = (TextView) finder.castView(view, R.id.dialog, "field 'dialog'");
        view = finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'");
        target.titlebarCenter = (TextView) finder.castView(view, R.id.titlebar_center, "field 'titlebarCenter'");
        view = finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight'");
        target.titlebarRight = (TextView) finder.castView(view, R.id.titlebar_right, "field 'titlebarRight'");
    }

    @Override public void reset(T target) {
        // Nulls exactly the fields inject sets, in the same order, so a field added to inject
        // needs a matching line here.
        target.listView = null;
        target.suspendLayout = null;
        target.suspend = null;
        target.sideBar = null;
        target.dialog = null;
        target.titlebarCenter = null;
        target.titlebarRight = null;
    }
}
