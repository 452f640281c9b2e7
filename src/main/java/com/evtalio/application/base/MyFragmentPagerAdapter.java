/*
 * A pager adapter whose pages are fragments kept in the given FragmentManager. Pages that leave
 * the pager are detached instead of removed, and returning pages are found again by tag and
 * reattached. instantiateItem and destroyItem queue their work on one shared transaction, which
 * finishUpdate commits and executes at the end of each pager update. setPrimaryItem moves the menu
 * and user-visible flags to the current page.
 */
package com.evtalio.application.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 以 Fragment 作为页面的分页适配器。离开的页面只分离（detach）不销毁，
 * 并按 Fragment 的类名生成标签，再次显示时从 {@link FragmentManager} 中找回重新附加。
 */
public abstract class MyFragmentPagerAdapter extends PagerAdapter {
	private final FragmentManager fragmentManager;
	/**
	 * The transaction is opened lazily by instantiateItem or destroyItem and set back to null in
	 * finishUpdate, so each pager update batches its changes into a single transaction.
	 */
	private FragmentTransaction currentTransaction = null;
	/**
	 * The fragment that setPrimaryItem last marked visible; it is null until the first call.
	 */
	private Fragment currentFragment = null;

	public MyFragmentPagerAdapter(FragmentManager fm) {
		fragmentManager = fm;
	}

	public abstract Fragment getItem(int position);

	 /** Return a unique identifier for the item at the given position.

	 * <p>
	 * The default implementation returns the given position. Subclasses
	 * should override this method if the positions of items can change.
	 * </p>
	 */
	public long getItemId(int position) {
		return position;
	}

	 /**
	 * Generate a tag from the class name of the fragment at the given position.
	 */
	public String getFragmentTag(int position) {
		// The tag depends only on the fragment's class. Any positions whose getItem returns the
		// same class therefore share one tag, and findFragmentByTag will return the same fragment
		// for them.
		return "android:switcher:" + getItem(position).getClass().getName();
	}


	@Override
	public void startUpdate(ViewGroup container) {
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (currentTransaction == null) {
			currentTransaction = fragmentManager.beginTransaction();
		}
		long itemId = getItemId(position);

		String name = getFragmentTag((int)itemId);
		// A fragment found under this tag was detached earlier and is only reattached. Otherwise
		// getItem supplies a new fragment, which is added to the pager's container under the tag.
		Fragment fragment = fragmentManager.findFragmentByTag(name);

		if (fragment != null) {
			currentTransaction.attach(fragment);
		} else {
			fragment = getItem(position);
			currentTransaction.add(container.getId(), fragment, getFragmentTag((int)itemId));
		}
		currentTransaction.addToBackStack(null);
		// Pages start with their menu and visibility hints off; setPrimaryItem switches them on
		// for whichever page becomes current.
		if (fragment != currentFragment) {
			fragment.setMenuVisibility(false);
			fragment.setUserVisibleHint(false);
		}
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (currentTransaction == null) {
			currentTransaction = fragmentManager.beginTransaction();
		}
		currentTransaction.detach((Fragment)object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		if (fragment != currentFragment) {
			if (currentFragment != null) {
				currentFragment.setMenuVisibility(false);
				currentFragment.setUserVisibleHint(false);
			}
			if (fragment != null) {
				fragment.setMenuVisibility(true);
				fragment.setUserVisibleHint(true);
			}
			currentFragment = fragment;
		}
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (currentTransaction != null) {
			// commitAllowingStateLoss lets the commit go through even after state has been saved.
			// executePendingTransactions then runs it at once, so the fragment views exist when
			// the pager compares them.
			currentTransaction.commitAllowingStateLoss();
			currentTransaction = null;
			fragmentManager.executePendingTransactions();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are matched by the fragment's root view, which exists only after the fragment is
		// attached and has created its view.
		return ((Fragment)object).getView() == view;
	}
}
