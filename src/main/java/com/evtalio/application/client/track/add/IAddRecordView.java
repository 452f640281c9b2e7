/*
 * Callbacks for a screen to show a loading state and the save outcome.
 */
package com.evtalio.application.client.track.add;

public interface IAddRecordView {
    public void showLoading();

    public void hideLoading();

    public void onSaveFailure();

    public void onSaveSuccess();
}
