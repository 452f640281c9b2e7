/*
 * Binds the subscription info screen's views to ProductSubscribeInfoActivity fields through
 * ButterKnife's Finder. It binds twelve view fields, and the right title-bar view also carries a
 * debounced click that calls the activity's no-argument onClick. reset nulls the same twelve
 * fields.
 */
package com.evtalio.application.product.subscribe;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtalio.application.R;

public class ProductSubscribeInfoActivity$$ViewInjector<T extends com.evtalio.application.product.subscribe.ProductSubscribeInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so the layout must contain all twelve ids. A missing one makes
   * Finder throw with the quoted description.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'");
    target.titlebarCenter = finder.castView(view, R.id.titlebar_center, "field 'titlebarCenter'");
    // One lookup serves both the field and the listener, which is why the description names both.
    view = finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight' and method 'onClick'");
    target.titlebarRight = finder.castView(view, R.id.titlebar_right, "field 'titlebarRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Calls onClick() with no arguments, not the activity's onClick(View), which handles the
          // auth dialog buttons.
          target.onClick();
        }
      });
    // titleView is declared as a plain View, so it is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = view;
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_id_card_customer, "field 'tvIdCardCustomer'");
    target.tvIdCardCustomer = finder.castView(view, R.id.tv_id_card_customer, "field 'tvIdCardCustomer'");
    view = finder.findRequiredView(source, R.id.tv_id_card_company, "field 'tvIdCardCompany'");
    target.tvIdCardCompany = finder.castView(view, R.id.tv_id_card_company, "field 'tvIdCardCompany'");
    view = finder.findRequiredView(source, R.id.lv_bank_card, "field 'lvBankCard'");
    // castView returns the field's ListView type; the activity later sets the bank adapter on it.
    target.lvBankCard = finder.castView(view, R.id.lv_bank_card, "field 'lvBankCard'");
    view = finder.findRequiredView(source, R.id.tv_question_status, "field 'tvQuestionStatus'");
    target.tvQuestionStatus = finder.castView(view, R.id.tv_question_status, "field 'tvQuestionStatus'");
    view = finder.findRequiredView(source, R.id.rl_question, "field 'rlQuestion'");
    target.rlQuestion = finder.castView(view, R.id.rl_question, "field 'rlQuestion'");
    view = finder.findRequiredView(source, R.id.tv_promise_status, "field 'tvPromiseStatus'");
    target.tvPromiseStatus = finder.castView(view, R.id.tv_promise_status, "field 'tvPromiseStatus'");
    view = finder.findRequiredView(source, R.id.rl_promise, "field 'rlPromise'");
    target.rlPromise = finder.castView(view, R.id.rl_promise, "field 'rlPromise'");
  }

  /**
   * Clears field references only; the listener set on titlebarRight is not removed.
   */
  @Override public void reset(T target) {
    target.titlebarCenter = null;
    target.titlebarRight = null;
    target.titleView = null;
    target.tvNickName = null;
    target.tvName = null;
    target.tvIdCardCustomer = null;
    target.tvIdCardCompany = null;
    target.lvBankCard = null;
    target.tvQuestionStatus = null;
    target.rlQuestion = null;
    target.tvPromiseStatus = null;
    target.rlPromise = null;
  }
}
