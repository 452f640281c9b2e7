/*
 * Click listener for the right title-bar view of ModifyPsdActivity. DebouncingOnClickListener
 * drops rapid repeat taps, and each accepted tap calls the activity's no-argument onClick, which
 * runs the password submit.
 */
package com.evtalio.application.usercenter.safe;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyPsdActivity$$ViewInjector$1 extends DebouncingOnClickListener {
	final ModifyPsdActivity$$ViewInjector injector;
	final ModifyPsdActivity target;

	ModifyPsdActivity$$ViewInjector$1(ModifyPsdActivity$$ViewInjector injector, ModifyPsdActivity activity)
	{
		this.injector = injector;
		this.target = activity;
	}

	@Override
	public void doClick(View view)
	{
		this.target.onClick();
	}
}
