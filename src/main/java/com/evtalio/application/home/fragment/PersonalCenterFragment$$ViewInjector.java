/*
 * Binds PersonalCenterFragment to its inflated layout. inject looks up six views by id and casts
 * them into the fragment's fields, then gives eight clickable rows their own debounced listener
 * that calls the fragment's onClick. reset clears only the six fields and leaves the listeners on
 * the views. ButterKnife.inject in the fragment's initView drives inject, and ButterKnife.reset in
 * onDestroyView drives reset.
 */
package com.evtalio.application.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evtalio.application.R;

public class PersonalCenterFragment$$ViewInjector<T extends PersonalCenterFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws if an id is absent from source, and the quoted text names the field or
   * method in the message. A layout missing any of these fourteen ids therefore fails at inject
   * time rather than later.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_user_icon, "field 'sdvUserIcon'");
    target.sdvUserIcon = finder.castView(view, R.id.sdv_user_icon, "field 'sdvUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_realname, "field 'tvRealName'");
    target.tvRealName = finder.castView(view, R.id.tv_realname, "field 'tvRealName'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
    target.ivSex = finder.castView(view, R.id.iv_sex, "field 'ivSex'");
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.tv_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.unread_number, "field 'unreadText'");
    target.unreadText = finder.castView(view, R.id.unread_number, "field 'unreadText'");
    // Each clickable row gets a separate listener instance, numbered one to eight in this order,
    // but all of them forward to the same target.onClick.
    view = finder.findRequiredView(source, R.id.rl_user, "method 'onClick'");
    view.setOnClickListener(new PersonalCenterFragment$$ViewInjector$1(this, target));
    view = finder.findRequiredView(source, R.id.rl_kefu, "method 'onClick'");
    view.setOnClickListener(new PersonalCenterFragment$$ViewInjector$2(this, target));
    view = finder.findRequiredView(source, R.id.ll_message, "method 'onClick'");
    view.setOnClickListener(new PersonalCenterFragment$$ViewInjector$3(this, target));
    view = finder.findRequiredView(source, R.id.ll_todo, "method 'onClick'");
    view.setOnClickListener(new PersonalCenterFragment$$ViewInjector$4(this, target));
    view = finder.findRequiredView(source, R.id.ll_my_achievement, "method 'onClick'");
    view.setOnClickListener(new PersonalCenterFragment$$ViewInjector$5(this, target));
    view = finder.findRequiredView(source, R.id.ll_account_secuirty, "method 'onClick'");
    view.setOnClickListener(new PersonalCenterFragment$$ViewInjector$6(this, target));
    view = finder.findRequiredView(source, R.id.ll_help, "method 'onClick'");
    view.setOnClickListener(new PersonalCenterFragment$$ViewInjector$7(this, target));
    view = finder.findRequiredView(source, R.id.ll_about_us, "method 'onClick'");
    view.setOnClickListener(new PersonalCenterFragment$$ViewInjector$8(this, target));
  }

  /**
   * Nulling these six fields is what ShowUserTask later detects when it checks sdvUserIcon and
   * tvRealName.
   */
  @Override public void reset(T target) {
    target.sdvUserIcon = null;
    target.tvName = null;
    target.tvRealName = null;
    target.ivSex = null;
    target.tvRank = null;
    target.unreadText = null;
  }
}
