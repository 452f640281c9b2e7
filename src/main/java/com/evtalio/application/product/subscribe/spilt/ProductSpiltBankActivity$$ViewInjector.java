/*
 * Binds ProductSpiltBankActivity's layout views to its fields and wires its click handling. inject
 * looks up each view by id with findRequiredView, which fails with the given description if the
 * view is absent, then casts it to the field's type and stores it on the target. The left and
 * right title-bar views send clicks to target.onClick through DebouncingOnClickListener, which
 * drops repeated clicks that arrive in quick succession. reset clears the four fields so the
 * activity no longer holds the views.
 */
package com.evtalio.application.product.subscribe.spilt;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtalio.application.R;

public class ProductSpiltBankActivity$$ViewInjector<T extends ProductSpiltBankActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
        target.titlebarLeft = (ImageView) finder.castView(view, R.id.titlebar_left, "field 'titlebarLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'");
        target.titlebarCenter = (TextView) finder.castView(view, R.id.titlebar_center, "field 'titlebarCenter'");
        view = (View) finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight' and method 'onClick'");
        target.titlebarRight = (TextView) finder.castView(view, R.id.titlebar_right, "field 'titlebarRight'");
        // The right title-bar view uses the same listener as the left one, and onClick tells the
        // two apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.lv_spilt_bank_card, "field 'lvSpiltBankCard'");
        target.lvSpiltBankCard = (ListView) finder.castView(view, R.id.lv_spilt_bank_card, "field 'lvSpiltBankCard'");
    }

    @Override
    public void reset(T target) {
        target.titlebarLeft = null;
        target.titlebarCenter = null;
        target.titlebarRight = null;
        target.lvSpiltBankCard = null;
    }
}
