package com.evtalio.application.client.add;

/**
 * Outcome callback from IAddInfo; AddInfoImpl calls exactly one method per reply it handles.
 */
public interface OnAddListener {
    void onSuccess();

    void onFailure();
}
