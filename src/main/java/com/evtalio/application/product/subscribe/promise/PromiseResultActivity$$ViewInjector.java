/*
 * Binds the title bar texts and the result image view of PromiseResultActivity through the
 * ButterKnife Finder, failing when any id is missing or mistyped, and reset nulls all three
 * fields.
 */
package com.evtalio.application.product.subscribe.promise;

import android.view.View;

import butterknife.ButterKnife;

import com.evtalio.application.R;

public class PromiseResultActivity$$ViewInjector<T extends PromiseResultActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.titlebarCenter = finder.castView((View)finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'"), R.id.titlebar_center, "field 'titlebarCenter'");
    target.titlebarRight = finder.castView((View)finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight'"), R.id.titlebar_right, "field 'titlebarRight'");
    // The activity declares this field as SimpleDraweeView, so the view at iv_promise_result must
    // be one.
    target.ivHasPromised = finder.castView((View)finder.findRequiredView(source, R.id.iv_promise_result, "field 'ivHasPromised'"), R.id.iv_promise_result, "field 'ivHasPromised'");
  }

  @Override public void reset(T target) {
    target.titlebarCenter = null;
    target.titlebarRight = null;
    target.ivHasPromised = null;
  }
}
