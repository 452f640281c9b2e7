package com.evtalio.application.usercenter.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtalio.application.R;

public class UserIdentityActivity$$ViewInjector<T extends UserIdentityActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'");
    target.titlebarCenter = finder.castView(view, R.id.titlebar_center, "field 'titlebarCenter'");
    view = finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight'");
    target.titlebarRight = finder.castView(view, R.id.titlebar_right, "field 'titlebarRight'");
    view = finder.findRequiredView(source, R.id.identity_name, "field 'et_cardName'");
    target.et_cardName = finder.castView(view, R.id.identity_name, "field 'et_cardName'");
    view = finder.findRequiredView(source, R.id.identity_card_id, "field 'et_cardId'");
    target.et_cardId = finder.castView(view, R.id.identity_card_id, "field 'et_cardId'");
    view = finder.findRequiredView(source, R.id.identity_commit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.titlebarCenter = null;
    target.titlebarRight = null;
    target.et_cardName = null;
    target.et_cardId = null;
  }
}
