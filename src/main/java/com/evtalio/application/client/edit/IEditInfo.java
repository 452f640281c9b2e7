/*
 * Contract for profile edits: uploadAvatar sends a request body with a token and reports through
 * OnAvatarUploadListener, while submitInfo sends a field map with a token and reports through
 * OnEditListener.
 */
package com.evtalio.application.client.edit;

import com.evtalio.application.usercenter.OnAvatarUploadListener;

import java.util.Map;

import okhttp3.RequestBody;

public interface IEditInfo {

    void uploadAvatar(RequestBody requestBody, String token,
                      OnAvatarUploadListener onAvatarUploadListener);

    void submitInfo(String token, Map<String, String> map, OnEditListener listener);

}
