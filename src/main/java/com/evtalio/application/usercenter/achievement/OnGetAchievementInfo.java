/*
 * Callback pair for loading one order's details, reporting either the result or a failure.
 */
package com.evtalio.application.usercenter.achievement;

public interface OnGetAchievementInfo {
    void onGetInfo(AchievementInfo info);
    void onError();
}
