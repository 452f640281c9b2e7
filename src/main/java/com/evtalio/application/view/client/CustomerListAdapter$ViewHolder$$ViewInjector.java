/*
 * Binds the four widgets of a customer row onto a CustomerListAdapter.ViewHolder. inject finds
 * each id inside source and casts the view to the field's widget type, so it must run before the
 * holder's fields are read. reset sets the same four fields back to null so the holder no longer
 * points at the row's views.
 */
package com.evtalio.application.view.client;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtalio.application.R;

public class CustomerListAdapter$ViewHolder$$ViewInjector<T extends CustomerListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each field takes two calls: findRequiredView requires the id to exist and uses the
        // description string to name the field in the error it raises, then castView narrows the
        // view to the field's type.
        view = (View) finder.findRequiredView(source, R.id.custom_image, "field 'item_image'");
        target.item_image = (SimpleDraweeView) finder.castView(view, R.id.custom_image, "field 'item_image'");
        view = (View) finder.findRequiredView(source, R.id.suspend_item, "field 'item_suspend'");
        target.item_suspend = (TextView) finder.castView(view, R.id.suspend_item, "field 'item_suspend'");
        view = (View) finder.findRequiredView(source, R.id.custom_name, "field 'item_name'");
        target.item_name = (TextView) finder.castView(view, R.id.custom_name, "field 'item_name'");
        view = (View) finder.findRequiredView(source, R.id.custom_phone, "field 'item_phone'");
        target.item_phone = (TextView) finder.castView(view, R.id.custom_phone, "field 'item_phone'");
    }

    @Override
    public void reset(T target) {
        target.item_image = null;
        target.item_suspend = null;
        target.item_name = null;
        target.item_phone = null;
    }
}
