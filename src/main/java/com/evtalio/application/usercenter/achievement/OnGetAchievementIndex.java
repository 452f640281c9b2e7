/*
 * Callback pair for loading an achievement page, reporting either the result or a failure.
 */
package com.evtalio.application.usercenter.achievement;

public interface OnGetAchievementIndex {
    void onGetIndex(AchievementIndex index);
    void onError();
}
