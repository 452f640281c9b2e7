package com.evtalio.application.usercenter.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtalio.application.R;

public class UserAuthActivity$$ViewInjector<T extends UserAuthActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'");
    target.titlebarCenter = finder.castView(view, R.id.titlebar_center, "field 'titlebarCenter'");
    view = finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight'");
    target.titlebarRight = finder.castView(view, R.id.titlebar_right, "field 'titlebarRight'");
    view = finder.findRequiredView(source, R.id.identity_auth, "field 'identityAuth' and method 'onClick'");
    target.identityAuth = finder.castView(view, R.id.identity_auth, "field 'identityAuth'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.company_auth, "field 'companyAuth' and method 'onClick'");
    target.companyAuth = finder.castView(view, R.id.company_auth, "field 'companyAuth'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_auth_idcard, "field 'tv_idcard'");
    target.tv_idcard = finder.castView(view, R.id.tv_auth_idcard, "field 'tv_idcard'");
    view = finder.findRequiredView(source, R.id.tv_auth_company, "field 'tv_company'");
    target.tv_company = finder.castView(view, R.id.tv_auth_company, "field 'tv_company'");
  }

  @Override public void reset(T target) {
    target.titlebarCenter = null;
    target.titlebarRight = null;
    target.identityAuth = null;
    target.companyAuth = null;
    target.tv_idcard = null;
    target.tv_company = null;
  }
}
