/*
 * Screen callbacks the presenter uses for loading, results and request errors.
 */
package com.evtalio.application.client.track;

public interface IRecordView {
    public void showLoading();

    public void showRecords(RecordList list);

    public void hideLoading();

    public void showRequestError();

}
