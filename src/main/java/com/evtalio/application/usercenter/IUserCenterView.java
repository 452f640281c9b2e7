/*
 * View callbacks for loading state, error codes and data tagged by action.
 */
package com.evtalio.application.usercenter;

public interface IUserCenterView {
    void showLoading();
    void hideLoading();
    void showFailedError(int code);
    void onGetData(int action, Object data);
}
