/*
 * Service contract for fetching details by id, answering through OnDetailsInfoListener.
 */
package com.evtalio.application.client.info;

public interface IDetailsInfo {
	void fetchDetails(String assetAccountId,
			OnDetailsInfoListener listener);
}
