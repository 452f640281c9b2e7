/*
 * Supplies the guide pager's pages from a two-row grid of prepared image views, one row per copy
 * of the image list. A position maps to the column position % count and to the row (position /
 * count) % 2. instantiateItem inserts that view into the pager and returns the view itself as the
 * page key, which isViewFromObject compares by identity. destroyItem removes the same view.
 */
package com.evtalio.application.base;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class GuidePagerAdapter extends PagerAdapter {
	private ImageView[][] pageViews;
	private int[] pageImages;

	public GuidePagerAdapter(ImageView[][] pageViews, int[] pageImages) {
		this.pageViews = pageViews;
		this.pageImages = pageImages;
	}

	@Override
	public int getCount() {
		// The count equals the number of images, so positions run from 0 to length - 1, which
		// always selects row 0.
		return pageImages.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		ImageView v;
		if (pageImages.length == 1) {
			((ViewPager) container).addView(pageViews[position / pageImages.length % 2][0], 0);
			v = pageViews[position / pageImages.length % 2][0];
		} else {
			((ViewPager) container).addView(pageViews[position / pageImages.length % 2][position % pageImages.length], 0);
			v = pageViews[position / pageImages.length % 2][position % pageImages.length];
		}
		return v;
	}

	@Override
	public void destroyItem(final ViewGroup container, final int position, final Object object) {
		if (pageImages.length == 1) {
			((ViewPager) container).removeView(pageViews[position / pageImages.length % 2][0]);
		} else {
			((ViewPager) container).removeView(pageViews[position / pageImages.length % 2][position % pageImages.length]);
		}
	}
}
