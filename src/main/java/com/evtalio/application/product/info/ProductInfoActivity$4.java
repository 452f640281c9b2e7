package com.evtalio.application.product.info;

import android.os.Bundle;

import com.lecloud.sdk.videoview.VideoViewListener;

class ProductInfoActivity$4
  implements VideoViewListener
{
  final ProductInfoActivity activity;

  ProductInfoActivity$4(ProductInfoActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Every player state goes to both handlers, with handleVideoEvent called first.
   */
  @Override
  public void onStateResult(int event, Bundle bundle)
  {
    activity.handleVideoEvent(event, bundle);
    activity.handleVideoStart(event, bundle);
  }
}
