package com.evtalio.application.product.info;

import com.evtalio.application.view.PagerSlidingTabStrip;

class ProductInfoActivity$3
  implements PagerSlidingTabStrip.mOnPageChange
{
  final ProductInfoActivity activity;

  ProductInfoActivity$3(ProductInfoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onTabSelected(int position)
  {
    // The flag makes the PDF load only once. The null check covers a selection made before
    // showProductInfo creates the fragment.
    if ((position == 1) && (activity.pdfFragment != null) && (activity.pdfLoadPending))
    {
      activity.pdfLoadPending = false;
      activity.pdfFragment.loadPdf();
    }
  }
}
