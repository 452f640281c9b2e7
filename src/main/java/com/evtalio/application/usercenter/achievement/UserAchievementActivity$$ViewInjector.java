/*
 * Binds the achievement activity's nine view fields to views found by id in a given source, and
 * clears them again. inject looks up each id with findRequiredView, which throws if the id is
 * absent and names the field in its message. castView then converts the view to the field's
 * declared type. reset sets the same nine fields back to null, so the target no longer holds the
 * views after unbinding.
 */
package com.evtalio.application.usercenter.achievement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtalio.application.R;
import com.evtalio.application.view.UpToRefreshView;
import com.evtalio.application.view.swipe.SwipeMenuListView;

public class UserAchievementActivity$$ViewInjector<T extends com.evtalio.application.usercenter.achievement.UserAchievementActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_center, "field 'titlebarCenter'");
    target.titlebarCenter = (TextView) finder.castView(view, R.id.titlebar_center, "field 'titlebarCenter'");
    view = finder.findRequiredView(source, R.id.titlebar_right, "field 'titlebarRight'");
    target.titlebarRight = (TextView) finder.castView(view, R.id.titlebar_right, "field 'titlebarRight'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = (TextView) finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.tv_total_deal, "field 'tvTotalDeal'");
    target.tvTotalDeal = (TextView) finder.castView(view, R.id.tv_total_deal, "field 'tvTotalDeal'");
    view = finder.findRequiredView(source, R.id.lv_achievement, "field 'lvAchievement'");
    target.lvAchievement = (SwipeMenuListView) finder.castView(view, R.id.lv_achievement, "field 'lvAchievement'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'pullToRefresh'");
    target.pullToRefresh = (UpToRefreshView) finder.castView(view, R.id.pull_to_refresh, "field 'pullToRefresh'");
    // titleView is declared as a plain View, so the found view is assigned directly without a
    // castView step.
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = view;
    view = finder.findRequiredView(source, R.id.empty_achievement_layout, "field 'emptyAchievementLayout'");
    target.emptyAchievementLayout = (LinearLayout) finder.castView(view, R.id.empty_achievement_layout, "field 'emptyAchievementLayout'");
    view = finder.findRequiredView(source, R.id.tv_total_money_unit, "field 'tvTotalMoneyUnit'");
    target.tvTotalMoneyUnit = (TextView) finder.castView(view, R.id.tv_total_money_unit, "field 'tvTotalMoneyUnit'");
  }

  /**
   * This must mirror inject: every field that inject assigns is nulled here, so a field added to
   * one method also belongs in the other.
   */
  @Override public void reset(T target) {
    target.titlebarCenter = null;
    target.titlebarRight = null;
    target.tvTotalMoney = null;
    target.tvTotalDeal = null;
    target.lvAchievement = null;
    target.pullToRefresh = null;
    target.titleView = null;
    target.emptyAchievementLayout = null;
    target.tvTotalMoneyUnit = null;
  }
}
