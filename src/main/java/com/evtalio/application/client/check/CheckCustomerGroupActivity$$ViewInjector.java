/*
 * Binds CheckCustomerGroupActivity's six annotated view fields from its layout and wires the two
 * title bar click handlers. inject finds each required view by id, casts it to the field's widget
 * type and assigns it. The right and left title bar views also get debounced listeners that call
 * onEditClick and onBackClick. reset sets the same six fields back to null.
 */
package com.evtalio.application.client.check;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtalio.application.R;
import com.evtalio.application.view.PagerSlidingTabStrip;

public class CheckCustomerGroupActivity$$ViewInjector<T extends CheckCustomerGroupActivity> implements ButterKnife.Injector<T>
{
  /**
   * Each findRequiredView call carries a description naming the field, and the method where one
   * exists, so a missing id can be reported against the right member. Every cast also passes the
   * id, so a view of the wrong type is reported against the same field.
   */
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.titlebarCenter = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'"), R.id.titlebar_center, "field 'titlebarCenter'"));
    // Kept in a local because this one view serves two uses: the titlebarRight field and the
    // target of the edit listener.
    View rightView = (View)finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight' and method 'onEditClick'");
    target.titlebarRight = ((TextView)finder.castView(rightView, R.id.titlebar_right, "field 'titlebarRight'"));
    CheckCustomerGroupActivity$$ViewInjector$1 editListener = new CheckCustomerGroupActivity$$ViewInjector$1(this, target);
    rightView.setOnClickListener(editListener);
    target.addViewpager = ((ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.add_customer_viewpager, "field 'addViewpager'"), R.id.add_customer_viewpager, "field 'addViewpager'"));
    target.customerHeader = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.customer_header, "field 'customerHeader'"), R.id.customer_header, "field 'customerHeader'"));
    target.customerTabs = ((PagerSlidingTabStrip)finder.castView((View)finder.findRequiredView(source, R.id.customer_tabs, "field 'customerTabs'"), R.id.customer_tabs, "field 'customerTabs'"));
    // The left view is handled the same way: it is stored as titlebarLeft and it also receives the
    // back listener.
    View leftView = (View)finder.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onBackClick'");
    target.titlebarLeft = ((ImageView)finder.castView(leftView, R.id.titlebar_left, "field 'titlebarLeft'"));
    CheckCustomerGroupActivity$$ViewInjector$2 backListener = new CheckCustomerGroupActivity$$ViewInjector$2(this, target);
    leftView.setOnClickListener(backListener);
  }

  /**
   * Only the field references are cleared. The click listeners set in inject stay attached to
   * their views.
   */
  public void reset(T target)
  {
    target.titlebarCenter = null;
    target.titlebarRight = null;
    target.addViewpager = null;
    target.customerHeader = null;
    target.customerTabs = null;
    target.titlebarLeft = null;
  }
}
