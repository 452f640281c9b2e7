/*
 * Callback for a profile submission that reports only success or failure and carries no data.
 */
package com.evtalio.application.client.edit;

public interface OnEditListener {

    void onSuccess();

    void onFailure();
}
