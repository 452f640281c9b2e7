/*
 * Binds fourteen views of PromiseQuestionnaireActivity's layout to its fields and later clears
 * them. inject resolves each resource id inside source through the ButterKnife Finder and casts
 * the view to the field's declared type, and reset nulls exactly the same fields again.
 */
package com.evtalio.application.product.subscribe.promise;

import android.view.View;

import butterknife.ButterKnife;

import com.evtalio.application.R;

public class PromiseQuestionnaireActivity$$ViewInjector<T extends PromiseQuestionnaireActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when the id is absent from source, and castView fails when the view
   * does not match the field's type. The quoted field description only serves to name the field in
   * that error.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.titlebarCenter = finder.castView((View)finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'"), R.id.titlebar_center, "field 'titlebarCenter'");
    target.titlebarRight = finder.castView((View)finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight'"), R.id.titlebar_right, "field 'titlebarRight'");
    target.tv_option = finder.castView((View)finder.findRequiredView(source, R.id.tv_option, "field 'tv_option'"), R.id.tv_option, "field 'tv_option'");
    // Field names and ids differ here: tv_year, tv_month and tv_day come from the tv_promise_*
    // ids, so renaming either side must keep this pairing.
    target.tv_year = finder.castView((View)finder.findRequiredView(source, R.id.tv_promise_year, "field 'tv_year'"), R.id.tv_promise_year, "field 'tv_year'");
    target.tv_month = finder.castView((View)finder.findRequiredView(source, R.id.tv_promise_month, "field 'tv_month'"), R.id.tv_promise_month, "field 'tv_month'");
    target.tv_day = finder.castView((View)finder.findRequiredView(source, R.id.tv_promise_day, "field 'tv_day'"), R.id.tv_promise_day, "field 'tv_day'");
    // The activity declares cb_first and cb_second as CheckBox, so the views at radio_first and
    // radio_second must be CheckBox instances or the cast fails.
    target.cb_first = finder.castView((View)finder.findRequiredView(source, R.id.radio_first, "field 'cb_first'"), R.id.radio_first, "field 'cb_first'");
    target.cb_second = finder.castView((View)finder.findRequiredView(source, R.id.radio_second, "field 'cb_second'"), R.id.radio_second, "field 'cb_second'");
    target.rl_checkbox_first = finder.castView((View)finder.findRequiredView(source, R.id.rl_checkbox_first, "field 'rl_checkbox_first'"), R.id.rl_checkbox_first, "field 'rl_checkbox_first'");
    target.rl_checkbox_second = finder.castView((View)finder.findRequiredView(source, R.id.rl_checkbox_second, "field 'rl_checkbox_second'"), R.id.rl_checkbox_second, "field 'rl_checkbox_second'");
    target.promiseTitle = finder.castView((View)finder.findRequiredView(source, R.id.promise_title_text, "field 'promiseTitle'"), R.id.promise_title_text, "field 'promiseTitle'");
    target.promiseWarming = finder.castView((View)finder.findRequiredView(source, R.id.promise_warming_text, "field 'promiseWarming'"), R.id.promise_warming_text, "field 'promiseWarming'");
    target.signature = finder.castView((View)finder.findRequiredView(source, R.id.tv_signature_text, "field 'signature'"), R.id.tv_signature_text, "field 'signature'");
    target.ll_option = finder.castView((View)finder.findRequiredView(source, R.id.ll_option, "field 'll_option'"), R.id.ll_option, "field 'll_option'");
  }

  /**
   * Must cover every field that inject sets, so that no view reference stays on the target after
   * unbinding.
   */
  @Override public void reset(T target) {
    target.titlebarCenter = null;
    target.titlebarRight = null;
    target.tv_option = null;
    target.tv_year = null;
    target.tv_month = null;
    target.tv_day = null;
    target.cb_first = null;
    target.cb_second = null;
    target.rl_checkbox_first = null;
    target.rl_checkbox_second = null;
    target.promiseTitle = null;
    target.promiseWarming = null;
    target.signature = null;
    target.ll_option = null;
  }
}
