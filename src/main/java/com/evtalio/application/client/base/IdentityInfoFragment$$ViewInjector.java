/*
 * Binds the views of IdentityInfoFragment's layout to its fields and routes their clicks back to
 * the fragment. inject looks up each id in the given source through the Finder, casts the view to
 * the field's type and stores it. For clickable ids it also attaches a listener that forwards to
 * one of the fragment's two onClick overloads. reset later clears the stored fields, so inject has
 * to run after the layout is inflated and before any field is read, and reset after the view is
 * torn down.
 */
package com.evtalio.application.client.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtalio.application.R;

public class IdentityInfoFragment$$ViewInjector<T extends IdentityInfoFragment> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails when an id is missing from the source, so every id listed here must
     * exist in the inflated layout; the description string only names the field or method in that
     * failure.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for each id that both fills a field and gets a listener, so each listener
        // is attached to the view that was just looked up.
        View view;
        view = finder.findRequiredView(source, R.id.add_user_source, "field 'addUserSource' and method 'onClick'");
        target.addUserSource = finder.castView(view, R.id.add_user_source, "field 'addUserSource'");
        // DebouncingOnClickListener drops a repeat click that comes in right after an accepted
        // one, so a quick double tap does not open a picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.add_marriage_text, "field 'addMarriageText' and method 'onClick'");
        target.addMarriageText = finder.castView(view, R.id.add_marriage_text, "field 'addMarriageText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without a click handler are looked up and cast in one expression and get no
        // listener.
        target.addWeiXin = finder.castView((View) finder.findRequiredView(source, R.id.add_weixin, "field 'addWeiXin'"), R.id.add_weixin, "field 'addWeiXin'");
        view = finder.findRequiredView(source, R.id.add_birthday, "field 'addBirthday' and method 'onClick'");
        target.addBirthday = finder.castView(view, R.id.add_birthday, "field 'addBirthday'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.addCountry = finder.castView((View) finder.findRequiredView(source, R.id.add_country, "field 'addCountry'"), R.id.add_country, "field 'addCountry'");
        target.addNation = finder.castView((View) finder.findRequiredView(source, R.id.add_nation, "field 'addNation'"), R.id.add_nation, "field 'addNation'");
        view = finder.findRequiredView(source, R.id.add_car_mode, "field 'addCarMode' and method 'onClick'");
        target.addCarMode = finder.castView(view, R.id.add_car_mode, "field 'addCarMode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.addCarNumber = finder.castView((View) finder.findRequiredView(source, R.id.add_car_number, "field 'addCarNumber'"), R.id.add_car_number, "field 'addCarNumber'");
        target.addOldName = finder.castView((View) finder.findRequiredView(source, R.id.add_old_name, "field 'addOldName'"), R.id.add_old_name, "field 'addOldName'");
        target.addFamilyName = finder.castView((View) finder.findRequiredView(source, R.id.add_family_name, "field 'addFamilyName'"), R.id.add_family_name, "field 'addFamilyName'");
        target.addGivenName = finder.castView((View) finder.findRequiredView(source, R.id.add_given_name, "field 'addGivenName'"), R.id.add_given_name, "field 'addGivenName'");
        target.addRadioGroup = finder.castView((View) finder.findRequiredView(source, R.id.add_radio_group, "field 'addRadioGroup'"), R.id.add_radio_group, "field 'addRadioGroup'");
        target.identityLayout = finder.castView((View) finder.findRequiredView(source, R.id.identity_layout, "field 'identityLayout'"), R.id.identity_layout, "field 'identityLayout'");
        target.identityEmptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.identity_empty_layout, "field 'identityEmptyLayout'"), R.id.identity_empty_layout, "field 'identityEmptyLayout'");
        view = finder.findRequiredView(source, R.id.married_single, "field 'marriedSingle' and method 'onClick'");
        target.marriedSingle = finder.castView(view, R.id.married_single, "field 'marriedSingle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.married_both, "field 'marriedBoth' and method 'onClick'");
        target.marriedBoth = finder.castView(view, R.id.married_both, "field 'marriedBoth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // go_complete gets a listener but no field, and it calls the no-argument onClick; that is
        // why it does not appear in reset.
        view = finder.findRequiredView(source, R.id.go_complete, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    /**
     * Drops the reference to every stored view so the fragment no longer holds its old view tree;
     * the listeners stay attached to the views themselves.
     */
    @Override
    public void reset(T target) {
        target.addUserSource = null;
        target.addMarriageText = null;
        target.addWeiXin = null;
        target.addBirthday = null;
        target.addCountry = null;
        target.addNation = null;
        target.addCarMode = null;
        target.addCarNumber = null;
        target.addOldName = null;
        target.addFamilyName = null;
        target.addGivenName = null;
        target.addRadioGroup = null;
        target.identityLayout = null;
        target.identityEmptyLayout = null;
        target.marriedSingle = null;
        target.marriedBoth = null;
    }
}
