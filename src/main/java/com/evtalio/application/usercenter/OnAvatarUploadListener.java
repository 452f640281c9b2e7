/*
 * Reports an avatar upload: the server's Portrait on success, nothing on failure.
 */
package com.evtalio.application.usercenter;

import com.evtalio.application.usercenter.portrait.Portrait;

public interface OnAvatarUploadListener {
    void onSuccess(Portrait uploadResult);
    void onFail();
}
