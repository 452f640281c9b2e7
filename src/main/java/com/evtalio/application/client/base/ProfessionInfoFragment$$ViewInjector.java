/*
 * Binds the views of the profession-info fragment's layout, looked up by resource id, into the
 * fragment's fields and attaches click listeners to seven of them. The six selector views and the
 * area view get both a field and a listener; go_complete gets only a listener; the rest get only a
 * field. Each listener is a ButterKnife DebouncingOnClickListener and forwards to onClick(View),
 * onAreaClick() or the no-argument onClick(). reset undoes the field binding once the fragment's
 * view is gone, so inject must run first and reset last for each inflated view.
 */
package com.evtalio.application.client.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtalio.application.R;

public class ProfessionInfoFragment$$ViewInjector<T extends ProfessionInfoFragment> implements ButterKnife.Injector<T> {
  /**
   * Source is the inflated root view. findRequiredView throws if the id is missing from the
   * layout, and the quoted description names the field or method in that error. castView checks
   * that the found view fits the field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for each view that needs both a field and a listener, so the
    // listener is always attached to the view just found.
    view = finder.findRequiredView(source, R.id.add_education, "field 'addEduText' and method 'onClick'");
    target.addEduText = finder.castView(view, R.id.add_education, "field 'addEduText'");
    // Passing p0 lets target.onClick(View) find the matching selector by comparing ids. The
    // debouncing base class drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_employment, "field 'addWorkText' and method 'onClick'");
    target.addWorkText = finder.castView(view, R.id.add_employment, "field 'addWorkText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_fund, "field 'addIncomeText' and method 'onClick'");
    target.addIncomeText = finder.castView(view, R.id.add_fund, "field 'addIncomeText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_business, "field 'addBusinessText' and method 'onClick'");
    target.addBusinessText = finder.castView(view, R.id.add_business, "field 'addBusinessText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_operating_income, "field 'addCompanyIncomeText' and method 'onClick'");
    target.addCompanyIncomeText = finder.castView(view, R.id.add_operating_income, "field 'addCompanyIncomeText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_invest_fund, "field 'addAssetText' and method 'onClick'");
    target.addAssetText = finder.castView(view, R.id.add_invest_fund, "field 'addAssetText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views with a field but no listener are found and cast in one expression.
    target.addDutyCompany = finder.castView(finder.findRequiredView(source, R.id.add_duty_company, "field 'addDutyCompany'"), R.id.add_duty_company, "field 'addDutyCompany'");
    target.addDuty = finder.castView(finder.findRequiredView(source, R.id.add_duty, "field 'addDuty'"), R.id.add_duty, "field 'addDuty'");
    target.addHomePhone = finder.castView(finder.findRequiredView(source, R.id.add_home_phone, "field 'addHomePhone'"), R.id.add_home_phone, "field 'addHomePhone'");
    target.addFaxNumber = finder.castView(finder.findRequiredView(source, R.id.add_fax_number, "field 'addFaxNumber'"), R.id.add_fax_number, "field 'addFaxNumber'");
    target.professionLayout = finder.castView(finder.findRequiredView(source, R.id.profession_layout, "field 'professionLayout'"), R.id.profession_layout, "field 'professionLayout'");
    target.professionEmptyLayout = finder.castView(finder.findRequiredView(source, R.id.profession_empty_layout, "field 'professionEmptyLayout'"), R.id.profession_empty_layout, "field 'professionEmptyLayout'");
    target.addEmail = finder.castView(finder.findRequiredView(source, R.id.add_email, "field 'addEmail'"), R.id.add_email, "field 'addEmail'");
    // The area view's listener calls onAreaClick without passing the clicked view.
    view = finder.findRequiredView(source, R.id.add_area, "field 'addArea' and method 'onAreaClick'");
    target.addArea = finder.castView(view, R.id.add_area, "field 'addArea'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onAreaClick();
        }
      });
    target.addVillage = finder.castView(finder.findRequiredView(source, R.id.add_village, "field 'addVillage'"), R.id.add_village, "field 'addVillage'");
    target.addPostCode = finder.castView(finder.findRequiredView(source, R.id.add_post_code, "field 'addPostCode'"), R.id.add_post_code, "field 'addPostCode'");
    target.addEmergency = finder.castView(finder.findRequiredView(source, R.id.add_emergency, "field 'addEmergency'"), R.id.add_emergency, "field 'addEmergency'");
    target.addRelation = finder.castView(finder.findRequiredView(source, R.id.add_relation, "field 'addRelation'"), R.id.add_relation, "field 'addRelation'");
    target.addCellphone = finder.castView(finder.findRequiredView(source, R.id.add_cellphone, "field 'addCellphone'"), R.id.add_cellphone, "field 'addCellphone'");
    // go_complete is bound only for its click; no field holds it, and it uses the no-argument
    // onClick overload, not the selector one.
    view = finder.findRequiredView(source, R.id.go_complete, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Nulls all nineteen injected fields so the fragment keeps no references to a destroyed view
   * hierarchy. The click listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.addEduText = null;
    target.addWorkText = null;
    target.addIncomeText = null;
    target.addBusinessText = null;
    target.addCompanyIncomeText = null;
    target.addAssetText = null;
    target.addDutyCompany = null;
    target.addDuty = null;
    target.addHomePhone = null;
    target.addFaxNumber = null;
    target.professionLayout = null;
    target.professionEmptyLayout = null;
    target.addEmail = null;
    target.addArea = null;
    target.addVillage = null;
    target.addPostCode = null;
    target.addEmergency = null;
    target.addRelation = null;
    target.addCellphone = null;
  }
}
