/*
 * Debounced click listener for the logout item of UserSecurityActivity. It keeps the injector and
 * activity it was built with, and passes each accepted click's view to the activity's onClick,
 * which switches on the view id to open the logout dialog.
 */
package com.evtalio.application.usercenter.safe;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserSecurityActivity$$ViewInjector$3 extends DebouncingOnClickListener {
	final UserSecurityActivity$$ViewInjector injector;
	final UserSecurityActivity target;

	UserSecurityActivity$$ViewInjector$3(UserSecurityActivity$$ViewInjector injector, UserSecurityActivity activity)
	{
		this.injector = injector;
		this.target = activity;
	}

	@Override
	public void doClick(View view)
	{
		this.target.onClick(view);
	}
}
