/*
 * Binds the edit activity's views and click handlers, and releases them again on reset. inject
 * looks up each required view in source by id, casts it to the field's declared type and assigns
 * it to the target. The two title-bar views also get click listeners that forward to onSaveClick
 * and onClick. reset nulls the same six fields so the activity stops holding the views. inject
 * must run before the target touches any bound field.
 */
package com.evtalio.application.client.edit;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtalio.application.R;
import com.evtalio.application.view.PagerSlidingTabStrip;

public class EditCustomerGroupActivity$$ViewInjector<T extends EditCustomerGroupActivity>
  implements ButterKnife.Injector<T> 
{
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    target.titlebarCenter = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'"), R.id.titlebar_center, "field 'titlebarCenter'"));
    target.addViewpager = ((ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.add_customer_viewpager, "field 'addViewpager'"), R.id.add_customer_viewpager, "field 'addViewpager'"));
    target.customerHeader = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.customer_header, "field 'customerHeader'"), R.id.customer_header, "field 'customerHeader'"));
    target.customerTabs = ((PagerSlidingTabStrip)finder.castView((View)finder.findRequiredView(source, R.id.customer_tabs, "field 'customerTabs'"), R.id.customer_tabs, "field 'customerTabs'"));
    // Kept in a local because it is used twice, once for the field and once for the save listener;
    // the description names both uses, so a missing view reports both.
    View rightView = (View)finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight' and method 'onSaveClick'");
    target.titlebarRight = ((TextView)finder.castView(rightView, R.id.titlebar_right, "field 'titlebarRight'"));
    // The debouncing listener lets a rapid double tap reach onSaveClick once rather than
    // submitting twice.
    rightView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onSaveClick();
      }
    });
    View leftView = (View)finder.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    target.titlebarLeft = ((ImageView)finder.castView(leftView, R.id.titlebar_left, "field 'titlebarLeft'"));
    leftView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick();
      }
    });
  }

  @Override
  public void reset(T target)
  {
    target.titlebarCenter = null;
    target.addViewpager = null;
    target.customerHeader = null;
    target.customerTabs = null;
    target.titlebarRight = null;
    target.titlebarLeft = null;
  }
}
