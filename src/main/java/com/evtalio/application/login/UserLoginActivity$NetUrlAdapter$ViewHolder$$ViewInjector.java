/*
 * Binds a NetUrlAdapter row's tvUrl field to the R.id.tv_url view in that row, throwing an
 * exception if the row layout lacks it, and sets the field to null on reset.
 */
package com.evtalio.application.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtalio.application.R;

public class UserLoginActivity$NetUrlAdapter$ViewHolder$$ViewInjector<T extends UserLoginActivity.NetUrlAdapter.ViewHolder> implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, T target,
			Object source) {
		target.tvUrl = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.tv_url, "field 'tvUrl'"),
                R.id.tv_url, "field 'tvUrl'");
	}

	@Override
	public void reset(T target) {
		target.tvUrl = null;
	}
}
