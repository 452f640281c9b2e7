/*
 * Binds MainGroupActivity's bottom navigation views for ButterKnife.inject. inject looks up each
 * of six ids through the Finder, casts the view to the field's type and assigns it; a missing id
 * makes findRequiredView throw with the quoted field name. reset sets the same six fields back to
 * null. No click handlers are bound here; tab changes come through the RadioGroup listener that
 * the activity sets.
 */
package com.evtalio.application.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.evtalio.application.R;

public class MainGroupActivity$$ViewInjector<T extends MainGroupActivity>
  implements ButterKnife.Injector<T>
{

  /**
   * Runs after setContentView, because the lookups search the inflated layout.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    target.bottomBar = ((RadioGroup)finder.castView((View)finder.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'"), R.id.bottom_bar, "field 'bottomBar'"));
    target.llBottom = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'"));
    target.bottomCustomer = ((RadioButton)finder.castView((View)finder.findRequiredView(source, R.id.bottom_customer, "field 'bottomCustomer'"), R.id.bottom_customer, "field 'bottomCustomer'"));
    target.bottomProduct = ((RadioButton)finder.castView((View)finder.findRequiredView(source, R.id.bottom_product, "field 'bottomProduct'"), R.id.bottom_product, "field 'bottomProduct'"));
    target.bottomAcademy = ((RadioButton)finder.castView((View)finder.findRequiredView(source, R.id.bottom_academy, "field 'bottomAcademy'"), R.id.bottom_academy, "field 'bottomAcademy'"));
    target.bottomMine = ((RadioButton)finder.castView((View)finder.findRequiredView(source, R.id.bottom_mine, "field 'bottomMine'"), R.id.bottom_mine, "field 'bottomMine'"));
  }

  /**
   * Drops only the references; the views and the listeners set on them stay in place.
   */
  @Override
  public void reset(T target)
  {
    target.bottomBar = null;
    target.llBottom = null;
    target.bottomCustomer = null;
    target.bottomProduct = null;
    target.bottomAcademy = null;
    target.bottomMine = null;
  }
}
