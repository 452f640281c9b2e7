/*
 * Binds the views of PromiseConfirmActivity's layout to its fields and clears them again. inject
 * looks up each of fourteen ids in the source, checks the view's type and stores it in the
 * matching field. reset sets the same fourteen fields to null. The activity calls
 * ButterKnife.inject after setContentView, so these lookups run against the layout it inflated.
 */
package com.evtalio.application.product.subscribe.promise;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtalio.application.R;
import com.evtalio.application.view.BackImageView;

/**
 * T is bound to PromiseConfirmActivity or a subclass. That lets these assignments reach its
 * package-private fields from the same package.
 */
public class PromiseConfirmActivity$$ViewInjector<T extends PromiseConfirmActivity>
  implements ButterKnife.Injector<T>
{
  /**
   * findRequiredView fails with the quoted field description when an id is absent. castView fails
   * when the view is not the declared type. A layout change that drops or retypes one of these ids
   * therefore breaks injection instead of leaving a null field.
   */
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.titlebarCenter = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'"), R.id.titlebar_center, "field 'titlebarCenter'"));
    target.titlebarRight = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight'"), R.id.titlebar_right, "field 'titlebarRight'"));
    target.titlebar_left = ((BackImageView)finder.castView((View)finder.findRequiredView(source, R.id.titlebar_left, "field 'titlebar_left'"), R.id.titlebar_left, "field 'titlebar_left'"));
    // Field names don't always follow the ids: ll_promise reads ll_promise_confirm, tv_year reads
    // tv_promise_year and cb_first reads radio_first. Change the id and the description string
    // together.
    target.ll_promise = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_promise_confirm, "field 'll_promise'"), R.id.ll_promise_confirm, "field 'll_promise'"));
    target.iv_signature = ((SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, R.id.iv_signature, "field 'iv_signature'"), R.id.iv_signature, "field 'iv_signature'"));
    target.tv_option = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_option, "field 'tv_option'"), R.id.tv_option, "field 'tv_option'"));
    target.tv_year = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_promise_year, "field 'tv_year'"), R.id.tv_promise_year, "field 'tv_year'"));
    target.tv_month = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_promise_month, "field 'tv_month'"), R.id.tv_promise_month, "field 'tv_month'"));
    target.tv_day = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_promise_day, "field 'tv_day'"), R.id.tv_promise_day, "field 'tv_day'"));
    target.cb_first = ((CheckBox)finder.castView((View)finder.findRequiredView(source, R.id.radio_first, "field 'cb_first'"), R.id.radio_first, "field 'cb_first'"));
    target.cb_second = ((CheckBox)finder.castView((View)finder.findRequiredView(source, R.id.radio_second, "field 'cb_second'"), R.id.radio_second, "field 'cb_second'"));
    target.promiseTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.promise_title_text, "field 'promiseTitle'"), R.id.promise_title_text, "field 'promiseTitle'"));
    target.promiseWarming = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.promise_warming_text, "field 'promiseWarming'"), R.id.promise_warming_text, "field 'promiseWarming'"));
    target.signature = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_signature_text, "field 'signature'"), R.id.tv_signature_text, "field 'signature'"));
  }

  /**
   * Clears every field that inject sets. It must stay in step with inject whenever a binding is
   * added or removed.
   */
  @Override
  public void reset(T target)
  {
    target.titlebarCenter = null;
    target.titlebarRight = null;
    target.titlebar_left = null;
    target.ll_promise = null;
    target.iv_signature = null;
    target.tv_option = null;
    target.tv_year = null;
    target.tv_month = null;
    target.tv_day = null;
    target.cb_first = null;
    target.cb_second = null;
    target.promiseTitle = null;
    target.promiseWarming = null;
    target.signature = null;
  }
}
