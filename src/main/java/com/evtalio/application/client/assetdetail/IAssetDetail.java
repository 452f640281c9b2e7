/*
 * Data source contract: fetch an asset's detail, answering through the listener.
 */
package com.evtalio.application.client.assetdetail;

public interface IAssetDetail {
	void requestDetail(String infoId, String pid,OnAssetDetailListener listener);

}
