/*
 * Result callback for one record fetch: a page on success, nothing on error.
 */
package com.evtalio.application.client.track;

public interface OnGetRecordList {
    public void onSuccess(RecordList list);

    public void onError();
}
