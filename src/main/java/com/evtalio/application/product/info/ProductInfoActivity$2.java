package com.evtalio.application.product.info;

import android.support.v4.view.ViewPager;

import com.umeng.analytics.MobclickAgent;

/**
 * Analytics only. Selecting tab 1 or tab 2 sends one event each time it is chosen, and tab 0 sends
 * nothing.
 */
class ProductInfoActivity$2
  implements ViewPager.OnPageChangeListener
{
  final ProductInfoActivity activity;

  ProductInfoActivity$2(ProductInfoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onPageScrollStateChanged(int state) {}
  
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
  
  @Override
  public void onPageSelected(int position)
  {
    switch (position)
    {
    case 1: 
      MobclickAgent.onEvent(activity, "2005");
      break;
    case 2: 
      MobclickAgent.onEvent(activity, "2006");
      break;
    default: 
      break;
    }
  }
}
