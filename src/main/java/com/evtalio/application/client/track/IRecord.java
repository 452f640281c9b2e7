package com.evtalio.application.client.track;

/**
 * Source of one page of tracking records for an info id; the result arrives asynchronously through
 * the callback.
 */
public interface IRecord {

    /**
     * 获取跟踪记录
     * @param infoId 信息id
     * @param page 页码
     */
    public void fetchRecords(String infoId,int page,OnGetRecordList callback);
}
