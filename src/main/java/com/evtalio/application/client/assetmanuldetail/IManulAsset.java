/*
 * Asynchronous remote operations on a manual asset; each reports its outcome only through the
 * supplied listener, not by return value.
 */
package com.evtalio.application.client.assetmanuldetail;

public interface IManulAsset {
    public void saveAsset(String info_id, String product_name, String invest_money,String fund_time,String fund_type,String buy_time,OnManulAssetListener listener);

    public void loadAsset(String id,OnManulAssetListener listener);

    public void updateAsset(ManulAsset manulAsset,OnManulAssetListener listener);

    public void deleteAsset(String id,OnManulAssetListener listener);
}
