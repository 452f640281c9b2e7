package com.evtalio.application.usercenter.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtalio.application.R;

public class UserCompanyActivity$$ViewInjector<T extends UserCompanyActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'");
    target.titlebarCenter = finder.castView(view, R.id.titlebar_center, "field 'titlebarCenter'");
    view = finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight'");
    target.titlebarRight = finder.castView(view, R.id.titlebar_right, "field 'titlebarRight'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.et_org, "field 'etOrgCode'");
    target.etOrgCode = finder.castView(view, R.id.et_org, "field 'etOrgCode'");
    view = finder.findRequiredView(source, R.id.et_org_intro, "field 'etOrgIntro'");
    target.etOrgIntro = finder.castView(view, R.id.et_org_intro, "field 'etOrgIntro'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_company_auth, "field 'llCompanyAuth'");
    target.llCompanyAuth = finder.castView(view, R.id.ll_company_auth, "field 'llCompanyAuth'");
    view = finder.findRequiredView(source, R.id.ll_company_success, "field 'llCompanySuccess'");
    target.llCompanySuccess = finder.castView(view, R.id.ll_company_success, "field 'llCompanySuccess'");
    view = finder.findRequiredView(source, R.id.tv_org_status_msg, "field 'tvOrgStatusMsg'");
    target.tvOrgStatusMsg = finder.castView(view, R.id.tv_org_status_msg, "field 'tvOrgStatusMsg'");
  }

  @Override public void reset(T target) {
    target.titlebarCenter = null;
    target.titlebarRight = null;
    target.tvName = null;
    target.etOrgCode = null;
    target.etOrgIntro = null;
    target.btnCommit = null;
    target.llCompanyAuth = null;
    target.llCompanySuccess = null;
    target.tvOrgStatusMsg = null;
  }
}
