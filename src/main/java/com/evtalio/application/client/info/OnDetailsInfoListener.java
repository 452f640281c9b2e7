/*
 * Result of one details fetch: onSuccess gets a non-null Details, and every other outcome goes to
 * onFailure.
 */
package com.evtalio.application.client.info;

public interface OnDetailsInfoListener {
	void onSuccess(Details details);
    void onFailure();
}
